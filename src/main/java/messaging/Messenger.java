package messaging;

import java.util.function.Consumer;

/**
 * The engine's side of the channels: the engine hands it in.
 */
public interface Messenger {
    /** Sends an encoded message on a channel; reply gets the encoded answer, or null with no connection. */
    void send(String channel, byte[] message, Consumer<byte[]> reply);
}
