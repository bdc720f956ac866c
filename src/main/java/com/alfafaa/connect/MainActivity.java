/*
 * Builds the listing screen. onCreate publishes this activity and the application statically,
 * routes the web view's links through UrlHandler, fills the listing RecyclerView with five rows in
 * a fixed order, and may refresh the location in the background. setupNavigationDrawer and
 * loadUrlInWebView open the drawer and the web view on request, reaching this activity through
 * getInstance, and onDestroy stops the shared SalahTimeManager.
 */
package com.alfafaa.connect;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alfafaa.connect.utils.App;

import java.util.ArrayList;
import java.util.Arrays;

import app.category.CategoryItem;
import app.listing.ListingAdapter;
import app.listing.ListingItem;
import app.location.GeoResult;
import app.location.LocationListener2;
import app.location.LocationProvider;
import app.location.LocationRequester;
import app.prayer.PrayerSettings;
import app.prayer.SalahTimeManager;
import app.util.LocaleUtils;
import app.util.PermissionHelper;
import app.util.UrlHandler;

/**
 * The listing screen: the prayer card, the category grid, an image, an ad and the add-listing
 * button, with a navigation drawer and a web view for pages.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read through getInstance; it stays null until the first onCreate runs.
     */
    private static MainActivity instance;
    private DrawerLayout drawerLayout;
    private WebView webView;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before the activity uses it makes every resource lookup,
        // including the strings read in onCreate, use the saved language.
        super.attachBaseContext(LocaleUtils.applySavedLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both statics are set before setContentView and the adapter, so anything created later in
        // onCreate finds them set.
        instance = this;
        App.setInstance(getApplication());
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        webView = findViewById(R.id.webView);
        // Each navigation asks UrlHandler; returning true keeps the WebView from loading the URL
        // itself, while false lets it load in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only the URL string is passed on, not the rest of the request.
                return UrlHandler.shouldOverrideUrl(view, request.getUrl().toString());
            }
        });

        // Row order fixes adapter positions: card 0, category grid 1, image 2, advert 3,
        // add-listing 4.
        ArrayList<ListingItem> items = new ArrayList<>();
        items.add(new ListingItem(ListingItem.CARD));
        // The grid's names come from the categories string array, wrapped by Arrays.asList, so the
        // list has a fixed size.
        items.add(new ListingItem(new CategoryItem(getString(R.string.category_title),
                Arrays.asList(getResources().getStringArray(R.array.categories))), ListingItem.CATEGORY_GRID));
        items.add(new ListingItem(ListingItem.IMAGE));
        items.add(new ListingItem(ListingItem.ADVERT));
        items.add(new ListingItem(ListingItem.ADD_LISTING));
        RecyclerView listingView = findViewById(R.id.listingView);
        listingView.setLayoutManager(new LinearLayoutManager(this));
        listingView.setAdapter(new ListingAdapter(items, this));

        // Runs after the adapter is set; its result arrives later through the listener.
        updateLocationIfAuto();
    }

    /**
     * With auto update on and location permission held, the location is fetched quietly and
     * stored, which recomputes the prayer times.
     */
    private void updateLocationIfAuto() {
        // Returns early when auto update is off or fine location permission is not granted, so no
        // location request starts from here.
        if (!PrayerSettings.isLocationAutoUpdate(this)
                || PermissionHelper.isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        new LocationProvider().get(this, false, new LocationListener2() {
            @Override
            public void onSuccess(GeoResult result) {
                // Coordinates are stored as one string, e.g. 23.8 and 90.4 become "23.8,90.4",
                // together with the address.
                PrayerSettings.setLatLonAddress(MainActivity.this, result.getLatitude() + "," + result.getLongitude(), result.getAddress());
            }

            @Override
            public void onFailure(LocationRequester.LocationStatus status, String message) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to PermissionHelper with the request code after the default
        // handling.
        PermissionHelper.onRequestResult(this, grantResults, requestCode);
    }

    public void setupNavigationDrawer() {
        // Opens the start-side drawer at once, without animation.
        drawerLayout.openDrawer(GravityCompat.START, false);
    }

    public void loadUrlInWebView(String url) {
        // The web view is made visible before the load starts.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The shared SalahTimeManager is stopped only if one exists; super.onDestroy comes last.
        if (SalahTimeManager.instance != null) {
            SalahTimeManager.instance.stop();
        }
        super.onDestroy();
    }
}
