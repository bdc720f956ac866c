/*
 * Keeps a single AdLoader, created lazily on the first getInstance call, and fills an Ad Manager
 * ad view by calling loadAd with a default request that is built anew on every load.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Requests ads into the listing's ad views.
 */
public class AdLoader {
    private static AdLoader instance;

    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void load(AdManagerAdView adView) {
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
