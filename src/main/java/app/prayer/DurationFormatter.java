/*
 * Maps adhan prayers to the eight waqto indexes, maps an index back to its
 * PrayerSettings.StringKeys name, and formats a time for display. indexOf and nameOf agree on
 * positions, so nameOf(indexOf(p)) gives the key of p's period; index 2 (Duha) is reachable only
 * by passing it to nameOf directly.
 */
package app.prayer;

import com.batoulapps.adhan.Prayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Indexes follow the waqto order of PrayerSettings.StringKeys: Fajr 0, Sunrise 1, Duha 2, Dhuhr 3,
 * Asr 4, Maghrib 5, Isha 6, Night 7.
 */
public abstract class DurationFormatter {

	/**
	 * NONE is the night before Fajr, so it gives 7 (Night).
	 */
	public static int indexOf(Prayer prayer) {
		switch (prayer) {
			case FAJR:
				return 0;
			case SUNRISE:
				return 1;
			case DHUHR:
				return 3;
			case ASR:
				return 4;
			case MAGHRIB:
				return 5;
			case ISHA:
				return 6;
			// Covers NONE and any value not listed; no case returns 2, so Duha never comes from a
			// Prayer.
			default:
				return 7;
		}
	}

	public static String nameOf(int index) {
		// Rebuilt on every call; an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		String[] names = {
				PrayerSettings.StringKeys.WAQTO_FAJR,
				PrayerSettings.StringKeys.WAQTO_SUNRISE,
				PrayerSettings.StringKeys.WAQTO_DUHA,
				PrayerSettings.StringKeys.WAQTO_DHUHR,
				PrayerSettings.StringKeys.WAQTO_ASR,
				PrayerSettings.StringKeys.WAQTO_MAGHRIB,
				PrayerSettings.StringKeys.WAQTO_ISHA,
				PrayerSettings.StringKeys.WAQTO_NIGHT,
		};
		return names[index];
	}

	/**
	 * The index of the card's layout to highlight for the given prayer.
	 */
	public static int toTierIndex(Prayer prayer) {
		return indexOf(prayer);
	}

	/**
	 * The same text as SalahTimeManager.formatTime, for example "01:05 PM".
	 */
	public static String format(Date date) {
		// A new formatter per call, since SimpleDateFormat holds mutable state; hh is the 12-hour
		// clock, so 13:05 gives 01:05 PM, with the AM/PM marker taken from the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
		sdf.setTimeZone(TimeZone.getDefault());

		return sdf.format(date);
	}
}
