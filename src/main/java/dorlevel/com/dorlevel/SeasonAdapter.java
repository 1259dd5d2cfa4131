package dorlevel.com.dorlevel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one season title per row using custom_cell_season. It wraps the same list that
 * SeasonActivity fills.
 */
public class SeasonAdapter extends ArrayAdapter<String> {

    public SeasonAdapter(Context context, ArrayList<String> seasonString) {
        // The resource id is 0 because getView inflates its own layout, so ArrayAdapter never
        // builds a default row.
        super(context, 0, seasonString);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String SingleSeason = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_season, parent, false);
        }
        // Lookup view for data population
        TextView Title = (TextView) convertView.findViewById(R.id.Title);
        final Typeface font = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        // Populate the data into the template view using the data object
        Title.setText(SingleSeason);
        Title.setTypeface(font);
        // Return the completed view to render on screen
        return convertView;
    }

}
