/*
 * Shows one selected show's episodes. onCreate reads the chosen show from the AppBuilder singleton
 * and builds a list whose header holds the poster, the favourite button and the episode count.
 * loadJSON then fetches the episode list and appends it to the same ArrayList that AnimeAdapter
 * draws from. Counters in the shared preferences file pace the full-screen ads across openings,
 * and a per-show preference key together with the XCSQLite store keeps the favourite state.
 * Tapping an episode stores it in AppBuilder before starting ShowEpisodeActivity.
 */
package dorlevel.com.dorlevel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColonyInterstitial;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AnimeActivity extends AppCompatActivity {
    /**
     * Mirrors the favourite preference for this show; the click handler branches on it, so
     * onCreate must set it to match the stored key value.
     */
    Boolean favState =false;
    XCSQLite sql;
    /**
     * Backing list handed to AnimeAdapter; the network callback appends to it in place, which is
     * why notifyDataSetChanged alone refreshes the rows.
     */
    public ArrayList<AnimeModel> episodes;
    AnimeAdapter adapter;
    Button FavButton;
    ListView mainList;
    Boolean SeasonsBased =false;
    ImageView TopPosterImage;
    TextView totalEpisodesCount;
    private ProgressBar spinner;
    InterstitialAd mInterstitialAd;
    private AdColonyInterstitial ad;
    /**
     * Runs again when this screen returns to the foreground, for example after an episode screen;
     * re-binding the rows makes AnimeAdapter reread the watched flags from preferences. adapter is
     * set here because onCreate always runs first.
     */
    protected void onStart(){
        super.onStart();
        adapter.notifyDataSetChanged();
        Appodeal.show(this,Appodeal.BANNER_BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sql =new XCSQLite(this);

        setContentView(R.layout.activity_anime);
        Appodeal.show(this,Appodeal.BANNER_BOTTOM);

        SharedPreferences prefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // "adscol" counts openings: values below 23 are incremented, and reading 23 shows the
        // video and resets the count, so starting from 0 the video appears on every 24th opening.
        int adscol = prefs.getInt("adscol", 0); //0 is the default value.
        if (adscol==23) {

            Appodeal.show(this,Appodeal.NON_SKIPPABLE_VIDEO);

            editor.putInt("adscol", 0);
            editor.apply();
        } else
        {
            int next=adscol+1;
            editor.putInt("adscol", next);
            editor.apply();

        }



        // The selected show must be stored by the caller before this activity starts, because
        // every later step dereferences it.
        model=AppBuilder.getInstance().getSTotal();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout v = (RelativeLayout) getSupportActionBar().getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.mytext);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "stc.otf");
        textView.setTypeface(custom_font);
        textView.setText(model.getTitle());
        if (model.getSSeasonBased()==1)
        {
            SeasonsBased=true;
        } else
        {
            SeasonsBased=false;
        }

        // Same pacing with a second counter. From 0, the first five openings write 1 to 5, and the
        // sixth reads 5, shows the interstitial and resets to 0.
        int ads = prefs.getInt("ads", 0); //0 is the default value.
        if(ads==5) {
            Appodeal.show(this,Appodeal.INTERSTITIAL);
            editor.putInt("ads", 0);
            editor.commit();
        }else
        {
            int next=ads+1;
            editor.putInt("ads", next);
            editor.commit();
        }
        episodes = new ArrayList<AnimeModel>();
        adapter = new AnimeAdapter(this, episodes);
        mainList = (ListView) findViewById(R.id.mainList);
        spinner=(ProgressBar)findViewById(R.id.loadingAnime);
        // Inflated against the list so layout params come from the ListView, but not attached; the
        // list adds it as a header further down.
        ViewGroup header=(ViewGroup)getLayoutInflater().inflate(R.layout.animeheader, mainList, false);
        TopPosterImage=(ImageView) header.findViewById(R.id.TopViewPoster);
        FavButton=(Button)header.findViewById(R.id.AddFavButton);
        totalEpisodesCount=(TextView)header.findViewById(R.id.HowmanyText);

        // The favourite flag is keyed by the show's table name. 0 or absent means not a favourite;
        // any other value counts as one and is rewritten as 1000, so the key always ends up
        // holding 0 or 1000.
        int fav=prefs.getInt(model.getSTableName(), 0); //0 is the default value.
        FavButton.setTextColor(Color.WHITE);
        if (fav==0)
        {
            //show add button
            FavButton.setText("أضافة للمفضلة");
            FavButton.setBackgroundColor(Color.argb(255, 235, 143, 56));
            editor.putInt(model.getSTableName(), 0);
            editor.apply();
            favState=false;
        } else

        {
            //show delete button
            FavButton.setText("الحذف من المفضلة");
            FavButton.setBackgroundColor(Color.argb(255, 235, 99, 102));
            editor.putInt(model.getSTableName(), 1000);
            editor.apply();
            favState=true;


        }
        totalEpisodesCount.setTypeface(custom_font);
        totalEpisodesCount.setBackgroundColor(Color.argb(150, 0, 0, 0));
        FavButton.setTypeface(custom_font);


        // Keeps favState, the preference key and the database row changing together. Adding copies
        // the show's fields into an animesTable, turning numbers into strings; removing deletes by
        // table name only.
        FavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //set fav
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                if (favState==false)
                {
                    FavButton.setText("الحذف من المفضلة");
                    FavButton.setBackgroundColor(Color.argb(255, 235, 99, 102));
                    editor.putInt(model.getSTableName(), 1000);
                    editor.apply();
                    favState=true;

                    animesTable anime=new animesTable();
                    anime.setTitle(model.getTitle());
                    anime.setTotal(String.valueOf(model.getTotal()));
                    anime.setIcon(model.getIcon());
                    anime.setTableName(model.getSTableName());
                    anime.setType(model.getSType());
                    anime.setPoster(model.getSPoster());
                    anime.setSeasonBased(String.valueOf(model.getSSeasonBased()));
                    anime.setSeasons(String.valueOf(model.getSSeasons()));

                    sql.AddAnime(anime);
                } else {
                    FavButton.setText("أضافة للمفضلة");
                    editor.putInt(model.getSTableName(), 0);
                    editor.apply();
                    FavButton.setBackgroundColor(Color.argb(255, 235, 143, 56));
                    favState=false;
                    sql.DeleteAnime(model.getSTableName());
                }
            }
        });




        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(AppBuilder.getInstance().getTopPoster(), TopPosterImage);
        // The header is added before setAdapter, which older Android versions require; passing
        // false makes it unclickable, so item clicks only come from episode rows.
        mainList.addHeaderView(header, null, false);
        mainList.setAdapter(adapter);
        // The networking library is initialised before loadJSON issues its request.
        AndroidNetworking.initialize(getApplicationContext());
        spinner.setVisibility(View.VISIBLE);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one because of the header view
                AppBuilder.getInstance().setSEpisode(episodes.get(position-1));

                Intent intent= new Intent(AnimeActivity.this,ShowEpisodeActivity.class);
                startActivity(intent);
            }
        });

        loadJSON();
    }

    private TotalModel model;
    private TotalModel parseModel;
    /**
     * Picks the show key by AppBuilder's Based flag: 0 uses this show's own table name, any other
     * value uses the cartoon table stored in AppBuilder. The response is parsed as a list of
     * AnimeModel.
     */
    private void loadJSON() {
        String url;
        if (AppBuilder.getInstance().getBased()==0)
        {
            url= "http://media-host.example/apps/anime/byShow.php?show=" +model.STableName;
        } else
        {
            url= "http://media-host.example/apps/anime/byShow.php?show=" +AppBuilder.getInstance().getCartoonTable() ;
        }
        AndroidNetworking.get(url)
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(
                        new TypeToken<List<AnimeModel>>(){},
                        new ParsedRequestListener<List<AnimeModel>>() {
                            @Override
                            public void onResponse(List<AnimeModel> s) {
                                // Appends to the adapter's list; the spinner is hidden and the
                                // count text set only on a successful response.
                                for (AnimeModel episode : s) {
                                    episodes.add(episode);
                                }
                                spinner.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                totalEpisodesCount.setText("عدد الحلقات: "+episodes.size()+"");
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the spinner stays visible and the list stays empty;
                                // only the toast reports it.
                                Toast.makeText(getApplicationContext(),"Network Error: Check Internet Connection",Toast.LENGTH_LONG).show();

                            }
                        });

    }


}
