/*
 * Carries one favourite's values as strings for XCSQLite.AddAnime, which uses the S_ constants
 * here as its ContentValues keys; these must match the column names created in XCSQLite.onCreate.
 * The constants are instance fields, so they are read through an animesTable object.
 */
package dorlevel.com.dorlevel;

class animesTable {

    String Title;
    /**
     * Total, SeasonBased and Seasons are stored as given but read back with Integer.parseInt, so
     * they must hold whole numbers.
     */
    String Total;
    String TableName;
    String Icon;
    String Type;
    String Poster;
    String SeasonBased;
    String Seasons;

    public final String S_SID = "SID";
    public final String S_TITLE = "Title";
    public final String S_TOTAL = "Total";
    public final String S_STABLENAME = "STableName";
    public final String S_ICON = "Icon";
    public final String S_STYPE = "SType";
    public final String S_SPOSTER = "SPoster";
    public final String S_SSEASONBASED = "SSeasonBased";
    public final String S_SSEASONS = "SSeasons";

    public String getTotal() { return Total; }
    public void setTotal(String Total) {this.Total = Total;}

    public String getTitle() { return Title; }
    public void setTitle(String Title) {this.Title = Title;}

    public String getTableName() { return TableName; }
    public void setTableName(String TableName) { this.TableName = TableName;}


    public String getIcon() { return Icon; }
    public void setIcon(String Icon) {this.Icon = Icon;}

    public String getType() { return Type; }
    public void setType(String Type) {this.Type = Type;}

    public String getPoster() { return Poster; }
    public void setPoster(String Poster) {this.Poster = Poster;}

    public void setSeasonBased(String SSeasonBased) {this.SeasonBased = SSeasonBased;}
    public String getSeasonBased() { return this.SeasonBased; }

    public void setSeasons(String SSeasons) {this.Seasons = SSeasons;}
    public String getSeasons() { return this.Seasons; }

}
