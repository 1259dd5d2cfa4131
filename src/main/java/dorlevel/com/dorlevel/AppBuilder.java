/*
 * Holds in-memory state that activities pass to each other through one lazily created shared
 * instance rather than intent extras. CatShowsActivity stores the chosen show, its poster and the
 * Based flag before starting the next screen, and AnimeActivity and AnimeAdapter read them back.
 * AnimeActivity in turn stores the tapped episode for ShowEpisodeActivity. All values are plain
 * fields with no checks, so a getter returns null or 0 for anything not yet set.
 */
package dorlevel.com.dorlevel;

import android.graphics.Color;

public class AppBuilder {

    private static AppBuilder instance = null;

    protected AppBuilder()
    {
        // Exists only to defeat instantiation.
    }

    /*GetInstance: For Singleton*/
    public static AppBuilder getInstance()
    {
        // Creates the instance on the first call; later calls return the same object, so every
        // setter writes to shared state.
        if(instance == null) {
            instance = new AppBuilder();
        }
        return instance;
    }
    //------------------------------------------------------------------

    /*CatID holder*/private int catid;
    public void setCatID(int newid)
    {
        this.catid=newid;
    }
    public int getCatID()
    {
        return this.catid;
    }


    /*Cat name holder*/private String catname;
    public void setCatName(String newname)
    {
        this.catname=newname;
    }
    public String getCatname()
    {
        return this.catname;
    }


    /*Top poster link holder*/private String TopPosterImageLink;
    public void setTopPoster(String link)
    {
        this.TopPosterImageLink=link;
    }
    public String getTopPoster()
    {
        return this.TopPosterImageLink;
    }



    /*Cartoon table holder*/private String CartoonTable;
    public String getCartoonTable()
    {
        return CartoonTable;
    }
    public void setCartoonTable(String table)
    {
         CartoonTable=table;
    }

    /*App Name holder*/
    private String AppTitle;
    public String getAppTitle()
    {
        return AppTitle;
    }
    public void setAppTitle(String title)
    {
        AppTitle=title;
    }

    /*App Color holder*/
    private Color AppColor;
    public Color getAppColor()
    {
        return AppColor;
    }
    public void setAppColor(Color Color)
    {
        AppColor=Color;
   }

    /*App Based holder*/
    private int Based;
    /**
     * 0 means the show's own table is used; any other value makes AnimeActivity and AnimeAdapter
     * use CartoonTable instead. CatShowsActivity sets 1 for season-based shows.
     */
    public int getBased()
    {
        return Based;
    }
    public void setBased(int based)
    {
        Based=based;
    }

    /*App from Web holder*/
    private Boolean AppFromWeb;
    public Boolean getAppFromWeb()
    {
        return AppFromWeb;
    }
    public void setAppFromWeb(Boolean fromWeb)
    {
        AppFromWeb=fromWeb;
    }


    /*Selected Episode holder*/
    private AnimeModel SEpisode;
    public AnimeModel getSEpisode()
    {
        return SEpisode;
    }

    public void setSEpisode(AnimeModel episode)
    {
        SEpisode=episode;
    }


    /*Selected show holder*/
    private TotalModel STotal;

    public TotalModel getSTotal()
    {
        return STotal;
    }

    public void setSTotal(TotalModel total)
    {
        STotal=total;
    }

}
