package webview;

import android.webkit.WebViewClient;

/**
 * The compat WebViewClient whose events go to the engine's side through its api.
 */
public final class CompatClient extends WebViewClient {
    public final ClientApi api;

    public CompatClient(ClientApi api) {
        this.api = api;
    }
}
