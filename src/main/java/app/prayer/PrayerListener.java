/*
 * Receives SalahTimeManager's per-tick updates, prayer changes and settings-driven reloads.
 */
package app.prayer;

public interface PrayerListener {
	void onUpdate(PrayerInfo times);

	void onPrayerChanged(PrayerInfo times);

	void onRefresh();
}
