// Stand-in for the Google Mobile Ads SDK, which is not served here: a plain stand-in that lets
// the app's code run, holding only what the app calls. It fetches and shows no ads.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in's requests carry nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
