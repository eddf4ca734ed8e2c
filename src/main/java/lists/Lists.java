package lists;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    /** The list of the values, nulls included. */
    public static List<Object> of(Object... values) {
        return Arrays.asList(values);
    }
}
