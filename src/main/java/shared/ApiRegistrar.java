/*
 * Pairs the engine's messenger with a single Codec, so every channel built from this registrar
 * shares one identifier table.
 */
package shared;

import messaging.Codec;
import messaging.Messenger;

/**
 * Holds what the generated APIs send through.
 */
public final class ApiRegistrar {
    public final Messenger messenger;
    private final Codec codec = new Codec();

    public ApiRegistrar(Messenger messenger) {
        this.messenger = messenger;
    }

    public Codec codec() {
        return codec;
    }
}
