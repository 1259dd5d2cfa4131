/*
 * Shows the seasons of the show held in AppBuilder's getSTotal model as a list under a poster
 * header, and opens the episode screen for a tapped season. onCreate sets a custom action-bar
 * title, builds the header, attaches the adapter to an empty list, then fills that list with one
 * label per season and notifies the adapter. A tap turns the row position into a table name,
 * stores it in AppBuilder and passes it to AnimeActivity under the "TABLE" extra.
 */
package dorlevel.com.dorlevel;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SeasonActivity extends AppCompatActivity {

    ListView mainList;
    private ArrayList<String> Seasons;
    private ProgressBar spinner;
    private Bundle extras;
    ImageView TopPosterImage;
    TextView totalEpisodesCount;
    SeasonAdapter adapter;
    Button FavButton;
    private TotalModel model;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_season);
            // Reads the shared model from the AppBuilder singleton, which must already be set: its
            // Title, STableName and SSeasons are dereferenced below.
            model = AppBuilder.getInstance().getSTotal();
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.nav_ttile);
            RelativeLayout view =(RelativeLayout) getSupportActionBar().getCustomView();
            TextView title = (TextView) view.findViewById(R.id.mytext);
            final Typeface font = Typeface.createFromAsset(this.getAssets(), "stc.otf");
            title.setTypeface(font);
            title.setText(model.Title);
            extras = getIntent().getExtras();
            String SeasonTable = (String) extras.get("TABLE");
            Seasons = new ArrayList<>();
            adapter = new SeasonAdapter(this, Seasons);
            mainList = (ListView) findViewById(R.id.mainListSeason);
            View header = getLayoutInflater().inflate(R.layout.animeheader, mainList, false);
            TopPosterImage = (ImageView) header.findViewById(R.id.TopViewPoster);
            FavButton = (Button) header.findViewById(R.id.AddFavButton);
            totalEpisodesCount = (TextView) header.findViewById(R.id.HowmanyText);
            // Shows zero only until the season loop at the end of onCreate has run, after which
            // the label is rewritten with the real count.
            totalEpisodesCount.setText("عدد الأجزاء: " + 0);
            totalEpisodesCount.setTypeface(font);
            totalEpisodesCount.setBackgroundColor(Color.argb(150, 0, 0, 0));
            FavButton.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(AppBuilder.getInstance().getTopPoster(), TopPosterImage);
            // Passing false for isSelectable keeps the header out of item clicks, but it still
            // takes list position 0.
            mainList.addHeaderView(header, null, false);
            mainList.setAdapter(adapter);
            mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position counts the header, so the first season is 1
                    String cartoonTable = model.STableName + i;
                    // ShowEpisodeActivity reads this back through getCartoonTable when getBased()
                    // is non-zero.
                    AppBuilder.getInstance().setCartoonTable(cartoonTable);
                    Intent intent = new Intent(SeasonActivity.this, AnimeActivity.class);
                    intent.putExtra("TABLE", cartoonTable);
                    startActivity(intent);
                }
            });
            // Labels are numbered from 1 to match the click positions: with SSeasons = 3 the rows
            // read 1 to 3, and tapping the third row yields STableName + "3".
            for (int i = 0; i < model.SSeasons; i++) {
                Seasons.add( model.getTitle() + " جزء " + (i + 1));
            }
            totalEpisodesCount.setText("عدد الأجزاء: " + Seasons.size());
            adapter.notifyDataSetChanged();
        }

}
