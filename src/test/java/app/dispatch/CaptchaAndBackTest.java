/*
 * Checks, under Robolectric, helpers in this package that choose their behavior by an int kind.
 * TaskRunnable kind 0 is expected to set showing and settings on its target. BackCallbackAdapter
 * should reach a Function0, a BackDelegate or a Runnable by kind. CaptchaResultCallback should put
 * a value into a static lastResult field picked by kind.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.geetest.captcha.d0_2$b_2$a;
import com.geetest.captcha.d_2;
import com.geetest.captcha.e_2;
import com.geetest.captcha.g0_2;
import com.geetest.captcha.z_2;

import kotlin.jvm.functions.Function0;
import ui.BackDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptchaAndBackTest {
    @Test
    public void captchaShowsUpdatesAndDismisses() {
        e_2 client = new e_2();
        d_2 settings = new d_2();
        g0_2 dialog = new g0_2();
        // Kind 0 should mark the target showing and hand it the very same settings object, which
        // assertSame checks by identity.
        new TaskRunnable(client, RuntimeEnvironment.getApplication(), settings, dialog, 0).run();
        assertTrue(dialog.showing);
        assertSame(settings, dialog.settings);
        // A back gesture with kind 0 on the same target should clear showing again.
        new BackCallbackAdapter(dialog, 0).onBackInvoked();
        assertFalse(dialog.showing);
        z_2 target = new z_2();
        // Kind 0 here should set enabled and keep the payload string unchanged.
        new NotificationSetupRunnable(0, target, "payload", true).run();
        assertTrue(target.enabled);
        assertEquals("payload", target.payload);
    }

    @Test
    public void backGestureReachesEachKind() {
        List<String> calls = new ArrayList<>();
        // Kinds 1, 2 and 7 call a Function0, a BackDelegate and a Runnable; the casts fix each
        // lambda's type, and the list order shows each ran once, in turn.
        new BackCallbackAdapter((Function0<Boolean>) () -> calls.add("function"), 1).onBackInvoked();
        new BackCallbackAdapter((BackDelegate) () -> calls.add("delegate"), 2).onBackInvoked();
        new BackCallbackAdapter((Runnable) () -> calls.add("runnable"), 7).onBackInvoked();
        assertEquals(List.of("function", "delegate", "runnable"), calls);
        // A null target with kind 1 must end in NullPointerException.
        assertThrows(NullPointerException.class, () -> new BackCallbackAdapter(null, 1).onBackInvoked());
    }

    @Test
    public void captchaResultGoesToHandlerOfKind() {
        // Kinds 0 and 1 write to two different static lastResult fields, so each field ends up
        // holding its own value.
        new CaptchaResultCallback(0).onReceiveValue("first");
        new CaptchaResultCallback(1).onReceiveValue("second");
        assertEquals("first", d0_2$b_2$a.lastResult);
        assertEquals("second", e_2.lastResult);
    }
}
