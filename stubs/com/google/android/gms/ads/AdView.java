// Stand-in for the ad network's banner AdView: a plain view that accepts a request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepts the request; no ad server fills the banner. */
    public void loadAd(AdRequest request) {
    }
}
