/*
 * Returns a copy of an event whose metadata also carries the device's SDK level and model, leaving
 * the original event untouched.
 */
package uploader;

import android.os.Build;

import backends.EventBackend;

import java.util.HashMap;
import java.util.Map;

import transport.Event;

/**
 * Uploads events, with the device metadata that an upload needs.
 */
public final class UploadBackend implements EventBackend {
    public Event prepare(Event event) {
        // Copied so the caller's map, which may be immutable like Map.of(), is never changed; the
        // two device keys overwrite any entries of the same name.
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        return new Event(event.name, event.payload, metadata);
    }
}
