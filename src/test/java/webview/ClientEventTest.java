/*
 * Tests TaskRunnable against a fake engine. Running it with a client and the event's arguments
 * sends one message over the registrar's messenger, on a channel named after the event. The
 * message is an argument list encoded with the registrar's codec, holding the client followed by
 * the event's arguments. The tests also cover how replies are handled. The messenger lambda
 * records each channel and decoded message, then replies with the answer field, so a test sets
 * answer before running. JUnit builds fresh fields for each test, so the lists start empty.
 */
package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.dispatch.TaskRunnable;
import compat.RequestError;
import shared.ApiRegistrar;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The test plays the engine: its messenger keeps what is sent and answers with {@code answer}. */
@RunWith(RobolectricTestRunner.class)
public class ClientEventTest {
    private final List<String> channels = new ArrayList<>();
    private final List<Object> messages = new ArrayList<>();
    private byte[] answer;
    private final ApiRegistrar registrar = new ApiRegistrar((channel, message, reply) -> {
        channels.add(channel);
        // The lambda has to name the field as this.registrar, because Java rejects a field's
        // simple name inside its own initializer.
        messages.add(this.registrar.codec().decode(message));
        reply.accept(answer);
    });
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());
    /**
     * A dynamic proxy implements WebResourceRequest with every method returning null, so a request
     * object exists without a real page load.
     */
    private final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
            WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> null);

    @Test
    public void eventsAreSentAsArgumentListsOnTheirChannels() {
        answer = registrar.codec().encode(Arrays.asList((Object) null));
        CompatClient compat = new CompatClient(new ClientApi(registrar));
        RequestError error = new RequestError(-2, "host lookup");
        new TaskRunnable(compat, view, request, error, 6).run();
        StandardClient standard = new StandardClient(new ClientApi(registrar));
        Message dontResend = Message.obtain();
        Message resend = Message.obtain();
        new TaskRunnable(standard, view, dontResend, resend, 10).run();
        String prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        assertEquals(List.of(prefix + "onReceivedRequestErrorCompat", prefix + "onFormResubmission"), channels);
        // Each decoded message lists the client first, then the event's arguments in the order
        // they were passed.
        assertEquals(List.of(List.of(compat, view, request, error), List.of(standard, view, dontResend, resend)),
                messages);
        assertTrue(ShadowLog.getLogsForTag("ResultHandler").isEmpty());
    }

    @Test
    public void nullRequestIsRefusedBeforeSending() {
        StandardClient client = new StandardClient(new ClientApi(registrar));
        // The null request makes the run throw, and the empty channel list below shows the check
        // comes before the messenger is called.
        assertThrows(NullPointerException.class, () -> new TaskRunnable(client, view, null, null, 12).run());
        assertTrue(channels.isEmpty());
    }

    @Test
    public void errorOrMissingAnswerIsLoggedAsFailure() {
        CompatClient client = new CompatClient(new ClientApi(registrar));
        answer = registrar.codec().encode(Arrays.asList("bad-request", "refused", null));
        new TaskRunnable(client, view, request, null, 6).run();
        // A null answer means the engine sent no reply, and it is logged as a failure just like
        // the error reply.
        answer = null;
        new TaskRunnable(client, view, request, null, 6).run();
        // There is one log per failed reply, and neither run throws.
        assertEquals(2, ShadowLog.getLogsForTag("ResultHandler").size());
    }
}
