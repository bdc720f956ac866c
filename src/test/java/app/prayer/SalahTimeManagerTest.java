/*
 * Tests which prayer `SalahTimeManager` shows and counts down to at a chosen solar hour. `at`
 * stores the place, sets the matching zone and builds the manager, so each test starts from
 * `getInstance`. The expected times come from the manager's own `prayerTimes`. `reset` stops the
 * timer and clears the statics, and `PrayerCardTest` uses it too.
 */
package app.prayer;

import static org.junit.Assert.*;

import android.content.Context;

import com.alfafaa.connect.utils.App;
import com.batoulapps.adhan.Prayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.TimeZone;

import app.util.SharedPrefs;

/**
 * The branches of updateCurrentWaqto, for a stored place on the equator chosen so that the real
 * time now falls at a known solar hour there, in that place's own time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class SalahTimeManagerTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();

	/**
	 * Stores the place where the mean solar time is now `hours` and gives its longitude, kept 15
	 * degrees (an hour) off the date line, where adhan's day goes wrong.
	 */
	static double placeNowAt(Context context, double hours) {
		// Milliseconds divided by 3.6e6 give hours since the epoch; modulo 24 gives the UTC hour
		// of day as a fraction.
		double utc = System.currentTimeMillis() / 3.6e6 % 24;
		// Adding 36 keeps the left side of `%` positive, since `hours - utc` is above -24. For
		// hours 13.5 at UTC 10.0: (39.5 % 24) - 12 = 3.5, and times 15 gives 52.5 degrees.
		double lon = Math.max(-165, Math.min(165, ((hours - utc + 36) % 24 - 12) * 15));
		// For 52.5 degrees, 52.5 / 15 = 3.5, which rounds to 4 and gives "GMT+4".
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.round(lon / 15))));
		SharedPrefs.putString(context, PrayerSettings.PrefKey.LAT_LON, "0," + lon);
		return lon;
	}

	static void reset(TimeZone zone) {
		if (SalahTimeManager.instance != null) {
			// Stopped before being dropped, so the old timer does not keep running beside the next
			// test's manager.
			SalahTimeManager.instance.stop();
		}
		SalahTimeManager.instance = null;
		SalahTimeManager.listener = null;
		TimeZone.setDefault(zone);
	}

	@After
	public void tearDown() {
		reset(zone);
	}

	private SalahTimeManager at(double hours) {
		App.setInstance(RuntimeEnvironment.getApplication());
		placeNowAt(ctx, hours);
		return SalahTimeManager.getInstance(ctx);
	}

	private static void assertShown(SalahTimeManager m, int index, String name, Date time) {
		assertEquals(index, m.times.getIndex());
		assertEquals(name, m.times.getName());
		assertEquals(DurationFormatter.format(time), m.times.getTime());
	}

	@Test
	public void beforeFajrShowsFajr() {
		SalahTimeManager m = at(3);
		assertEquals(Prayer.NONE, m.currentPrayer);
		assertShown(m, 0, "Fajr", m.prayerTimes.fajr);
		assertNull(m.lateTime);
	}

	@Test
	public void sunriseShowsItsWindowThenDuha() {
		SalahTimeManager m = at(9);
		assertEquals(Prayer.SUNRISE, m.currentPrayer);
		assertShown(m, 2, "Duha", m.prayerTimes.dhuhr);

		m.sunriseEnd = new Date(System.currentTimeMillis() + 60000);
		// Moving `sunriseEnd` a minute ahead and updating again puts the card back in the sunrise
		// window, now counting down to that end.
		assertFalse(m.updateCurrentWaqto());
		assertEquals(1, m.times.getIndex());
		assertEquals("Sunrise", m.times.getName());
		assertEquals("Duha", m.times.label);
		// The countdown is under a minute, in unpadded h:m:s, so "0:0:ss" or "0:1:ss".
		assertTrue(m.times.getTime(), m.times.getTime().matches("0:[01]:\\d+"));
	}

	@Test
	public void afterIshaShowsFajr() {
		SalahTimeManager m = at(21.5);
		assertEquals(Prayer.ISHA, m.currentPrayer);
		assertShown(m, 0, "Fajr", m.prayerTimes.fajr);
		assertNotNull(m.lateTime);
	}

	@Test
	public void timerLoadsTimesAgainOnceTheirDayHasPassed() throws InterruptedException {
		SalahTimeManager m = at(13.5);
		m.startTimer();
		Object yesterdays = m.prayerTimes;
		m.loadedAt = new Date(System.currentTimeMillis() - 86400000L);
		// Waits up to 30 × 100 ms of real time for the running timer to notice the old `loadedAt`
		// and load new times.
		for (int i = 0; i < 30 && m.prayerTimes == yesterdays; i++) {
			Thread.sleep(100);
		}
		assertNotSame(yesterdays, m.prayerTimes);
	}

	@Test
	public void aPrayerShowsTheNextOne() {
		SalahTimeManager m = at(13.5);
		assertEquals(Prayer.DHUHR, m.currentPrayer);
		assertShown(m, 4, "Asr", m.prayerTimes.asr);
	}
}
