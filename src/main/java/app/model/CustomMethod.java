/*
 * Holds the Fajr and Isha twilight angles of a custom prayer-time method as mutable doubles;
 * CalculationMethod.getCustomParameters copies both onto a fresh parameter set, so later setter
 * calls do not change parameters already built.
 */
package app.model;

/**
 * Fajr and Isha angles of the custom calculation method, stored as JSON through Gson.
 */
public class CustomMethod {
	private double fajrAngle;
	private double ishaAngle;

	public CustomMethod(double fajrAngle, double ishaAngle) {
		this.fajrAngle = fajrAngle;
		this.ishaAngle = ishaAngle;
	}

	public double getFajrAngle() {
		return fajrAngle;
	}

	public void setFajrAngle(double fajrAngle) {
		this.fajrAngle = fajrAngle;
	}

	public double getIshaAngle() {
		return ishaAngle;
	}

	public void setIshaAngle(double ishaAngle) {
		this.ishaAngle = ishaAngle;
	}
}
