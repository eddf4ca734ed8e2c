/*
 * Packs up to four captured values into one Runnable whose kind, fixed at construction, selects
 * among seventeen branches. The branches cover a captcha call, applying option maps with the
 * outcome sent to a ResultSink, scheduling a transport event on its named backend, and dispatching
 * an event record. Others initialize an app instance while waiting on a worker-thread task, relay
 * WebView client events over Flutter message channels, and forward camera capture callbacks. Each
 * branch casts owner, first, second and third to its own types, so pairing a kind with the wrong
 * values fails with ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import appcore.AppConfig;
import appcore.AppInstance;

import backends.EventBackend;

import callbacks.ScheduleCallback;

import channels.MessageChannel;

import com.geetest.captcha.d_2;
import com.geetest.captcha.e_2;
import com.geetest.captcha.g0_2;

import compat.RequestError;

import controls.OptionsForwarder;

import core.CaptureCallbackWrapper;
import core.DeferredTask;

import coreplugin.AppOptions;
import coreplugin.CoreHost;
import coreplugin.InitResult;

import dispatcher.EventDispatcher;
import dispatcher.EventInfo;

import futures.ResultSink;

import handlers.OptionsHandler;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import messaging.Codec;

import options.OptionSet;

import records.EventRecord;

import results.ResultHandler;

import scheduling.EventScheduler;

import shared.ApiRegistrar;
import shared.TaskWaiter;

import status.StatusCode;

import tasks.CompletionSource;

import transport.Destination;
import transport.Event;

import uploader.UploadBackend;

import validation.Checks;

import webview.ClientApi;
import webview.CompatClient;
import webview.ReplyHandler;
import webview.StandardClient;

import work.DispatchTask;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on up to four captured values.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Unlike the other dispatch classes, kind comes last here; any kind outside 0 to 15 falls
     * through to the capture-failed branch.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Passes all four values straight to e_2.a, with no checks.
                e_2.a((e_2) owner, (Context) first, (d_2) second, (g0_2) third);
                return;
            case 1: {
                OptionSet optionSet = (OptionSet) first;
                Map values = (Map) second;
                ResultSink sink = (ResultSink) third;
                OptionsForwarder forwarder = (OptionsForwarder) owner;
                // A null owner throws here, outside the try, so that exception leaves run instead
                // of reaching the sink.
                Objects.requireNonNull(forwarder);
                // Only RuntimeException is routed to the sink, and set(null) marks success with no
                // value; an Error escapes run.
                try {
                    forwarder.target.apply(optionSet, values);
                    sink.set(null);
                } catch (RuntimeException e) {
                    sink.setException(e);
                }
                return;
            }
            case 2: {
                OptionSet optionSet = (OptionSet) first;
                Map values = (Map) second;
                ResultSink sink = (ResultSink) third;
                OptionsHandler handler = (OptionsHandler) owner;
                // Follows the same pattern as kind 1, but calls submit on the handler's target.
                Objects.requireNonNull(handler);
                try {
                    handler.target.submit(optionSet, values);
                    sink.set(null);
                } catch (RuntimeException e) {
                    sink.setException(e);
                }
                return;
            }
            case 3: {
                Destination destination = (Destination) first;
                ScheduleCallback callback = (ScheduleCallback) second;
                Event event = (Event) third;
                EventScheduler scheduler = (EventScheduler) owner;
                Objects.requireNonNull(scheduler);
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Looks up the backend by the destination's name; an unregistered name logs a
                    // warning and returns without scheduling anything.
                    EventBackend backend = scheduler.backendRegistry.get(destination.backendName);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", destination.backendName);
                        logger.warning(format);
                        Objects.requireNonNull(callback);
                        return;
                    }
                    // The backend must be an UploadBackend; otherwise the cast throws and is
                    // handled below like any other scheduling error.
                    Event prepared = ((UploadBackend) backend).prepare(event);
                    DispatchTask task = new DispatchTask(scheduler, destination, prepared, 3);
                    // The prepared event is wrapped in a DispatchTask with selector 3 and run
                    // through the scheduler's synchronizer.
                    scheduler.synchronizer.runLocked(task);
                    Objects.requireNonNull(callback);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    Objects.requireNonNull(callback);
                    return;
                }
            }
            case 4: {
                // The record's id comes from owner, while the dispatcher, info and status come
                // from first, second and third.
                int id = ((EventRecord) owner).id;
                StatusCode status = (StatusCode) third;
                ((EventDispatcher) first).dispatch(id, (EventInfo) second, status);
                return;
            }
            case 5: {
                AppOptions options = (AppOptions) first;
                CompletionSource result = (CompletionSource) third;
                // This static map is shared across hosts and keyed by app name.
                HashMap authDomains = CoreHost.authDomains;
                CoreHost host = (CoreHost) owner;
                Objects.requireNonNull(host);
                AppConfig config;
                String authDomain;
                try {
                    String apiKey = options.apiKey;
                    // If either check throws, the exception goes to result and no app is
                    // initialized.
                    Checks.requireNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = options.appId;
                    Checks.requireNotEmpty(appId, "ApplicationId must be set.");
                    config = new AppConfig(appId, apiKey, options.databaseUrl, options.trackingId,
                            options.senderId, options.storageBucket, options.projectId);
                    try {
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // This thread already has a looper.
                    }
                    authDomain = options.authDomain;
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }
                String name = (String) second;
                try {
                    // A null auth domain leaves any earlier entry for this name in place; a
                    // non-null one replaces it.
                    if (authDomain != null) {
                        authDomains.put(name, authDomain);
                    }
                    AppInstance app = AppInstance.initialize(config, host.context, name);
                    CompletionSource initialized = new CompletionSource();
                    // A DeferredTask with selector 13 runs on the plugin's cached thread pool to
                    // complete initialized, and this thread blocks in TaskWaiter.await until it
                    // does; the result is cast to InitResult.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new DeferredTask(host, app, initialized, 13));
                    result.setResult((InitResult) TaskWaiter.await(initialized.task));
                    return;
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }
            }
            // Kinds 6 to 9 serve a CompatClient with ResultHandler selector 5, and kinds 10 to 13
            // serve a StandardClient with selector 6.
            case 6: {
                ResultHandler handler = new ResultHandler(5);
                CompatClient client = (CompatClient) owner;
                ClientApi api = client.api;
                Objects.requireNonNull(api);
                WebView view = (WebView) first;
                // A null view or request fails fast before anything is sent, but the error value
                // is sent without a check.
                Intrinsics.checkNotNullParameter(view, "webViewArg");
                WebResourceRequest request = (WebResourceRequest) second;
                Intrinsics.checkNotNullParameter(request, "requestArg");
                RequestError error = (RequestError) third;
                ApiRegistrar registrar = api.registrar;
                Codec codec = registrar.codec();
                // Builds a new channel on each call and encodes client, view, request and error in
                // that order with the registrar's codec; the reply goes to a ReplyHandler with
                // selector 16 that wraps handler.
                new MessageChannel(registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat", codec,
                        null).send(Arrays.asList(client, view, request, error), new ReplyHandler(handler, 16));
                return;
            }
            case 7: {
                ResultHandler handler = new ResultHandler(5);
                CompatClient client = (CompatClient) owner;
                // Kinds 7 to 9 delegate to ClientApi methods, passing the client first and the
                // shared handler last.
                client.api.receivedHttpError(client, (WebView) first, (WebResourceRequest) second,
                        (WebResourceResponse) third, handler);
                return;
            }
            case 8: {
                ResultHandler handler = new ResultHandler(5);
                CompatClient client = (CompatClient) owner;
                client.api.formResubmission(client, (WebView) first, (Message) second, (Message) third, handler);
                return;
            }
            case 9: {
                ResultHandler handler = new ResultHandler(5);
                CompatClient client = (CompatClient) owner;
                client.api.receivedSslError(client, (WebView) first, (SslErrorHandler) second, (SslError) third,
                        handler);
                return;
            }
            case 10: {
                ResultHandler handler = new ResultHandler(6);
                StandardClient client = (StandardClient) owner;
                // Same call as kind 8, but with the StandardClient and selector 6.
                client.api.formResubmission(client, (WebView) first, (Message) second, (Message) third, handler);
                return;
            }
            case 11: {
                ResultHandler handler = new ResultHandler(6);
                StandardClient client = (StandardClient) owner;
                client.api.receivedSslError(client, (WebView) first, (SslErrorHandler) second, (SslError) third,
                        handler);
                return;
            }
            case 12: {
                ResultHandler handler = new ResultHandler(6);
                StandardClient client = (StandardClient) owner;
                ClientApi api = client.api;
                Objects.requireNonNull(api);
                WebView view = (WebView) first;
                Intrinsics.checkNotNullParameter(view, "webViewArg");
                WebResourceRequest request = (WebResourceRequest) second;
                Intrinsics.checkNotNullParameter(request, "requestArg");
                WebResourceError error = (WebResourceError) third;
                // Unlike kind 6, the error is null-checked here too.
                Intrinsics.checkNotNullParameter(error, "errorArg");
                ApiRegistrar registrar = api.registrar;
                Codec codec = registrar.codec();
                new MessageChannel(registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null)
                        .send(Arrays.asList(client, view, request, error), new ReplyHandler(handler, 17));
                return;
            }
            case 13: {
                ResultHandler handler = new ResultHandler(6);
                StandardClient client = (StandardClient) owner;
                client.api.receivedHttpError(client, (WebView) first, (WebResourceRequest) second,
                        (WebResourceResponse) third, handler);
                return;
            }
            // Kinds 14, 15 and the default forward a camera event unchanged to the wrapped
            // callback: session in first, request in second, and result or failure in third.
            case 14:
                ((CaptureCallbackWrapper) owner).callback
                        .onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
                return;
            case 15:
                ((CaptureCallbackWrapper) owner).callback
                        .onCaptureProgressed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureResult) third);
                return;
            // Any kind above 15 or below 0 is treated as a capture failure.
            default:
                ((CaptureCallbackWrapper) owner).callback
                        .onCaptureFailed((CameraCaptureSession) first, (CaptureRequest) second, (CaptureFailure) third);
                return;
        }
    }
}
