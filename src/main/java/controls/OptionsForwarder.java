package controls;

import options.OptionWriter;

/**
 * Forwards options to its target, which applies them.
 */
public final class OptionsForwarder {
    public final OptionWriter target;

    public OptionsForwarder(OptionWriter target) {
        this.target = target;
    }
}
