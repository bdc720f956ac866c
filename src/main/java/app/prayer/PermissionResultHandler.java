/*
 * Carries the location permission result back to the settings sheet. Only results with request
 * code 114, the code SettingsDialog.requestLocation sends, are acted on. They are handled on the
 * UI thread, where a grant starts a location fetch and a refusal sends the user to the app
 * settings.
 */
package app.prayer;

import com.alfafaa.connect.MainActivity;

import app.location.LocationProvider;
import app.logging.Logger;
import app.util.PermissionHelper;
import app.util.PermissionHelper.PermissionCallback;
import app.util.PermissionHelper.PermissionStatus;

public class PermissionResultHandler implements PermissionCallback {
	public final SettingsDialog dialog;

	public PermissionResultHandler(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(int requestCode, PermissionStatus status) {
		Logger.log(dialog.tag, "onStatusUpdate: Status : " + status);
		// The cast requires the sheet's context to be a MainActivity. handleStatus ignores any
		// status other than GRANTED and NOT_ALLOWED.
		if (requestCode == 114) {
			((MainActivity) dialog.getContext()).runOnUiThread(() -> handleStatus(status));
		}
	}

	private void handleStatus(PermissionStatus status) {
		if (status == PermissionStatus.GRANTED) {
			var locationProvider = new LocationProvider();
			locationProvider.get(dialog.getContext(), true, new LocationResultHandler(this));
		}

		if (status == PermissionStatus.NOT_ALLOWED) {
			PermissionHelper.showSettingsDialog(dialog.getContext(), "Please enable GPS permission to use this service");
		}
	}
}
