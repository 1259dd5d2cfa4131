// Stand-in for Google Mobile Ads: the type the app names; it shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {
}
