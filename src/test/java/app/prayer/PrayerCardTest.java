/*
 * Exercises the prayer card and its settings sheet through MainActivity. `setUp` stores an equator
 * place whose solar time is now 13.5 hours, through `SalahTimeManagerTest.placeNowAt`, which also
 * sets the default time zone. `assertTimes` lays the list out, recomputes the expected times with
 * the adhan library for the same place and date, and compares them with the card's texts. Settings
 * change through the sheet's fields and AlertDialog list picks; `tearDown` restores the zone and
 * clears the manager statics.
 */
package app.prayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alfafaa.connect.MainActivity;
import com.alfafaa.connect.R;
import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.TimeZone;

import app.prayer.PrayerSettings.PrefKey;
import app.util.DateUtils;
import app.util.SharedPrefs;

/**
 * The prayer card and its settings as a user runs them from MainActivity. The stored place is one
 * where it is now Dhuhr, so the card shows Asr.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerCardTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Read when the test object is built, before `placeNowAt` changes the default, so `tearDown`
	 * can put the original back.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private MainActivity activity;
	private double lon;

	@Before
	public void setUp() {
		lon = SalahTimeManagerTest.placeNowAt(ctx, 13.5);
		SharedPrefs.putString(ctx, PrefKey.ADDRESS, "Equator");
		// "STANDARD" is expected to behave as adhan's `Madhab.SHAFI`, and with no method stored
		// the sheet shows Karachi.
		SharedPrefs.putString(ctx, PrefKey.MADHAB, "STANDARD");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		SalahTimeManagerTest.reset(zone);
	}

	private View card() {
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = activity.findViewById(R.id.listingView);
		// Exact measure and layout give the list a size without a window, so row 0 gets a view
		// holder.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(0).itemView;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private void assertTimes(CalculationParameters params) {
		View card = card();
		// Uses today in the default zone that `placeNowAt` set, at latitude 0, as the stored
		// "0,lon" does.
		PrayerTimes t = new PrayerTimes(new Coordinates(0, lon), DateComponents.from(new Date()), params);
		// The third stat is expected at sunrise plus five minutes; the others are adhan's own
		// times in card order.
		Date[] times = {t.fajr, t.sunrise, DateUtils.addMinutes(5, t.sunrise), t.dhuhr, t.asr, t.maghrib, t.isha};
		int[] ids = {R.id.firstStat, R.id.secondStat, R.id.thirdStat, R.id.fourthStat, R.id.fifthStat, R.id.sixthStat, R.id.seventhStat};
		int[] labels = {R.string.firstStatLabel, R.string.secondStatLabel, R.string.thirdStatLabel, R.string.fourthStatLabel, R.string.fifthStatLabel, R.string.sixthStatLabel, R.string.seventhStatLabel};
		for (int i = 0; i < 7; i++) {
			// Each stat is its label string followed directly by the formatted time, with no
			// separator.
			assertEquals(ctx.getString(labels[i]) + DurationFormatter.format(times[i]), text(card.findViewById(ids[i])));
		}
		assertEquals("Asr", text(card.findViewById(R.id.title)));
		assertEquals(DurationFormatter.format(t.asr), text(card.findViewById(R.id.subtitle)));
	}

	private static CalculationParameters params(CalculationMethod method, Madhab madhab) {
		CalculationParameters params = method.getParameters();
		params.madhab = madhab;
		return params;
	}

	private SettingsDialog openSheet() {
		card().findViewById(R.id.infoContainer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (SettingsDialog) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
	}

	private static void pick(View field, int index) {
		// The click opens a list AlertDialog; the pick passes a null view with the index as both
		// position and id.
		field.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
	}

	private Dialog openCustomSheet() {
		// Index 9 of the method list opens the custom-angle dialog, and index 7 stores EGYPTIAN,
		// so reordering that list breaks these tests.
		pick(openSheet().methodField, 9);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void cardShowsStoredAddressAndAdhanTimes() {
		assertEquals("Equator", text(card().findViewById(R.id.status)));
		assertTimes(params(CalculationMethod.KARACHI, Madhab.SHAFI));
	}

	@Test
	public void sheetShowsStoredSettingsAndDoneDismissesIt() {
		SettingsDialog sheet = openSheet();
		assertEquals("Equator", sheet.addressField.getText().toString());
		assertEquals("UNIVERSITY_OF_KARACHI", sheet.methodField.getText().toString());
		assertEquals("STANDARD", sheet.madhabField.getText().toString());
		assertFalse(sheet.autoUpdateCheck.isChecked());

		sheet.getDialog().findViewById(R.id.doneButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));
	}

	@Test
	public void methodPickIsStoredAndRecomputesTimes() {
		pick(openSheet().methodField, 7);
		assertEquals("EGYPTIAN", PrayerSettings.getMethod(ctx));
		assertTimes(params(CalculationMethod.EGYPTIAN, Madhab.SHAFI));
	}

	@Test
	public void customAnglesAreStoredAndUsed() {
		Dialog custom = openCustomSheet();
		EditText fajr = custom.findViewById(R.id.fajrAngleInput);
		EditText isha = custom.findViewById(R.id.ishaAngleInput);
		// Before any edit, the dialog is expected to show 18.0 and 15.0 as its starting angles.
		assertEquals("18.0", fajr.getText().toString());
		assertEquals("15.0", isha.getText().toString());

		fajr.setText("12");
		isha.setText("20.5");
		custom.findViewById(R.id.doneButton).performClick();
		assertFalse(custom.isShowing());
		assertEquals("CUSTOM", PrayerSettings.getMethod(ctx));
		assertEquals(20.5, PrayerSettings.getCustomMethod(ctx).getIshaAngle(), 0);
		// The two arguments are the Fajr and Isha angles; the madhab stays at adhan's default.
		assertTimes(new CalculationParameters(12, 20.5));
	}

	@Test
	public void lettersInAnAngleShowSomethingWrongAndStoreNothing() {
		Dialog custom = openCustomSheet();
		((EditText) custom.findViewById(R.id.fajrAngleInput)).setText("abc");
		custom.findViewById(R.id.doneButton).performClick();
		assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
		// A bad angle must leave both the method and the custom model untouched, not half-saved.
		assertEquals("UNIVERSITY_OF_KARACHI", PrayerSettings.getMethod(ctx));
		assertNull(SharedPrefs.getString(ctx, PrefKey.CUSTOM_METHOD_MODEL, null));

		custom.findViewById(R.id.closeButton).performClick();
		assertFalse(custom.isShowing());
	}

	@Test
	public void hanafiPickIsStoredAndMovesAsrLater() {
		// Read before the pick so the final check can prove Hanafi moved Asr.
		String standardAsr = text(card().findViewById(R.id.fifthStat));
		pick(openSheet().madhabField, 1);
		assertEquals("HANAFI", PrayerSettings.getMadhab(ctx));
		assertTimes(params(CalculationMethod.KARACHI, Madhab.HANAFI));
		assertNotEquals(standardAsr, text(card().findViewById(R.id.fifthStat)));
	}
}
