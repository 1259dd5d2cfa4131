package dorlevel.com.dorlevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XCSQLiteTest {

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

    @Test
    public void favouritesRoundTripAndDelete() {
        XCSQLite sql = new XCSQLite(RuntimeEnvironment.getApplication());
        sql.AddAnime(anime("one", "tableOne", "0", "0"));
        sql.AddAnime(anime("two", "tableTwo", "1", "2"));
        assertEquals(2, sql.numberOfRows());

        List<TotalModel> all = sql.getAllAnimes();
        TotalModel two = all.get(1);
        assertEquals("two", two.getTitle());
        assertEquals(12, two.getTotal());
        assertEquals("tableTwo", two.getSTableName());
        assertEquals("http://media-host.example/apps/tableTwo/Icon.jpg", two.getIcon());
        assertEquals("anime", two.getSType());
        assertEquals("http://media-host.example/apps/tableTwo/SPoster.jpg", two.getSPoster());
        assertEquals(1, two.getSSeasonBased());
        assertEquals(2, two.getSSeasons());

        sql.DeleteAnime("tableOne");
        assertEquals(1, sql.numberOfRows());
        assertEquals("tableTwo", sql.getAllAnimes().get(0).getSTableName());
    }
}
