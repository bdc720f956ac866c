/*
 * Receives the result of a location fetch. A success is stored as the prayer location and shown in
 * the settings sheet; a failure leaves everything unchanged.
 */
package app.prayer;

import app.location.GeoResult;
import app.location.LocationRequester.LocationStatus;
import app.location.LocationListener2;

public class LocationResultHandler implements LocationListener2 {
	public final PermissionResultHandler permissionHandler;

	public LocationResultHandler(PermissionResultHandler permissionHandler) {
		this.permissionHandler = permissionHandler;
	}

	@Override
	public void onSuccess(GeoResult result) {
		// Stores "lat,lon" with no space. setLatLonAddress also refreshes the shared
		// SalahTimeManager, so the times follow the new place.
		PrayerSettings.setLatLonAddress(permissionHandler.dialog.getContext(), result.getLatitude() + "," + result.getLongitude(), result.getAddress());
		permissionHandler.dialog.addressField.setText(result.getAddress());
	}

	@Override
	public void onFailure(LocationStatus status, String message) {
	}
}
