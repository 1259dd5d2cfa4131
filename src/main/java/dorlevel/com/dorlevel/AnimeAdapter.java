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

    private TotalModel total=AppBuilder.getInstance().getSTotal();
    Context mine;

    public AnimeAdapter(Context context, ArrayList<AnimeModel> mitem)
    {
        super(context, 0, mitem);
        mine=context;

    }

    ImageView topPoster;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnimeModel items=getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_anime, parent, false);
        }

        TextView title=(TextView) convertView.findViewById(R.id.Title);
        TextView Views=(TextView) convertView.findViewById(R.id.Views);
        ImageView poster=(ImageView) convertView.findViewById(R.id.Poster);
        ImageView Eye=(ImageView)convertView.findViewById(R.id.Eye);
        SharedPreferences prefs = mine.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        int fav;
        if (AppBuilder.getInstance().getBased()==0) {

            fav = prefs.getInt(total.STableName+items.EID, 0); //0 is the default value.
        } else {
            fav = prefs.getInt(AppBuilder.getInstance().getCartoonTable()+items.EID, 0); //0 is the default value.
        }
        System.out.println(total.STableName+items.EID);

        if (fav==0) {
            Eye.setImageResource(R.mipmap.eyewatched);
        }
            else
        {
            Eye.setImageResource(R.mipmap.eye);
        }

        String sulrimage;
        if (AppBuilder.getInstance().getBased()==0) {
            sulrimage = "http://media-host.example/apps/" + total.STableName + "/Poster/" + items.Poster + ".jpg";
        } else
        {
            sulrimage = "http://media-host.example/apps/" + AppBuilder.getInstance().getCartoonTable() + "/Poster/" + items.Poster + ".jpg";
        }



        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(sulrimage, poster);

        Typeface custom_font = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        title.setText(items.Title);
        title.setTypeface(custom_font);
        Views.setText("مشاهدات:"+items.Views);
        Views.setTypeface(custom_font);

        return convertView;
    }

}
