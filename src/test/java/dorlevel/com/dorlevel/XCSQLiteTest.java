/*
 * Round-trips favourites through XCSQLite on Robolectric's application context. animesTable rows
 * go in through AddAnime, come back as TotalModel from getAllAnimes and are removed by table name
 * through DeleteAnime. Total, season flag and season count go in as strings and come back as ints,
 * so the checks also cover that conversion. AppFlowTest reuses assertShow for the series its
 * favourite button saves.
 */
package dorlevel.com.dorlevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XCSQLiteTest {

    /**
     * The icon and poster URLs are built from the table name in the same shape that assertShow
     * expects, and every row gets a total of 12.
     */
    private static animesTable anime(String title, String table, String seasonBased, String seasons) {
        animesTable anime = new animesTable();
        anime.setTitle(title);
        anime.setTotal("12");
        anime.setTableName(table);
        anime.setIcon("http://media-host.example/apps/" + table + "/Icon.jpg");
        anime.setType("anime");
        anime.setPoster("http://media-host.example/apps/" + table + "/SPoster.jpg");
        anime.setSeasonBased(seasonBased);
        anime.setSeasons(seasons);
        return anime;
    }

    /** Checks every field of a show as AddAnime stores it, with the media server's URLs for its table. */
    static void assertShow(TotalModel show, String title, int total, String table, String type, int seasonBased, int seasons) {
        assertEquals(title, show.getTitle());
        assertEquals(total, show.getTotal());
        assertEquals(table, show.getSTableName());
        assertEquals("http://media-host.example/apps/" + table + "/Icon.jpg", show.getIcon());
        assertEquals(type, show.getSType());
        assertEquals("http://media-host.example/apps/" + table + "/SPoster.jpg", show.getSPoster());
        assertEquals(seasonBased, show.getSSeasonBased());
        assertEquals(seasons, show.getSSeasons());
    }

    @Test
    public void favouritesRoundTripAndDelete() {
        XCSQLite sql = new XCSQLite(RuntimeEnvironment.getApplication());
        sql.AddAnime(anime("one", "tableOne", "0", "0"));
        sql.AddAnime(anime("two", "tableTwo", "1", "2"));
        assertEquals(2, sql.numberOfRows());

        // Rows come back in the order they were added, so index 1 is the second one.
        List<TotalModel> all = sql.getAllAnimes();
        assertShow(all.get(1), "two", 12, "tableTwo", "anime", 1, 2);

        // Deleting by table name removes only that row, and the other moves to index 0.
        sql.DeleteAnime("tableOne");
        assertEquals(1, sql.numberOfRows());
        assertEquals("tableTwo", sql.getAllAnimes().get(0).getSTableName());
    }
}
