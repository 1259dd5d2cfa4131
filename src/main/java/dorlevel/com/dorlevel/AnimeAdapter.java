/*
 * Binds AnimeModel episodes to list rows for AnimeActivity, reusing recycled row views. Each row's
 * watched icon comes from a preference keyed by the current table name joined with the episode id.
 * The poster is loaded by ImageLoader from a URL built from the same table name. That name comes
 * from AppBuilder: the selected show's table when Based is 0, otherwise the cartoon table.
 */
package dorlevel.com.dorlevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AnimeAdapter extends ArrayAdapter<AnimeModel> {

    /**
     * Captured from AppBuilder when the adapter is constructed, so a show selected afterwards is
     * not seen by this instance.
     */
    private TotalModel total=AppBuilder.getInstance().getSTotal();
    Context context;

    public AnimeAdapter(Context context, ArrayList<AnimeModel> episodes)
    {
        // Resource 0 because getView inflates its own layout; the list is the caller's own object,
        // so the caller's appends appear after notifyDataSetChanged.
        super(context, 0, episodes);
        this.context=context;

    }

    ImageView topPoster;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnimeModel episode=getItem(position);

        // Inflates only when no recycled view is given; every field below is set on each call, so
        // a reused row never keeps the previous episode's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_anime, parent, false);
        }

        TextView title=(TextView) convertView.findViewById(R.id.Title);
        TextView Views=(TextView) convertView.findViewById(R.id.Views);
        ImageView poster=(ImageView) convertView.findViewById(R.id.Poster);
        ImageView Eye=(ImageView)convertView.findViewById(R.id.Eye);
        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        int watched;
        // The key is plain string concatenation, for example table "abc" and EID 7 give "abc7"; a
        // missing key reads as 0.
        if (AppBuilder.getInstance().getBased()==0) {

            watched = prefs.getInt(total.STableName+episode.EID, 0); //0 is the default value.
        } else {
            watched = prefs.getInt(AppBuilder.getInstance().getCartoonTable()+episode.EID, 0); //0 is the default value.
        }
        System.out.println(total.STableName+episode.EID);

        if (watched==0) {
            Eye.setImageResource(R.mipmap.eyewatched);
        }
            else
        {
            Eye.setImageResource(R.mipmap.eye);
        }

        String posterUrl;
        // Poster path is the table name, then "/Poster/", then the episode's Poster value, then
        // ".jpg".
        if (AppBuilder.getInstance().getBased()==0) {
            posterUrl = "http://media-host.example/apps/" + total.STableName + "/Poster/" + episode.Poster + ".jpg";
        } else
        {
            posterUrl = "http://media-host.example/apps/" + AppBuilder.getInstance().getCartoonTable() + "/Poster/" + episode.Poster + ".jpg";
        }



        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(posterUrl, poster);

        Typeface custom_font = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        title.setText(episode.Title);
        title.setTypeface(custom_font);
        Views.setText("مشاهدات:"+episode.Views);
        Views.setTypeface(custom_font);

        return convertView;
    }

}
