/*
 * Lists the shows of the category whose id and name are held in AppBuilder, in a grid fed by
 * EpisodesAdapter. onCreate sets up the banner, title and grid, then loadJSON fetches the
 * category's shows and appends them to the list the adapter holds. Tapping a show records it, its
 * poster and a Based flag in AppBuilder, then opens either the episode list or the season screen
 * depending on whether the show is season-based.
 */
package dorlevel.com.dorlevel;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CatShowsActivity extends AppCompatActivity
 {
    ProgressBar spinner;
    /**
     * The same ArrayList given to EpisodesAdapter; it is filled only by loadJSON.
     */
    public ArrayList<TotalModel> shows;
    EpisodesAdapter adapter;
    GridView mainList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_shows);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout v = (RelativeLayout) getSupportActionBar().getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.mytext);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "stc.otf");
        textView.setTypeface(custom_font);
        textView.setText(AppBuilder.getInstance().getCatname());

        spinner=(ProgressBar)findViewById(R.id.loading);
        spinner.setVisibility(View.VISIBLE);
        shows = new ArrayList<TotalModel>();
        adapter = new EpisodesAdapter(this, shows);
        mainList = (GridView) findViewById(R.id.mainTableView);
        mainList.setAdapter(adapter);

        /*To fix the number of columns as per the device resolution*/
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The width is in pixels of the default display: 720 or 768 gives 3 columns, 1080 gives 4.
        if (width<=768)
        {
            mainList.setNumColumns(3);
        }else
        {
            mainList.setNumColumns(4);
        }

        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // AppBuilder is updated before startActivity because the target screen reads the
                // show and poster in its onCreate. A seasonbased value of 0 opens AnimeActivity
                // with Based 0; any other value opens SeasonActivity with Based 1.
                int seasonbased=shows.get(position).getSSeasonBased();
                AppBuilder.getInstance().setSTotal(shows.get(position));
                String table=shows.get(position).getSTableName();
                AppBuilder.getInstance().setTopPoster(shows.get(position).getSPoster());
                if (seasonbased==0) {

                    AppBuilder.getInstance().setBased(0);

                    Intent intent=new Intent(CatShowsActivity.this,AnimeActivity.class);
                    intent.putExtra("TABLE",table);
                    startActivity(intent);
                } else
                {
                    AppBuilder.getInstance().setBased(1);

                    Intent intent=new Intent(CatShowsActivity.this,SeasonActivity.class);
                    intent.putExtra("TABLE",table);
                   startActivity(intent);
                }


            }
        });

        loadJSON();
        registerForContextMenu(mainList);
    }



    /**
     * Requests the shows for the category id stored in AppBuilder and parses the response as a
     * list of TotalModel.
     */
    private void loadJSON() {
        String url= "http://media-host.example/apps/anime/byCat.php?cid="+AppBuilder.getInstance().getCatID() ;
        AndroidNetworking.get(url)
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(
                        new TypeToken<List<TotalModel>>(){},
                        new ParsedRequestListener<List<TotalModel>>() {
                            @Override
                            public void onResponse(List<TotalModel> s) {
                                // Appends to the adapter's list; the spinner is hidden only on
                                // success.
                                for (TotalModel show : s) {
                                    shows.add(show);
                                }
                                spinner.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the spinner keeps spinning and the grid stays empty;
                                // only the toast reports it.
                                Toast.makeText(getApplicationContext(),"Network Error: Check Internet Connection",Toast.LENGTH_LONG).show();

                            }
                        });

    }
}
