/*
 * Holds what to display for the current prayer period, next to the ListingStats it was built from.
 * SalahTimeManager rewrites these fields on every update and makes a new instance each time it
 * reloads times.
 */
package app.prayer;

import app.salah.ListingStats;

public class PrayerInfo {
	public ListingStats prayerTimes;
	public int index;
	public String name;
	public int code;
	public String label;
	public String time;

	public PrayerInfo(ListingStats listingStats) {
		this.prayerTimes = listingStats;
	}

	public String getTime() {
		return time;
	}

	public ListingStats getPrayerTimes() {
		return prayerTimes;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
