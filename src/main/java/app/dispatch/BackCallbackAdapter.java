/*
 * Adapts one OnBackInvokedCallback to four kinds of back target, chosen by the int given at
 * construction. The stored target must have the type its kind expects, or the cast throws when
 * back is invoked.
 */
package app.dispatch;

import android.window.OnBackInvokedCallback;

import com.geetest.captcha.e_2;
import com.geetest.captcha.g0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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

    public final void onBackInvoked() {
        // Kind 0 goes to e_2.a, 1 invokes a Kotlin Function0, 2 calls BackDelegate.handleBack, and
        // any other value, negatives included, runs the target as a Runnable.
        switch (this.kind) {
            case 0:
                e_2.a((g0_2) this.target);
                return;
            case 1:
                Function0<?> onBack = (Function0<?>) this.target;
                Intrinsics.checkNotNullParameter(onBack, "$onBackInvoked");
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
