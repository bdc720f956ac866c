/*
 * Shows a bottom sheet for viewing and changing the prayer location, calculation method, madhab
 * and auto-update flag, each filled from PrayerSettings when the view is created. Tapping the
 * method or madhab field opens a single-choice picker that stores the choice as soon as an item is
 * tapped; PrayerSettings then refreshes the shared SalahTimeManager. Tapping the address requests
 * fine location permission, and the result returns through PermissionResultHandler and
 * LocationResultHandler into addressField. Choosing CUSTOM opens a second sheet that edits and
 * saves the custom angles.
 */
package app.prayer;

import static app.prayer.PrayerSettings.getAddress;
import static app.prayer.PrayerSettings.getCustomMethod;
import static app.prayer.PrayerSettings.getMadhab;
import static app.prayer.PrayerSettings.getMethod;
import static app.prayer.PrayerSettings.isLocationAutoUpdate;
import static app.prayer.PrayerSettings.setCustomMethod;
import static app.prayer.PrayerSettings.setLocationAutoUpdate;
import static app.prayer.PrayerSettings.setMadhab;
import static app.prayer.PrayerSettings.setMethod;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.res.IdResources;
import app.res.LayoutIds;
import app.res.StyleIds;
import app.salah.AsrRule;
import app.salah.CalculationMethod;
import app.util.PermissionHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SettingsDialog extends BottomSheetDialogFragment {
	/**
	 * PermissionResultHandler also uses this as its log tag.
	 */
	public String tag;
	public EditText methodField, madhabField, addressField;
	public MaterialCheckBox autoUpdateCheck;

	public SettingsDialog() {
		tag = SettingsDialog.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme 0 keeps the default theme and only drops the frame.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.prayerSettingsSheet, container, false);
		addressField = root.findViewById(IdResources.addressInput);
		methodField = root.findViewById(IdResources.methodInput);
		madhabField = root.findViewById(IdResources.madhabInput);
		autoUpdateCheck = root.findViewById(IdResources.autoUpdateCheckbox);

		// The checkbox is set before its listener is attached, so the initial value is not written
		// back.
		autoUpdateCheck.setChecked(isLocationAutoUpdate(getContext()));
		autoUpdateCheck.setOnCheckedChangeListener(this::onAutoUpdateChanged);
		madhabField.setText(getMadhab(getContext()));
		madhabField.setOnClickListener(this::onAsrRuleClick);

		var saveButton = root.findViewById(IdResources.doneButton);
		// Done only dismisses, because every setting is already stored when it is chosen.
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		methodField.setText(getMethod(getContext()));
		methodField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMethodDialog();
			}
		});

		addressField.setText(getAddress(getContext()));
		addressField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestLocation();
				Toast.makeText(getContext(), "Getting GPS Location, please wait...", Toast.LENGTH_SHORT).show();
			}
		});

		// DialogFragment creates its dialog before inflating the view, so the dialog exists here.
		// Tapping outside the sheet dismisses it.
		getDialog().setCanceledOnTouchOutside(true);
		return root;
	}

	public void requestLocation() {
		// 114 is the request code PermissionResultHandler checks before acting on the result.
		PermissionHelper.requestPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, 114, new PermissionResultHandler(this));
	}

	public final void onAutoUpdateChanged(CompoundButton compoundButton, boolean isChecked) {
		setLocationAutoUpdate(getContext(), isChecked);
	}

	public final void onAsrRuleClick(View view) {
		showAsrRuleDialog();
	}

	public final void showMethodDialog() {
		String[] methods = {
				CalculationMethod.UNIVERSITY_OF_KARACHI.name(),
				CalculationMethod.MUSLIM_WORLD_LEAGUE.name(),
				CalculationMethod.UMM_AL_QURA.name(),
				CalculationMethod.ISNA.name(),
				CalculationMethod.DUBAI.name(),
				CalculationMethod.SINGAPORE.name(),
				CalculationMethod.KUWAIT.name(),
				CalculationMethod.EGYPTIAN.name(),
				CalculationMethod.MOON_SIGHTING_COMMITTEE.name(),
				CalculationMethod.CUSTOM.name(),
		};

		// Finds the stored method's position so the picker opens with it checked. It stays 0 if no
		// entry matches, and a stored name that is not a constant makes valueOf throw.
		var current = CalculationMethod.valueOf(getMethod(getContext()));
		var currentIndex = 0;
		for (int i = 0; i < methods.length; i++) {
			if (current == CalculationMethod.valueOf(methods[i])) {
				currentIndex = i;
				break;
			}
		}

		new MaterialAlertDialogBuilder(getContext())
				.setTitle("Select Calculation Method")
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton("Done", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setSingleChoiceItems(methods, currentIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// CUSTOM is the last entry. It is not stored here but by the custom
						// sheet's save, which also switches the method to CUSTOM.
						if (which == methods.length - 1) {
							showCustomMethodDialog();
							methodField.setText(methods[which]);
						} else {
							// Stored on each tap, so Done and Cancel only close the picker.
							setMethod(getContext(), methods[which]);
							methodField.setText(methods[which]);
						}
					}
				})
				.show();
	}

	public final void showCustomMethodDialog() {
		var bottomSheetDialog = new BottomSheetDialog(getContext());
		bottomSheetDialog.setContentView(LayoutIds.customMethodSheet);

		EditText fajrAngleField = bottomSheetDialog.findViewById(IdResources.fajrAngleInput);
		EditText ishaAngleField = bottomSheetDialog.findViewById(IdResources.ishaAngleInput);
		ImageView closeButton = bottomSheetDialog.findViewById(IdResources.closeButton);
		Button saveButton = bottomSheetDialog.findViewById(IdResources.doneButton);

		// Loaded once when the sheet opens; the save handler edits this same object before storing
		// it.
		var customMethod = getCustomMethod(getContext());

		fajrAngleField.setText("" + customMethod.getFajrAngle());
		ishaAngleField.setText("" + customMethod.getIshaAngle());

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A blank or non-numeric field makes parseDouble throw. No setting is saved, and
				// the sheet stays open and shows a message.
				try {
					customMethod.setFajrAngle(Double.parseDouble(fajrAngleField.getText().toString()));
					customMethod.setIshaAngle(Double.parseDouble(ishaAngleField.getText().toString()));
					setCustomMethod(getContext(), customMethod);
					bottomSheetDialog.dismiss();
				} catch (Exception ex) {
					Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Closing leaves the stored model unchanged.
		closeButton.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

		bottomSheetDialog.show();
	}

	public final void showAsrRuleDialog() {
		String[] asrRules = {
				AsrRule.STANDARD.name(),
				AsrRule.HANAFI.name(),
		};

		// Same preselection as the method picker: STANDARD is index 0 and HANAFI index 1, and the
		// madhab is saved on each tap.
		var current = AsrRule.valueOf(PrayerSettings.getMadhab(getContext()));
		var currentIndex = 0;
		for (int i = 0; i < asrRules.length; i++) {
			if (current == AsrRule.valueOf(asrRules[i])) {
				currentIndex = i;
				break;
			}
		}
		new MaterialAlertDialogBuilder(getContext(), StyleIds.dialogTheme).setTitle("Select Asr Rule")
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setPositiveButton("Done", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setSingleChoiceItems(asrRules, currentIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setMadhab(getContext(), asrRules[which]);
						madhabField.setText(asrRules[which]);
					}
				})
				.show();
	}
}
