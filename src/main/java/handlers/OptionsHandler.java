package handlers;

import options.OptionWriter;

/**
 * Hands options to its target, which submits them.
 */
public final class OptionsHandler {
    public final OptionWriter target;

    public OptionsHandler(OptionWriter target) {
        this.target = target;
    }
}
