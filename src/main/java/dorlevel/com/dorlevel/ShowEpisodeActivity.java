/*
 * Plays one episode full screen in an AdvancedWebView, using the AnimeModel that AppBuilder holds
 * as getSEpisode. onCreate reports the view to the server with a POST whose result is ignored,
 * records the episode as watched in shared preferences, starts loading model.Code and configures
 * the web view. HTTP auth challenges from the episode's own host are answered with the model's
 * credentials. Immersive system-UI flags are set in onCreate and set again in onResume and
 * whenever the window regains focus, and the activity's lifecycle calls are forwarded to the web
 * view.
 */
package dorlevel.com.dorlevel;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.appodeal.ads.Appodeal;

import im.delight.android.webview.AdvancedWebView;

import org.json.JSONObject;

public class ShowEpisodeActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    AdvancedWebView myWeb;
    ImageView logo;
    private ProgressBar spinner;
    /**
     * Taken when the activity object is constructed, so AppBuilder must hold the chosen episode
     * before this activity is started.
     */
    private AnimeModel model = AppBuilder.getInstance().getSEpisode();

    @Override
    public void onBackPressed() {
        // Only when the web view's onBackPressed returns true does the activity handle back and
        // finish; a false result ends the press here.
        if (!myWeb.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Hides the Appodeal bottom banner each time the activity starts.
        Appodeal.hide(this,Appodeal.BANNER_BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_episode);
        myWeb = (AdvancedWebView) findViewById(R.id.mainWebView);
        logo = (ImageView) findViewById(R.id.logoImage);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Logo");
            }
        });
        getSupportActionBar().hide();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The table segment of the request path depends on getBased(): 0 uses the total model's
        // STableName, any other value the season table stored by SeasonActivity. With table T and
        // EID 7 the path ends in /T/MoreView.php?eid=7. Both response callbacks are empty, so the
        // result and any failure are dropped.
        AndroidNetworking.post((AppBuilder.getInstance().getBased() == 0 ?
                "http://media-server.example/apps/" + AppBuilder.getInstance().getSTotal().getSTableName() +
                        "/MoreView.php?eid=" + model.EID : "http://media-server.example/apps/"
                + AppBuilder.getInstance().getCartoonTable() +
                "/MoreView.php?eid=" + model.EID))
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(ANError error) {
                    }
                });
        final String url = model.Code;
        if (url.contains(AuthHttpModel.HOST) || (url.contains("youtube.com"))) {
            logo.setVisibility(View.INVISIBLE);
        }
        logo.setVisibility(View.INVISIBLE);
        myWeb.setListener(this, this);
        spinner = (ProgressBar) findViewById(R.id.loadingEpisode);
        spinner.setVisibility(View.VISIBLE);
        // Marks the episode watched under the key table name + EID with value 1, choosing the
        // table the same way as the request above: table T and EID 7 give the key "T7". apply
        // writes in the background.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE).edit();
        if (AppBuilder.getInstance().getBased() == 0) {
            editor.putInt(AppBuilder.getInstance().getSTotal().STableName + model.EID, 1);
        }
        else {
            editor.putInt(AppBuilder.getInstance().getCartoonTable() + model.EID, 1);
        }
        editor.apply();
        myWeb.loadUrl(url);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        WebSettings webSettings = myWeb.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        myWeb.getSettings().setBuiltInZoomControls(false);
        myWeb.getSettings().setDisplayZoomControls(false);
        myWeb.setDesktopMode(false);
        myWeb.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

            }

            // Dismisses the fullscreen video view right away
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                callback.onCustomViewHidden();
            }
        });
        myWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // Credentials are given only to the host the episode URL points at, compared
                // case-insensitively; a challenge from any other host, or a URL without a host,
                // goes to the default WebViewClient handling, which cancels the request.
                String episodeHost = Uri.parse(url).getHost();
                if (episodeHost != null && episodeHost.equalsIgnoreCase(host)) {
                    (handler).proceed(model.getUsername(), model.getPassword());
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the web view; onPause and onDestroy below do the same before
        // calling super.
        myWeb.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }



    @Override
    protected void onPause() {
        myWeb.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        myWeb.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
        // Hides the spinner shown in onCreate once any page finishes; an error leaves it visible
        // because onPageError is empty.
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the immersive flags whenever the window gets focus back, such as after a
        // dialog closes, so the bars stay hidden; losing focus changes nothing.
        if (hasFocus) {

            getWindow().getDecorView().setSystemUiVisibility(

                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                            | View.SYSTEM_UI_FLAG_FULLSCREEN

                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            );

        }

    }

}
