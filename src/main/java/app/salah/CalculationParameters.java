/*
 * Copies every field of an adhan parameter set into the app's subclass and adds an asrRule derived
 * from the copied madhab.
 */
package app.salah;

/**
 * Adhan's parameters plus the Asr rule chosen in the settings. ListingStats applies asrRule over
 * the madhab before computing, so the rule decides the Asr time.
 */
public class CalculationParameters extends com.batoulapps.adhan.CalculationParameters {
	public AsrRule asrRule;

	public CalculationParameters(com.batoulapps.adhan.CalculationParameters source) {
		super(source.fajrAngle, source.ishaAngle, source.method);
		ishaInterval = source.ishaInterval;
		madhab = source.madhab;
		highLatitudeRule = source.highLatitudeRule;
		// adjustments and methodAdjustments are assigned, not copied, so the copy and the source
		// share those objects.
		adjustments = source.adjustments;
		methodAdjustments = source.methodAdjustments;
		// A HANAFI source gives HANAFI; any other madhab, SHAFI included, gives STANDARD, so a
		// fresh copy keeps the method's Asr until asrRule is changed.
		asrRule = source.madhab == AsrRule.HANAFI.madhab ? AsrRule.HANAFI : AsrRule.STANDARD;
	}
}
