/*
 * Holds one episode from the episode list request; the response is mapped onto these fields by
 * name, and AnimeAdapter and AnimeActivity read them directly or through the accessors.
 */
package dorlevel.com.dorlevel;

public class AnimeModel {

    /**
     * Episode id; AnimeAdapter appends it to the table name to build the watched preference key.
     */
    public int  EID;
    public String Code;
    public String Poster;
    public String Password;
    public String Username;

    public String Title;
    /**
     * Shown as the view count on each episode row.
     */
    public int Views;

    public  int getEID()
    {
        return  EID;
    }
    public void setEID(int newid)
    {
        EID=newid;
    }

    public  String getTitle()
    {
        return  Title;
    }
    public void setTitle(String NewTitle)
    {
        Title=NewTitle;
    }

    public  int getViews()
    {
        return  Views;
    }
    public void setViews(int NewViews)
    {
        Views=NewViews;
    }

    public  String getCode()
    {
        return  Code;
    }
    public void setCode(String NewCode)
    {
        Code=NewCode;
    }

    public  String getPoster()
    {
        return  Poster;
    }
    public void setPoster(String NewPoster)
    {
        Poster=NewPoster;
    }

    public  String getUsername()
    {
        return  Username;
    }
    public void setUsername(String NewUsername)
    {
        Username=NewUsername;
    }

    public  String getPassword()
    {
        return  Password;
    }
    public void setPassword(String NewPassword)
    {
        Password=NewPassword;
    }
}
