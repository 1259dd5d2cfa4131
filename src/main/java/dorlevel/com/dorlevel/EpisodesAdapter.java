/*
 * Binds each TotalModel to one grid cell. It reuses the recycled cell when one is given, and
 * otherwise inflates custom_cell_show. It then sets the title in the stc.otf font and hands the
 * icon URL to ImageLoader, which fills the cell's ImageView later.
 */
package dorlevel.com.dorlevel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows one series per grid cell of CatShowsActivity, with its title and Icon image.
 */
public class EpisodesAdapter extends ArrayAdapter<TotalModel> {

    public EpisodesAdapter(Context context, ArrayList<TotalModel> shows) {
        // The resource id is 0 because getView inflates its own layout, so ArrayAdapter's default
        // view creation is never reached.
        super(context, 0, shows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TotalModel show = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_show, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.Title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.Icon);
        // The font is read from assets on every bind, for new and recycled cells alike.
        Typeface custom_font = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        title.setText(show.getTitle());
        title.setTypeface(custom_font);
        // ImageLoader ties each load to its ImageView, so when a cell is recycled its earlier load
        // does not land on the new series.
        ImageLoader.getInstance().displayImage(show.getIcon(), icon);
        return convertView;
    }
}
