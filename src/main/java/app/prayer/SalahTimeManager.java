/*
 * Computes the day's prayer times from the stored location, method and madhab, and works out which
 * prayer period is current and what to show for it. One shared instance is created lazily and
 * loads times on construction. startTimer then runs a task every second: it reloads once the
 * loaded date is no longer today and recomputes the current period. It calls the static listener's
 * onUpdate on every tick and onPrayerChanged when the current prayer differs from the last one
 * seen. Settings changes arrive through refresh, which reloads and calls onRefresh.
 */
package app.prayer;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import com.batoulapps.adhan.data.DateComponents;
import app.logging.Logger;
import app.salah.AsrRule;
import app.salah.CalculationMethod;
import app.salah.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import app.salah.ListingStats;
import com.batoulapps.adhan.Prayer;
import app.util.DateUtils;

public class SalahTimeManager {
	public static String TAG = "SalahTimeManager";
	public static SalahTimeManager instance = null;
	/**
	 * Shared by all callers; getInstanceWithListener replaces any earlier listener.
	 */
	public static PrayerListener listener;
	public int waqtoCode = 0;
	public Timer timer;
	public WeakReference<Context> contextRef;
	// Salah info
	public String currentName;
	public String currentLabel = "";
	public String currentTimeText = "";
	public PrayerInfo times;
	/**
	 * The last current prayer reported. It starts at NONE, so the first update that finds a real
	 * prayer counts as a change.
	 */
	public Prayer currentPrayer = Prayer.NONE;
	public ListingStats prayerTimes;
	public int waqtoIndex = 0;
	public Date lateTime, sunriseEnd;
	public Date loadedAt;

	public SalahTimeManager(Context context) {
		Log.d(TAG, "SalahTime: Re-creating view");
		contextRef = new WeakReference<>(context);
		loadPrayerTimes();
	}

	public static boolean hasChanged(SalahTimeManager salahTimeManager) {
		return salahTimeManager.updateCurrentWaqto();
	}

	public static PrayerListener getListener() {
		return listener;
	}

	/**
	 * Later calls return the existing instance and ignore the context passed in.
	 */
	public static SalahTimeManager getInstance(Context context) {
		if (instance == null) {
			instance = new SalahTimeManager(context);
		}
		return instance;
	}

	public static SalahTimeManager getInstanceWithListener(Context context, PrayerListener listener) {
		if (instance == null) {
			instance = new SalahTimeManager(context);
		}

		SalahTimeManager.listener = listener;

		return instance;
	}

	public void ensureStarted() {
		if (timer == null) {
			startTimer();
		}
	}

	public final String formatTime(Date prayerTimes) {
		// 12-hour clock with an AM/PM marker, e.g. 17:05 becomes "05:05 PM"; the marker text
		// follows the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
		sdf.setTimeZone(TimeZone.getDefault());

		return sdf.format(prayerTimes);
	}

	public synchronized ListingStats loadPrayerTimes() {
		// Expects "lat,lon". A value without a comma fails at parts[1], and non-numeric parts
		// throw NumberFormatException.
		var parts = PrayerSettings.getLatLon(contextRef.get()).split(",");

		double userLatitude = Double.parseDouble(parts[0]);
		double userLongitude = Double.parseDouble(parts[1]);

		Logger.log(TAG, "init: Lat : " + PrayerSettings.getLatLon(contextRef.get()));
		Logger.log(TAG, "init: Lon : " + userLongitude);
		Coordinates coords = new Coordinates(userLatitude, userLongitude);

		// Times are computed for the date at the moment of loading, and the timer loads them again
		// once that date has passed.
		loadedAt = new Date();
		DateComponents prayerDateComponents = DateComponents.from(loadedAt);

		// A stored name that is not a CalculationMethod constant makes valueOf throw
		// IllegalArgumentException. CUSTOM takes its angles from the stored custom model.
		CalculationParameters params = CalculationMethod.valueOf(PrayerSettings.getMethod(contextRef.get())) == CalculationMethod.CUSTOM
				? CalculationMethod.CUSTOM.getCustomParameters(PrayerSettings.getCustomMethod(contextRef.get()))
				: CalculationMethod.valueOf(PrayerSettings.getMethod(contextRef.get())).getParameters();

		params.asrRule = AsrRule.valueOf(PrayerSettings.getMadhab(contextRef.get()));
		prayerTimes = new ListingStats(coords, prayerDateComponents, params);
		// Cleared so the next SUNRISE check recomputes it from the newly loaded sunrise.
		sunriseEnd = null;
		// A fresh PrayerInfo replaces the old one, so a listener still holding the previous object
		// stops seeing changes.
		times = new PrayerInfo(prayerTimes);

		updateCurrentWaqto();

		if (getListener() != null) {
			getListener().onUpdate(times);
		}

		return prayerTimes;
	}

	public PrayerInfo startTimer() {
		if (timer != null) {
			return times;
		}

		// Reloads before scheduling, so the first tick, one second later, works on current data.
		loadPrayerTimes();

		timer = new Timer();
		TimerTask prayTask = new TimerTask() {
			@Override
			public void run() {
				// Past midnight the loaded date is no longer today, so times are recomputed for
				// the new date before the period check.
				if (!android.text.format.DateUtils.isToday(loadedAt.getTime())) {
					refresh();
				}
				boolean changed = hasChanged(SalahTimeManager.this);
				if (getListener() != null) {
					getListener().onUpdate(times);
				}

				if (getListener() != null) {
					if (changed) {
						getListener().onPrayerChanged(times);
					}
				}
			}
		};

		// Fixed rate: first run after one second, then every second on the Timer's own thread.
		timer.scheduleAtFixedRate(prayTask, 1000L, 1000L);
		return times;
	}

