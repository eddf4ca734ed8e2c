/*
 * Turns channel messages into bytes and back, writing a one-byte tag before each value and
 * recursing into lists. Objects other than null, strings, numbers and lists go as an index into
 * the instances list, and decode maps that index back to the same object. Both directions must
 * therefore go through the same Codec instance, because the identifier table lives only here.
 */
package messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes channel messages. Null, strings, numbers and lists go as themselves; any other object goes as
 * an identifier that stays the same for the same object.
 */
public final class Codec {
    /**
     * Keyed by identity, not equals, so two equal but distinct objects get different identifiers.
     * Together with instances it grows with every new object and is never pruned.
     */
    private final Map<Object, Integer> ids = new IdentityHashMap<>();
    private final List<Object> instances = new ArrayList<>();

    public byte[] encode(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public Object decode(byte[] message) {
        // A null array, which the messenger gives when there is no connection, decodes to null
        // rather than failing.
        if (message == null) {
            return null;
        }
        try {
            return read(new DataInputStream(new ByteArrayInputStream(message)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof String text) {
            out.writeByte(1);
            // writeUTF fails on text whose modified UTF-8 form passes 65535 bytes, and encode
            // rethrows that as UncheckedIOException.
            out.writeUTF(text);
        } else if (value instanceof Integer || value instanceof Long) {
            out.writeByte(2);
            out.writeLong(((Number) value).longValue());
        } else if (value instanceof Number number) {
            out.writeByte(3);
            out.writeDouble(number.doubleValue());
        } else if (value instanceof List<?> list) {
            out.writeByte(4);
            out.writeInt(list.size());
            for (Object item : list) {
                write(out, item);
            }
        } else {
            Integer id = ids.get(value);
            if (id == null) {
                // The next id is the current list size, so ids run 0, 1, 2 in first-seen order and
                // instances.get(id) finds the object.
                id = instances.size();
                ids.put(value, id);
                instances.add(value);
            }
            out.writeByte(5);
            out.writeInt(id);
        }
    }

    private Object read(DataInputStream in) throws IOException {
        switch (in.readByte()) {
            case 0:
                return null;
            case 1:
                return in.readUTF();
            case 2:
                return in.readLong();
            case 3:
                return in.readDouble();
            case 4:
                List<Object> list = new ArrayList<>();
                for (int size = in.readInt(); size > 0; size--) {
                    list.add(read(in));
                }
                return list;
            // Tag 5 and any unknown tag read an int index; an index never handed out throws
            // IndexOutOfBoundsException.
            default:
                return instances.get(in.readInt());
        }
    }
}
