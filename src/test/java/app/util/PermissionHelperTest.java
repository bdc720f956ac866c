/*
 * Drives `PermissionHelper` through MainActivity: a permission request and its result routed back
 * through the activity, the GPS check and the settings dialogs. `PermissionHelper.dialog` and
 * `callback` are static, so `start` clears them, and `clearStatics` stops the manager that
 * activity setup creates. `clickLatest` presses a button on the newest AlertDialog and idles the
 * main looper so its listeners run.
 */
package app.util;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import app.prayer.SalahTimeManager;
import app.util.PermissionHelper.PermissionStatus;
import com.alfafaa.connect.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** PermissionHelper's request, its result from the activity, and its settings dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private MainActivity activity;

    @Before
    public void start() {
        PermissionHelper.dialog = null;
        PermissionHelper.callback = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void clearStatics() {
        SalahTimeManager.instance.stop();
        SalahTimeManager.instance = null;
    }

    private static AlertDialog clickLatest(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void refusalReachesCallbackThroughActivity() {
        List<PermissionStatus> seen = new ArrayList<>();
        // False means not yet granted. The callback hears ASKED at once and DENIED only when the
        // activity passes the result on.
        assertFalse(PermissionHelper.requestPermission(activity, ACCESS_FINE_LOCATION, 7, (code, s) -> seen.add(s)));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED; the activity must hand this request code back to the helper.
        activity.onRequestPermissionsResult(7, new String[]{ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(List.of(PermissionStatus.ASKED, PermissionStatus.DENIED), seen);
    }

    @Test
    public void gpsOnToastsAndPasses() {
        // The GPS provider is on by default in the shadow, so this passes with no setup.
        assertTrue(PermissionHelper.ensureGpsEnabled(activity));
        assertEquals("Getting GPS Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsOffAsksToOpenLocationSettings() {
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(GPS_PROVIDER, false);
        assertFalse(PermissionHelper.ensureGpsEnabled(activity));
        clickLatest(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Pressing a button must clear the static, or every later dialog would be blocked.
        assertNull(PermissionHelper.dialog);
    }

    @Test
    public void pendingDialogBlocksAnotherUntilCancelled() {
        PermissionHelper.showSettingsDialog(activity, "why");
        Object shown = ShadowDialog.getLatestDialog();
        PermissionHelper.showLocationSettingsDialog(activity);
        // While a dialog is pending, a second request shows nothing new.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertFalse(clickLatest(DialogInterface.BUTTON_NEGATIVE).isShowing());
        PermissionHelper.showLocationSettingsDialog(activity);
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().cancel(); // the back key
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling clears the pending dialog as a button press does.
        assertNull(PermissionHelper.dialog);
    }
}