	public void refresh() {
		loadPrayerTimes();
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void start() {
		startTimer();
	}

	public void stop() {
		if (timer == null) {
			return;
		}

		Logger.log(TAG, "stop: Time cancel");
		timer.cancel();
		// Cleared so startTimer can make a new Timer, since a cancelled Timer cannot schedule
		// again.
		timer = null;
	}

	/**
	 * Shares its lock with loadPrayerTimes, which calls it while already holding it. Outside NONE
	 * and SUNRISE, the fields change only once the current prayer's time has passed; otherwise
	 * they keep their previous values.
	 */
	public final synchronized boolean updateCurrentWaqto() {
		Prayer current = prayerTimes.currentPrayer();

		Logger.log(TAG, "updateCurrentWaqto: Current : " + current);
		Logger.log(TAG, "updateCurrentWaqto: Next : " + prayerTimes.nextPrayer());

		if (current == Prayer.NONE) {
			Log.d(TAG, "updateCurrentWaqto: None Prayer : ");
			waqtoIndex = DurationFormatter.indexOf(prayerTimes.nextPrayer());
			currentName = DurationFormatter.nameOf(waqtoIndex);
			waqtoCode = waqtoIndex;
			currentLabel = currentName;
			currentTimeText = formatTime(prayerTimes.timeForPrayer(prayerTimes.nextPrayer()));
		} else if (current == Prayer.SUNRISE) {
			Date sunrise = prayerTimes.sunrise;
			// Set once per load, 5 minutes after sunrise. For example, a sunrise at 05:40
			// gives 05:45.
			if (sunriseEnd == null) {
				sunriseEnd = DateUtils.addMinutes(5, sunrise);
			}

			Logger.log(TAG, "updateCurrentWaqto : SUNRISE ");
			// With sunriseEnd at 05:45, at 05:42 this shows sunrise with label Duha and the time
			// left to 05:45. At 05:46 it shows Duha with the Dhuhr time. At exactly 05:45:00.000
			// neither comparison holds, so the last branch runs.
			if (System.currentTimeMillis() < sunriseEnd.getTime()) {
				waqtoIndex = 1;
				currentName = PrayerSettings.StringKeys.WAQTO_SUNRISE;
				waqtoCode = 2;
				currentLabel = PrayerSettings.StringKeys.WAQTO_DUHA;
				currentTimeText = DateUtils.formatDifference(new Date(), sunriseEnd);
			} else if (System.currentTimeMillis() > sunriseEnd.getTime()) {
				waqtoIndex = 2;
				currentName = PrayerSettings.StringKeys.WAQTO_DUHA;
				waqtoCode = 2;
				currentLabel = currentName;
				currentTimeText = formatTime(prayerTimes.dhuhr);
			} else {
				Log.d(TAG, "updateCurrentWaqto: Times error in Fajr");
				Toast.makeText(contextRef.get(), "Some thing wrong", Toast.LENGTH_SHORT).show();
			}

		} else {
			Logger.log(TAG, "updateCurrentWaqto: Salah Waqto " + prayerTimes.currentPrayer());
			Logger.log(TAG, "updateCurrentWaqto: Salah Waqto " + prayerTimes.nextPrayer());
			if (prayerTimes.timeForPrayer(prayerTimes.currentPrayer()).before(new Date())) {
				// After the last prayer of the day there is no next prayer, so Fajr is shown with
				// the Fajr time of the loaded date.
				if (prayerTimes.nextPrayer() == Prayer.NONE) {
					waqtoIndex = DurationFormatter.indexOf(Prayer.FAJR);
					currentName = DurationFormatter.nameOf(waqtoIndex);
					waqtoCode = waqtoIndex;
					currentLabel = currentName;

					if (lateTime == null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());
						cal.set(Calendar.HOUR, 11);
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);

						lateTime = cal.getTime();
					}

					currentTimeText = formatTime(prayerTimes.fajr);
				} else {
					waqtoIndex = DurationFormatter.indexOf(prayerTimes.nextPrayer());
					currentName = DurationFormatter.nameOf(waqtoIndex);
					waqtoCode = DurationFormatter.indexOf(prayerTimes.nextPrayer());
					currentLabel = DurationFormatter.nameOf(waqtoCode);

					currentTimeText = formatTime(prayerTimes.timeForPrayer(prayerTimes.nextPrayer()));
				}
			}
		}

		times.setCode(waqtoCode);
		times.setLabel(currentLabel);
		times.setIndex(waqtoIndex);
		times.setName(currentName);
		times.setTime(currentTimeText);

		Logger.log(TAG, "updateCurrentWaqto: " + prayerTimes.timeForPrayer(prayerTimes.currentPrayer()));
		// True only on the update where the current prayer changes, which is what drives
		// onPrayerChanged.
		if (current != currentPrayer) {
			currentPrayer = current;
			return true;
		}

		return false;
	}
}
