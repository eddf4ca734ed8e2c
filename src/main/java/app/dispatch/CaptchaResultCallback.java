/*
 * Hands the value delivered to this ValueCallback, cast to String, to one of two static handlers:
 * kind 0 to d0_2$b_2$a.a, any other kind to e_2.a.
 */
package app.dispatch;

import android.webkit.ValueCallback;

import com.geetest.captcha.d0_2$b_2$a;
import com.geetest.captcha.e_2;

/**
 * Forwards a captcha string result to the handler selected by {@code kind}.
 */
public final class CaptchaResultCallback implements ValueCallback {
    public final int kind;

    public CaptchaResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here, while null passes through.
        String result = (String) value;
        switch (this.kind) {
            case 0:
                d0_2$b_2$a.a(result);
                return;
            default:
                e_2.a(result);
                return;
        }
    }
}
