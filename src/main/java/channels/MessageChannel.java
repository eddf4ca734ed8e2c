package channels;

import java.util.function.Consumer;

import messaging.Codec;
import messaging.Messenger;

/**
 * A named channel to the engine's side.
 */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;

    public MessageChannel(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends the encoded message; reply gets the decoded answer. */
    public void send(Object message, Consumer<Object> reply) {
        messenger.send(name, codec.encode(message), answer -> reply.accept(codec.decode(answer)));
    }
}
