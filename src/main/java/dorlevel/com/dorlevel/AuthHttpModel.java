/*
 * Its value is compared with auth hosts, and the comparison ignores case.
 */
package dorlevel.com.dorlevel;

/**
 * The media server's host, looked for in an episode's URL by ShowEpisodeActivity.
 */
public class AuthHttpModel {

    public static final String HOST = "media-server.example";
}
