/*
 * Holds one show's fields, as read from the favourites table by XCSQLite.getAllAnimes or set by
 * callers. Fields are package-private, so SeasonActivity and ShowEpisodeActivity read Title,
 * STableName and SSeasons directly as well as through getters. STableName is the prefix of the
 * season and episode table names, and SSeasons sets how many season rows are listed.
 */
package dorlevel.com.dorlevel;

public class TotalModel {

    int  SID;

    public int getSID() { return SID; }
    public void setSID(int SID) {this.SID = SID;}

    int Total;

    public int getTotal() { return this.Total; }
    public void setTotal(int Total) {this.Total = Total;}

    String Title;

    public String getTitle() { return this.Title; }
    public void setTitle(String Title) {this.Title = Title;}

    String STableName;

    public String getSTableName() { return this.STableName; }
    public void setSTableName(String STableName) { this.STableName = STableName;}


    String Icon;

    public String getIcon() { return this.Icon; }
    public void setIcon(String Icon) {this.Icon = Icon;}

    String SType;

    public String getSType() { return this.SType; }
    public void setSType(String SType) {this.SType = SType;}

    String SPoster;

    public String getSPoster() { return this.SPoster; }
    public void setSPoster(String SPoster) {this.SPoster = SPoster;}

    int SSeasonBased;

    public void setSSeasonBased(int SSeasonBased) {this.SSeasonBased = SSeasonBased;}
    public int getSSeasonBased() { return this.SSeasonBased; }

    int SSeasons;

    public void setSSeasons(int SSeasons) {this.SSeasons = SSeasons;}
    public int getSSeasons() { return this.SSeasons; }

}
