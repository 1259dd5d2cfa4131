/*
 * Drives the app end to end under Robolectric. Each test starts the launcher from the manifest's
 * launch intent, waits for its network load, then taps through seasons, episodes and the player,
 * building each next activity from the intent the tap recorded. A MediaServer made per test
 * answers every HTTP request through the JVM proxy settings, so the app's URLs stay unchanged, and
 * stopping it makes requests fail. Screens share state through AppBuilder's singleton and the
 * MyPreferences file, which the tests read directly.
 */
package dorlevel.com.dorlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import media.MediaServer;

/** The app as its users run it: the launcher, then taps, against the media server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * A new server is built for each test from data.json, so the view counts that one test raises
     * never reach the next.
     */
    private MediaServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and start() returns it for the proxy setting.
        server = new MediaServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Checks done first, so it returns at once if the condition already holds. Otherwise it waits
     * 10 ms a round, at most 1000 rounds (about 10 s), and then fails with "timed out". Each round
     * idles the main looper, because callbacks that ANRequest's worker thread posts there run only
     * when it is idled.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Needs an activity that set a custom action bar view holding mytext; otherwise
     * getCustomView() gives null and this throws.
     */
    static String title(AppCompatActivity activity) {
        return text(activity.getSupportActionBar().getCustomView(), R.id.mytext);
    }

    /** The launcher named in the manifest. */
    static CatShowsActivity launcher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checking the class first makes a changed manifest launcher fail here instead of testing
        // a screen users never reach.
        assertEquals(CatShowsActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(CatShowsActivity.class, launch).setup().get();
    }

    static CatShowsActivity loadedLauncher() throws InterruptedException {
        CatShowsActivity activity = launcher();
        // Tests read the series adapter only after the spinner is GONE, the point they treat as
        // the list having loaded.
        waitFor(() -> activity.spinner.getVisibility() == View.GONE);
        return activity;
    }

    /** Taps a row and builds the activity from the intent that the tap started. */
    static <T extends Activity> T tap(Activity from, AdapterView<?> list, int position, Class<T> next) {
        // The click reaches the list's item listener with the position, even with a null view.
        // Under Robolectric, startActivity only records the intent, so nothing runs until it is
        // built below.
        list.performItemClick(null, position, 0);
        // This takes the oldest recorded intent off the queue. If the tap started nothing it is
        // null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new activity its extras, such as TABLE.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static AnimeActivity loaded(AnimeActivity activity) throws InterruptedException {
        // Episodes arrive over the network. A table with no episodes would never pass this wait
        // and ends in "timed out".
        waitFor(() -> activity.episodes.size() > 0);
        return activity;
    }

    static View row(AnimeActivity activity, int index) {
        return activity.adapter.getView(index, null, activity.mainList);
    }

    @Test
    public void launcherShowsTheCategoryAndItsSeries() throws Exception {
        CatShowsActivity activity = loadedLauncher();
        // These hold only because Robolectric ran App.onCreate for the manifest's application
        // before the test.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(1, AppBuilder.getInstance().getCatID());
        assertEquals("أنمي", title(activity));
        System.out.println("Category: " + title(activity));
        String[] expected = {"رحلة النجوم", "أبطال الغابة"};
        assertEquals(expected.length, activity.adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            String shown = text(activity.adapter.getView(i, null, activity.mainList), R.id.Title);
            assertEquals(expected[i], shown);
            System.out.println("Series: " + shown);
        }
        // The default screen gets 3 columns, while a launcher built on a 1024 dp wide screen gets
        // 4, so the column count follows screen width.
        assertEquals(3, activity.mainList.getNumColumns());

        // The activity already built keeps its layout, so a new launcher is made to see the
        // change.
        RuntimeEnvironment.setQualifiers("w1024dp");
        assertEquals(4, launcher().mainList.getNumColumns());
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorToast() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        // With nothing listening on the proxy port any more, the next connection fails and
        // ANRequest calls the listener's onError.
        server.stop();
        tap(shows, shows.mainList, 0, AnimeActivity.class);
        // The first toast comes from AnimeActivity's failed episode request.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // A new launcher's series request fails the same way, bringing the count to 2, and the
        // latest toast carries its text.
        launcher();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Network Error: Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASeriesOpensItsEpisodesOrItsSeasons() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        // Row 0 is a series without seasons, so AppBuilder's based flag is 0 and the tap leads to
        // AnimeActivity with the series' table.
        AnimeActivity plain = tap(shows, shows.mainList, 0, AnimeActivity.class);
        assertEquals(0, AppBuilder.getInstance().getBased());
        assertEquals("stars", plain.getIntent().getStringExtra("TABLE"));
        // The tap stores the chosen series in AppBuilder before the next screen starts, so these
        // values can be read right after it.
        assertEquals("رحلة النجوم", AppBuilder.getInstance().getSTotal().getTitle());
        assertEquals("http://media-host.example/apps/stars/SPoster.jpg", AppBuilder.getInstance().getTopPoster());

        // Row 1 is season based (based 1), so the same grid leads to SeasonActivity instead, with
        // the series title in its bar.
        SeasonActivity seasons = tap(shows, shows.mainList, 1, SeasonActivity.class);
        assertEquals(1, AppBuilder.getInstance().getBased());
        assertEquals("forest", seasons.getIntent().getStringExtra("TABLE"));
        assertEquals("أبطال الغابة", title(seasons));
    }

    @Test
    public void seasonsListOneRowEachAndOpenTheirTable() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        SeasonActivity seasons = tap(shows, shows.mainList, 1, SeasonActivity.class);
        assertEquals(2, seasons.adapter.getCount());
        assertEquals("أبطال الغابة جزء 1", seasons.adapter.getItem(0));
        assertEquals("أبطال الغابة جزء 2", seasons.adapter.getItem(1));
        assertEquals("عدد الأجزاء: 2", seasons.totalEpisodesCount.getText().toString());
        assertEquals(View.INVISIBLE, seasons.FavButton.getVisibility());

        // A click at list position 2 selects the second season, forest2, while getItem(1) is that
        // same season, so positions in this list run one ahead of the adapter's indexes.
        AnimeActivity episodes = loaded(tap(seasons, seasons.mainList, 2, AnimeActivity.class));
        assertEquals("forest2", AppBuilder.getInstance().getCartoonTable());
        assertEquals(2, episodes.episodes.size());
        assertEquals("الجزء 2 الحلقة 1", text(row(episodes, 0), R.id.Title));
    }

    @Test
    public void episodeListShowsTitlesViewsAndCount() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        AnimeActivity episodes = loaded(tap(shows, shows.mainList, 0, AnimeActivity.class));
        assertEquals("عدد الحلقات: 3", episodes.totalEpisodesCount.getText().toString());
        View first = row(episodes, 0);
        assertEquals("الحلقة 1", text(first, R.id.Title));
        assertEquals("مشاهدات:10", text(first, R.id.Views));
        ImageView eye = first.findViewById(R.id.Eye);
        // An episode not yet played shows R.mipmap.eyewatched; after a play it shows R.mipmap.eye,
        // as the play test checks.
        assertEquals(R.mipmap.eyewatched, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adCountersAdvanceAndWrap() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        SharedPreferences prefs = shows.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        tap(shows, shows.mainList, 0, AnimeActivity.class);
        // With nothing stored beforehand, one tap into a series brings both counters to 1.
        assertEquals(1, prefs.getInt("adscol", -1));
        assertEquals(1, prefs.getInt("ads", -1));

        // commit() writes synchronously, so the next tap reads these preset values; they are
        // chosen so that one more tap must bring both back to 0.
        prefs.edit().putInt("adscol", 23).putInt("ads", 5).commit();
        tap(shows, shows.mainList, 0, AnimeActivity.class);
        assertEquals(0, prefs.getInt("adscol", -1));
        assertEquals(0, prefs.getInt("ads", -1));
    }

    @Test
    public void favouriteButtonSavesAndDeletesTheSeries() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        SharedPreferences prefs = shows.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        AnimeActivity episodes = tap(shows, shows.mainList, 0, AnimeActivity.class);
        assertEquals("أضافة للمفضلة", episodes.FavButton.getText().toString());
        // One click adds the series to XCSQLite, stores 1000 under its table name "stars" in the
        // preferences and switches the button to delete.
        episodes.FavButton.performClick();
        assertEquals("الحذف من المفضلة", episodes.FavButton.getText().toString());
        assertEquals(1000, prefs.getInt("stars", -1));
        XCSQLiteTest.assertShow(new XCSQLite(shows).getAllAnimes().get(0), "رحلة النجوم", 3, "stars", "anime", 0, 0);

        // A newly opened AnimeActivity finds the series among the favourites and starts in delete
        // mode.
        AnimeActivity reopened = tap(shows, shows.mainList, 0, AnimeActivity.class);
        assertEquals("الحذف من المفضلة", reopened.FavButton.getText().toString());
        reopened.FavButton.performClick();
        assertEquals("أضافة للمفضلة", reopened.FavButton.getText().toString());
        // The key is kept with the value 0, not removed: a missing key would read as -1 here.
        assertEquals(0, prefs.getInt("stars", -1));
        assertEquals(0, new XCSQLite(shows).numberOfRows());
        // A third opening finds no favourite and starts in add mode again.
        assertEquals("أضافة للمفضلة", tap(shows, shows.mainList, 0, AnimeActivity.class).FavButton.getText().toString());
    }

    /** Plays the first episode of the plain series. */
    static ShowEpisodeActivity play(CatShowsActivity shows) throws InterruptedException {
        AnimeActivity episodes = loaded(tap(shows, shows.mainList, 0, AnimeActivity.class));
        // Position 1 plays the episode at adapter index 0, the same one-ahead offset as the
        // seasons list.
        return tap(episodes, episodes.mainList, 1, ShowEpisodeActivity.class);
    }

    @Test
    public void playingAnEpisodeCountsAViewMarksItWatchedAndLoadsIt() throws Exception {
        CatShowsActivity shows = loadedLauncher();
        ShowEpisodeActivity player = play(shows);
        // Opening the player stores a flag under the table and episode id, stars1, which makes
        // that row's eye icon change.
        assertEquals(1, shows.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getInt("stars1", 0));
        ShadowWebView web = shadowOf(player.myWeb);
        assertEquals("http://media-server.example/play/stars/1.html", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.findViewById(R.id.loadingEpisode).getVisibility());
        // Robolectric's WebView loads nothing, so the test calls page-finished by hand on the
        // client that AdvancedWebView installed. That client forwards the call, and the loading
        // indicator is hidden.
        web.getWebViewClient().onPageFinished(player.myWeb, web.getLastLoadedUrl());
        assertEquals(View.GONE, player.findViewById(R.id.loadingEpisode).getVisibility());

        // Reopening the series re-reads the views from the server, which counted the player's
        // MoreView POST, so 10 becomes 11.
        AnimeActivity next = loaded(tap(shows, shows.mainList, 0, AnimeActivity.class));
        assertEquals("مشاهدات:11", text(row(next, 0), R.id.Views));
        ImageView eye = row(next, 0).findViewById(R.id.Eye);
        assertEquals(R.mipmap.eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    /**
     * Records which answer the player's client gave, in place of a handler that would resume or
     * abort the WebView's request.
     */
    static class RecordingAuthHandler extends HttpAuthHandler {
        String answer;

        @Override
        public void proceed(String username, String password) {
            answer = username + ":" + password;
        }

        @Override
        public void cancel() {
            answer = "cancelled";
        }
    }

    @Test
    public void playerAnswersAuthOnlyForItsHostAndBackGoesBackInTheWebViewFirst() throws Exception {
        ShowEpisodeActivity player = play(loadedLauncher());
        WebViewClient client = shadowOf(player.myWeb).getWebViewClient();
        RecordingAuthHandler own = new RecordingAuthHandler();
        // The host is matched without regard to case, so MEDIA-SERVER.example still gets the stars
        // series' credentials.
        client.onReceivedHttpAuthRequest(player.myWeb, own, "MEDIA-SERVER.example", "videos");
        assertEquals("viewer:stars-pass", own.answer);
        RecordingAuthHandler other = new RecordingAuthHandler();
        // Any other host is refused through cancel().
        client.onReceivedHttpAuthRequest(player.myWeb, other, "other.example", "videos");
        assertEquals("cancelled", other.answer);

        // Two history entries make canGoBack() true, so the first back press steps back in the
        // WebView and leaves the activity open. One entry then remains, so the second press
        // finishes it.
        shadowOf(player.myWeb).pushEntryToHistory(shadowOf(player.myWeb).getLastLoadedUrl());
        shadowOf(player.myWeb).pushEntryToHistory("http://media-server.example/play/stars/more.html");
        player.onBackPressed();
        assertEquals(1, shadowOf(player.myWeb).getGoBackInvocations());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
