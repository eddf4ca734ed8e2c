package coreplugin;

import appcore.AppConfig;

/**
 * An initialized app's name and options.
 */
public final class InitResult {
    public final String name;
    public final AppConfig options;

    public InitResult(String name, AppConfig options) {
        this.name = name;
        this.options = options;
    }
}
