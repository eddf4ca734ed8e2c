package webview;

import android.webkit.WebViewClient;

/**
 * A WebViewClient whose events go to the engine's side through its api.
 */
public final class StandardClient extends WebViewClient {
    public final ClientApi api;

    public StandardClient(ClientApi api) {
        this.api = api;
    }
}
