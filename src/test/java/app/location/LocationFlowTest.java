/*
 * Runs the location jobs as a user does under Robolectric, with the main looper paused so nothing
 * runs until `idle` advances it. Most tests open the settings sheet from the first listing row and
 * tap its address field, which starts a location request. They then feed a GPS fix through the
 * shadow LocationManager and a place through `FedGeocoder`. Each test checks the stored
 * `PrayerSettings`, the field text, toasts, dialogs or started intents. `FedGeocoder.found`,
 * `PermissionHelper.dialog`, polling, the location dialog and `SalahTimeManager.instance` are
 * static, so `start` and `clearStatics` reset them around every test.
 */
package app.location;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.prayer.PrayerSettings;
import app.prayer.SalahTimeManager;
import app.prayer.SettingsDialog;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import com.alfafaa.connect.MainActivity;
import com.alfafaa.connect.R;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** Location jobs as a user runs them from MainActivity's prayer settings sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationFlowTest.FedGeocoder.class)
public class LocationFlowTest {
    /** The app builds its own Geocoder, so its answer is fed here. */
    @Implements(Geocoder.class)
    public static class FedGeocoder {
        /**
         * Static because Robolectric makes the shadow for each Geocoder the app builds, so a test
         * can only reach it through the class. An empty list stands for "no place found", which
         * makes the app fall back to coordinates.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The same list is returned for any coordinates and any `max`, so whatever a test
            // added before the fix is the answer.
            return found;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * `simulateLocation` on this shadow hands a fix to the listeners the app registered;
     * `setProviderEnabled` switches what the app sees as on or off.
     */
    private final ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
    private MainActivity activity;

