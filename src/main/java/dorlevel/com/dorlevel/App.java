/*
 * Runs once per process before any activity starts, filling the singletons that later screens
 * read.
 */
package dorlevel.com.dorlevel;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's start: readies ImageLoader and AndroidNetworking once and sets the category that
 * CatShowsActivity lists.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader refuses displayImage calls until init has run, so this must come before any
        // grid cell is bound.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AndroidNetworking.initialize(getApplicationContext());
        // The category's id and name come from resources, so a build can list another category by
        // changing only those values.
        AppBuilder.getInstance().setCatID(getResources().getInteger(R.integer.cat_id));
        AppBuilder.getInstance().setCatName(getString(R.string.cat_name));
    }
}
