/*
 * Each test builds and resumes MainActivity through start, reads rows by adapter position with
 * row, and drives links through open; tearDown destroys the activity and resets
 * SalahTimeManager.instance and the default locale so tests stay independent. The 480dp-wide,
 * 2000dp-tall qualifier gives a known grid width and room for all five rows to be laid out.
 */
package app.listing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alfafaa.connect.MainActivity;
import com.alfafaa.connect.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.prayer.SalahTimeManager;
import app.util.LocaleUtils;

/** The listing screen's rows, the web view's links and the app language, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class ListingScreenTest {
    /**
     * Captured when the test instance is built so tearDown can restore it.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Running pending main-looper work lets posted layout and binding finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView listing = controller.get().findViewById(R.id.listingView);
        // Null for a row that is not laid out, which the 2000dp height avoids for these five rows.
        return listing.findViewHolderForAdapterPosition(position);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Cleared after destroy so the next test does not find the previous run's manager.
        SalahTimeManager.instance = null;
        Locale.setDefault(locale);
    }

    @Test
    public void listingShowsFiveRowsAndCategoryGrid() {
        start();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) controller.get().findViewById(R.id.listingView)).getAdapter();
        int[] types = {ListingItem.CARD, ListingItem.CATEGORY_GRID, ListingItem.IMAGE, ListingItem.ADVERT, ListingItem.ADD_LISTING};
        assertEquals(types.length, adapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        // 480dp wide: (480 - 30) / 75 columns
        assertEquals(6, ((ListingAdapter) adapter).spanCount);
        ListingAdapter.CategoryGridViewHolder grid = (ListingAdapter.CategoryGridViewHolder) row(1);
        assertEquals("Categories", grid.titleView.getText().toString());
        assertEquals(6, ((GridLayoutManager) grid.categoryList.getLayoutManager()).getSpanCount());
        // Eight names from the categories array, the first being Restaurants.
        assertEquals(8, grid.categoryList.getAdapter().getItemCount());
        assertEquals("Restaurants", ((TextView) grid.categoryList.getChildAt(0)).getText().toString());
    }

    @Test
    public void imageTapOpensDrawer() {
        start();
        // A tap on the image row is expected to open the start drawer.
        row(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) controller.get().findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void adRowRequestsAnAd() {
        start();
        // A non-null request shows the ad row asked for an ad while it was bound.
        assertNotNull(((AdManagerAdView) row(3).itemView).request);
    }

    @Test
    public void addListingLoadsPageInWebView() {
        start();
        ((ListingAdapter.AddListingViewHolder) row(4)).addButton.performClick();
        WebView webView = controller.get().findViewById(R.id.webView);
        assertEquals("https://directory.example/add-listing/", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * The proxy answers every WebResourceRequest method with the parsed Uri, which is enough
     * because the client passes on only getUrl. The client's answer must equal handled, and the
     * returned intent is whatever the activity started, or null.
     */
    private Intent open(String url, boolean handled) {
        WebView webView = controller.get().findViewById(R.id.webView);
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        assertEquals(url, handled, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void webViewLinksAreRouted() {
        start();
        // A mailto link becomes a send intent with the address in EXTRA_EMAIL; a tel link becomes
        // a dial intent.
        Intent mail = open("mailto:info@directory.example", true);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@directory.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(Intent.ACTION_DIAL, open("tel:+8801700000000", true).getAction());
        // Store, video, tg, whatsapp and maps links each leave the web view and open as a view
        // intent on the same URL.
        for (String url : new String[]{"market://details?id=x.y", "https://play.google.com/store/apps/details?id=x.y",
                "https://www.youtube.com/watch?v=abc", "tg://resolve?domain=x", "whatsapp://send?text=hi",
                "https://maps.google.com/?q=dhaka"}) {
            Intent intent = open(url, true);
            assertEquals(url, Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // These are expected to stay inside the web view: false and no intent started.
        for (String url : new String[]{"https://appsite.example/page", "https://www.bkash.com/pay",
                "https://site-example.translate.goog/"}) {
            assertNull(url, open(url, false));
        }
        // Any other site opens as a view intent whose selector requires a browser app.
        Intent browser = open("https://other.example.org/news", true);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getSelector().hasCategory(Intent.CATEGORY_APP_BROWSER));
        assertEquals("https://other.example.org/news", browser.getDataString());
    }

    @Test
    public void linksWithoutTheirAppDoNotCrash() {
        start();
        // From here an intent with no matching activity is refused, and only the web store URL is
        // given a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=x.y"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With no store app, the market link is expected to return false and start the web store
        // URL instead.
        assertEquals(web.getData(), open("market://details?id=x.y", false).getData());
        // A tg link with no app is expected to count as handled and start nothing, rather than
        // crash.
        assertNull(open("tg://resolve?domain=x", true));
    }

    @Test
    public void savedLanguageIsTheActivityLocale() {
        // Saved before start so attachBaseContext reads it when the activity is created.
        LocaleUtils.saveLanguage(RuntimeEnvironment.getApplication(), "bn");
        MainActivity activity = start();
        assertEquals("bn", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
