// Stand-in for the AdColony ads SDK: the type the app names; it shows nothing.
package com.adcolony.sdk;

public class AdColonyInterstitial {
}
