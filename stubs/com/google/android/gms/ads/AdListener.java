// Stand-in for the Google Mobile Ads SDK, which is not served here: a plain stand-in that lets
// the app's code run, holding only what the app calls. It fetches and shows no ads.
package com.google.android.gms.ads;

/** Told what becomes of an ad; each call does nothing unless the app overrides it. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