    @Before
    public void start() {
        // Replaced, not cleared, so a place added by an earlier test cannot leak into this one.
        FedGeocoder.found = new ArrayList<>();
        // A pending dialog left in this static would block the dialogs this test expects.
        PermissionHelper.dialog = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void clearStatics() {
        LocationUtils.stopPolling();
        LocationDialog.show(activity, LocationRequester.LocationStatus.SEARCHING).close();
        // `setup()` in `start` makes the manager; stopping it and nulling the instance keeps its
        // timer and state out of the next test.
        SalahTimeManager.instance.stop();
        SalahTimeManager.instance = null;
    }

    private SettingsDialog openSheet() {
        // Runs tasks due now so the list has bound row 0; without it
        // `findViewHolderForAdapterPosition` can give null.
        idle(0);
        RecyclerView list = activity.findViewById(R.id.listingView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.infoContainer).performClick();
        // Lets the fragment transaction for the sheet commit, or the lookup by tag finds nothing.
        idle(0);
        return (SettingsDialog) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    private SettingsDialog tapAddress() {
        SettingsDialog sheet = openSheet();
        // Starting the location request from here is what every flow below depends on.
        sheet.addressField.performClick();
        idle(0);
        return sheet;
    }

    private void fix(double lat, double lng) {
        // Only latitude and longitude are set; the idle afterwards delivers the fix and runs
        // whatever it posts.
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        lm.simulateLocation(l);
        idle(0);
    }

    private static void idle(int seconds) {
        // Moves the paused looper's clock forward and runs every task due by then; `idle(0)` runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void grant() {
        // This changes only what permission checks return; it never calls
        // `onRequestPermissionsResult`.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
    }

    private void providersOff() {
        // Granted first so the flow gets past the permission request and reaches the provider
        // check.
        grant();
        lm.setProviderEnabled(GPS_PROVIDER, false);
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
    }

    @Test
    public void fixWithPlaceFillsFieldAndStore() {
        grant();
        Address place = new Address(Locale.US);
        place.setLocality("Pune");
        place.setAdminArea("Maharashtra");
        FedGeocoder.found.add(place);
        SettingsDialog sheet = tapAddress();
        // Kept so `assertNotSame` can prove the fix made the manager compute new times.
        Object times = SalahTimeManager.instance.prayerTimes;
        fix(18.52, 73.85);
        assertNotSame(times, SalahTimeManager.instance.prayerTimes);
        // Locality and admin area are expected joined with ", ".
        assertEquals("Pune, Maharashtra", sheet.addressField.getText().toString());
        assertEquals("Pune, Maharashtra", PrayerSettings.getAddress(app));
        assertEquals("18.52,73.85", PrayerSettings.getLatLon(app));
    }

    @Test
    public void fixWithoutPlaceGivesCoordinatesAndToast() {
        grant();
        tapAddress();
        fix(18.5204, 73.8567);
        // With no place, the address becomes the coordinates to two decimals: 18.5204 gives 18.52
        // and 73.8567 rounds up to 73.86.
        assertEquals("18.52,73.86", PrayerSettings.getAddress(app));
        // The expected toast follows the real network state at run time, so the test passes either
        // way.
        assertEquals(app.getString(NetworkUtils.isOnline(app) ? R.string.location_online : R.string.location_offline),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRequestIsGrantedThroughActivity() {
        tapAddress();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(114, asked.requestCode);
        grant();
        // The grant has to come before this call, because the code that then runs checks the
        // shadow's granted set; a result of 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(114, asked.requestedPermissions, new int[]{0});
        idle(0);
        fix(1.5, 2.5);
        // Stored coordinates are not padded: 1.5 stays "1.5".
        assertEquals("1.5,2.5", PrayerSettings.getLatLon(app));
    }

    @Test
    public void refusedForGoodOpensAppSettings() {
        // With the rationale flag on, tapping shows the "Permission Required" dialog instead of
        // the system request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        tapAddress();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Permission Required", title.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), opened.getData());
    }

    @Test
    public void locationOffPollsTwentyTimesThenTimesOut() {
        providersOff();
        tapAddress();
        // Turning the providers off sends the user to location settings at once, before any
        // polling.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        String timeout = app.getString(R.string.gps_timeout);
        // The timeout toast must not appear by 39 seconds of looper time but must appear by 40.
        idle(39);
        assertNotEquals(timeout, ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(timeout, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeoutReachesTheListener() {
        providersOff();
        List<LocationRequester.LocationStatus> failures = new ArrayList<>();
        new LocationProvider().get(activity, true, new LocationListener2() {
            @Override
            public void onSuccess(GeoResult geoResult) {
            }

            @Override
            public void onFailure(LocationRequester.LocationStatus status, String message) {
                failures.add(status);
            }
        });
        idle(40);
        // Comparing whole lists also proves the listener hears DISABLED exactly once, not once per
        // poll.
        assertEquals(List.of(LocationRequester.LocationStatus.DISABLED), failures);
    }

    @Test
    public void locationOffLocatesOnceProviderIsOn() {
        providersOff();
        tapAddress();
        lm.setProviderEnabled(GPS_PROVIDER, true);
        // Two seconds give the polling a chance to see the enabled provider and start listening
        // before the fix arrives.
        idle(2);
        fix(3.0, 4.0);
        assertEquals("3.0,4.0", PrayerSettings.getLatLon(app));
    }

    @Test
    public void disabledDialogClosesOrOpensLocationSettings() {
        LocationDialog dialog = LocationDialog.show(activity, LocationRequester.LocationStatus.DISABLED);
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
        dialog = LocationDialog.show(activity, LocationRequester.LocationStatus.DISABLED);
        dialog.findViewById(R.id.settings_button).performClick();
        // Both buttons dismiss the dialog; only the settings button also starts an activity.
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void autoUpdateBoxIsStoredAndLocatesAtStart() {
        openSheet().autoUpdateCheck.performClick();
        assertTrue(PrayerSettings.isLocationAutoUpdate(app));
        grant();
        // A second activity is built only after the box is stored and permission granted, so the
        // fix shows that the start alone began locating.
        Robolectric.buildActivity(MainActivity.class).setup();
        fix(5.0, 6.0);
        assertEquals("5.0,6.0", PrayerSettings.getLatLon(app));
    }
}
