package core;

import appcore.AppInstance;

import coreplugin.CoreHost;
import coreplugin.InitResult;

import tasks.CompletionSource;

/**
 * Further setup of an initialized app, run on the cached pool.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final AppInstance app;
    public final CompletionSource completion;

    public DeferredTask(CoreHost host, AppInstance app, CompletionSource completion, int kind) {
        this.kind = kind;
        this.app = app;
        this.completion = completion;
    }

    /** Kind 13 hands the app's InitResult to the completion. */
    @Override
    public final void run() {
        completion.setResult(new InitResult(app.name, app.config));
    }
}
