/*
 * Lists the methods a user can pick, each wrapping one adhan CalculationMethod. getParameters
 * turns the wrapped method into a fresh app CalculationParameters, and getCustomParameters builds
 * on that by overwriting the Fajr and Isha angles from a CustomMethod.
 */
package app.salah;

import app.model.CustomMethod;

/**
 * Methods offered in the settings, stored by name. Each one takes its parameters from adhan's
 * method of the same meaning.
 */
public enum CalculationMethod {
	UNIVERSITY_OF_KARACHI(com.batoulapps.adhan.CalculationMethod.KARACHI),
	MUSLIM_WORLD_LEAGUE(com.batoulapps.adhan.CalculationMethod.MUSLIM_WORLD_LEAGUE),
	UMM_AL_QURA(com.batoulapps.adhan.CalculationMethod.UMM_AL_QURA),
	ISNA(com.batoulapps.adhan.CalculationMethod.NORTH_AMERICA),
	DUBAI(com.batoulapps.adhan.CalculationMethod.DUBAI),
	SINGAPORE(com.batoulapps.adhan.CalculationMethod.SINGAPORE),
	KUWAIT(com.batoulapps.adhan.CalculationMethod.KUWAIT),
	EGYPTIAN(com.batoulapps.adhan.CalculationMethod.EGYPTIAN),
	MOON_SIGHTING_COMMITTEE(com.batoulapps.adhan.CalculationMethod.MOON_SIGHTING_COMMITTEE),
	/**
	 * CUSTOM wraps adhan's OTHER; the user's angles are applied through getCustomParameters.
	 */
	CUSTOM(com.batoulapps.adhan.CalculationMethod.OTHER);

	public final com.batoulapps.adhan.CalculationMethod method;

	CalculationMethod(com.batoulapps.adhan.CalculationMethod method) {
		this.method = method;
	}

	/**
	 * A new object on every call, so callers may change it.
	 */
	public CalculationParameters getParameters() {
		return new CalculationParameters(method.getParameters());
	}

	/**
	 * This method's parameters with the Fajr and Isha angles of the model.
	 */
	public CalculationParameters getCustomParameters(CustomMethod customMethod) {
		// Works for any constant, not just CUSTOM: only the two angles change, and every other
		// field keeps the method's value, so an EGYPTIAN base, for example, keeps its madhab and
		// adjustments.
		CalculationParameters params = getParameters();
		params.fajrAngle = customMethod.getFajrAngle();
		params.ishaAngle = customMethod.getIshaAngle();
		return params;
	}
}
