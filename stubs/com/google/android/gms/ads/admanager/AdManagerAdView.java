// Stand-in for the ad service's ad view: no ads are served here; it keeps the request it was given.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdManagerAdView extends FrameLayout {
    public AdManagerAdRequest request;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores only; the real view fetches an ad.
     */
    public void loadAd(AdManagerAdRequest request) {
        this.request = request;
    }
}
