/*
 * Calls the util helpers directly. Covered here are language settings read back from prefs, date
 * differences and offsets, JSON round trips, delayed runs on the main looper, screen width and the
 * online check. `setUp` gives `App` the application before each test.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alfafaa.connect.utils.App;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.model.CustomMethod;

/** The helpers in util/ as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        App.setInstance(app);
    }

    @Test
    public void contentTranslationSettingsReadBack() {
        // `reset(true)` rereads the stored settings; with nothing stored, translation is off and
        // the language is "en".
        LanguageManager.getInstance().reset(true);
        assertFalse(LanguageManager.translationEnabled);
        assertEquals("en", LanguageManager.language);

        // Storing the Bangla code is expected to turn translation on and read back as "bn".
        PrefKey.CONTENT_TRNS_ISO.setValue(Language.Bangla.getCode());
        LanguageManager.getInstance().reset(true);
        assertTrue(LanguageManager.translationEnabled);
        assertEquals("bn", LanguageManager.language);
    }

    @Test
    public void dateDifferenceAndMinutes() {
        Date start = new Date(1_000_000L);
        // 90,061 s is 25 h 1 min 1 s, yet the result is "1:1:1": whole days are dropped and fields
        // are not padded.
        assertEquals("1:1:1", DateUtils.formatDifference(start, new Date(start.getTime() + 90_061_000L)));
        // With the end before the start, each field is negative: 3,661 s back gives "-1:-1:-1".
        assertEquals("-1:-1:-1", DateUtils.formatDifference(new Date(start.getTime() + 3_661_000L), start));
        // -90 minutes moves the date back 5,400,000 ms.
        assertEquals(start.getTime() - 90 * 60_000L, DateUtils.addMinutes(-90, start).getTime());
    }

    @Test
    public void jsonRoundTripAndVersionName() {
        CustomMethod method = (CustomMethod) GeneralUtils.fromJson(GeneralUtils.toJson(new CustomMethod(19.5, 17.0)), CustomMethod.class);
        assertEquals(19.5, method.getFajrAngle(), 0);
        assertEquals(17.0, method.getIshaAngle(), 0);
        // The version name comes from the test build's manifest.
        assertEquals("1.0", GeneralUtils.getVersionName(app));
    }

    @Test
    public void runDelayedRunsAfterItsDelay() {
        boolean[] ran = {false};
        // The delay is in seconds: nothing at 1,999 ms, the run at exactly 2,000 ms.
        GeneralUtils.runDelayed(2, () -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ran[0]);
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    public void screenWidthInPixels() {
        // 400 dp at xhdpi, twice the baseline density, is 800 px.
        assertEquals(800, ScreenUtils.getScreenWidth(app));
    }

    @Test
    public void onlineOnlyOverWifiOrCellular() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Capabilities with no transport count as offline.
        assertFalse(NetworkUtils.isOnline(app));
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(NetworkUtils.isOnline(app));
        // With no active network info the result is offline even though the capabilities still
        // list cellular.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isOnline(app));
    }
}
