// Stand-in for the Google Mobile Ads SDK, which is not served here: a plain stand-in that lets
// the app's code run, holding only what the app calls. It fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; loadAd keeps the request and leaves the banner blank. */
public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK's AdView fetches and shows a banner; this one only stores the request.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
