package app.dispatch;

import android.window.OnBackInvokedCallback;

import checks.NullChecks;

import com.geetest.captcha.e_2;
import com.geetest.captcha.g0_2;

import functions.NoArgFunction;

import ui.BackDelegate;

/**
 * Routes a back gesture to the target selected by {@code kind}.
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 is null-checked before the call; kinds 0, 2 and the default cast and call directly.
     * Every kind above 2 treats the target as a Runnable.
     */
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                e_2.a((g0_2) this.target);
                return;
            case 1:
                NoArgFunction onBack = (NoArgFunction) this.target;
                NullChecks.checkParameter(onBack, "$onBackInvoked");
                onBack.invoke();
                return;
            case 2:
                ((BackDelegate) this.target).handleBack();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
