/*
 * Ties each stored Asr rule to the adhan Madhab it applies; ListingStats copies that madhab onto
 * the parameters before the times are computed.
 */
package app.salah;

import com.batoulapps.adhan.Madhab;

/**
 * Asr rule as stored in the settings, each on the adhan madhab that decides the Asr shadow length.
 */
public enum AsrRule {
	STANDARD(Madhab.SHAFI),
	HANAFI(Madhab.HANAFI);

	public final Madhab madhab;

	AsrRule(Madhab madhab) {
		this.madhab = madhab;
	}
}
