// Replacement for Android-AdvancedWebView (not served by any registry here): the members the app
// calls. Its own WebViewClient tells the Listener of page start and finish and hands every call
// on to the client that the activity sets.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    private WebViewClient customClient = new WebViewClient();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only page start, page finish and HTTP auth are passed on here. The library's client also
        // reports load errors to onPageError and forwards the other WebViewClient calls.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
                customClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
                customClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                customClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        });
    }

    /**
     * The activity is ignored here; the library keeps it to start file pickers for uploads.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        customClient = client;
    }

    /** Goes back in the history first; true when there is none, so the activity may close. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void onDestroy() {
        destroy();
    }

    /** Desktop mode asks for pages with a desktop browser's user agent; off, the default one. */
    public void setDesktopMode(boolean enabled) {
        getSettings().setUserAgentString(enabled ? "Mozilla/5.0 (X11; Linux x86_64)" : null);
    }
}
