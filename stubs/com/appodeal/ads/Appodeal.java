// Stand-in for the Appodeal ads SDK: the members the app calls; it shows nothing.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER_BOTTOM = 8;
    public static final int NON_SKIPPABLE_VIDEO = 128;

    /**
     * Always false here; Appodeal's show returns whether an ad was shown.
     */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void hide(Activity activity, int adTypes) {
    }
}
