package options;

import java.util.HashMap;
import java.util.Map;

/**
 * Option values by key.
 */
public final class OptionSet {
    public final Map<Object, Object> values = new HashMap<>();
}
