/*
 * Forwards three WebViewClient events to the engine's side, each on its own channel named by a
 * fixed prefix plus the event name. Each call packs its arguments in a list, which the registrar's
 * shared codec encodes as object identifiers. The answer reaches the caller's ResultHandler
 * through a ReplyHandler, which reports a missing answer or an error list as a failure.
 */
package webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import channels.MessageChannel;

import java.util.Arrays;
import java.util.List;

import results.ResultHandler;

import shared.ApiRegistrar;

/**
 * Sends WebViewClient events to the engine's side.
 */
public final class ClientApi {
    public final ApiRegistrar registrar;

    public ClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public void receivedHttpError(WebViewClient client, WebView view, WebResourceRequest request,
            WebResourceResponse response, ResultHandler handler) {
        send("onReceivedHttpError", Arrays.asList(client, view, request, response), handler);
    }

    public void formResubmission(WebViewClient client, WebView view, Message dontResend, Message resend,
            ResultHandler handler) {
        send("onFormResubmission", Arrays.asList(client, view, dontResend, resend), handler);
    }

    public void receivedSslError(WebViewClient client, WebView view, SslErrorHandler sslHandler, SslError error,
            ResultHandler handler) {
        send("onReceivedSslError", Arrays.asList(client, view, sslHandler, error), handler);
    }

    /**
     * A fresh MessageChannel is built for each call; because the codec comes from the registrar,
     * the same WebView gets the same identifier on every call and channel.
     */
    private void send(String event, List<Object> message, ResultHandler handler) {
        new MessageChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + event,
                registrar.codec(), null).send(message, new ReplyHandler(handler, 0));
    }
}
