package options;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes values into an option set.
 */
public final class OptionWriter {
    /** Puts the values into the set. */
    public void apply(OptionSet set, Map values) {
        set.values.putAll(values);
    }

    /** Replaces the set's values with these. */
    public void submit(OptionSet set, Map values) {
        Map copy = new HashMap(values);
        set.values.clear();
        set.values.putAll(copy);
    }
}
