/*
 * Computes adhan prayer times for one place and date and keeps the seven card times in fields. The
 * constructor first writes asrRule's madhab onto params, then lets PrayerTimes compute, then
 * copies the results into the fields.
 */
package app.salah;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.Date;

import app.util.DateUtils;

/**
 * The day's adhan prayer times, with the seven times of the card in the waqto order: Fajr,
 * Sunrise, Duha (5 minutes after sunrise), Dhuhr, Asr, Maghrib and Isha.
 */
public class ListingStats extends PrayerTimes {
	public final Date firstStat, secondStat, thirdStat, fourthStat, fifthStat, sixthStat, seventhStat;

	public ListingStats(Coordinates coordinates, DateComponents date, CalculationParameters params) {
		// withAsrRule runs before the superclass computes and changes the caller's params object
		// itself, so its madhab stays overwritten afterwards.
		super(coordinates, date, withAsrRule(params));
		firstStat = fajr;
		secondStat = sunrise;
		// For a 06:10 sunrise this is 06:15.
		thirdStat = DateUtils.addMinutes(5, sunrise);
		fourthStat = dhuhr;
		fifthStat = asr;
		sixthStat = maghrib;
		seventhStat = isha;
	}

	private static CalculationParameters withAsrRule(CalculationParameters params) {
		if (params.asrRule != null) {
			// A null asrRule leaves the madhab the parameters already had.
			params.madhab = params.asrRule.madhab;
		}
		return params;
	}

	public Prayer getTier() {
		// currentPrayer compares against the present time, so the result changes as the day goes
		// on; before Fajr it is NONE.
		return currentPrayer();
	}
}
