/*
 * Shows the current user's name, email, phone, birth date, gender and avatar, and turns taps on
 * each row or on the image button into editors whose results go back to ProfileDataPresenter. The
 * presenter drives the screen through the ProfileDataView methods: the set methods fill the
 * labels, and the choose methods and showDatePicker open dialogs whose confirm callbacks call the
 * matching presenter change method. Avatar editing runs as a chain of results: the image chooser
 * (request 200), an optional storage permission request (201), then the cropper, whose output URI
 * goes to presenter.onImageSelected. Theme colors arriving through the onColorCurrent callbacks
 * tint the toolbar and the edit button.
 */
package com.beldavik.view.section.profile.data;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.beldavik.R;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;
import com.beldavik.view.section.BaseFragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class ProfileDataFragment extends BaseFragment<ProfileDataView, ProfileDataPresenter> implements ProfileDataView {

	private static final String ARG_USER_ID = "userId";

	/**
	 * Creates the fragment without an arguments bundle; everything shown is supplied later by the
	 * presenter.
	 */
	public static ProfileDataFragment newInstance() {
		return new ProfileDataFragment();
	}

	/**
	 * Assigned by ProfileDataFragment_ViewBinding from the inflated layout and set back to null
	 * when it unbinds.
	 */
	@BindView(R.id.textViewProfileDataName) TextView nameTextView;
	@BindView(R.id.textViewProfileDataEmail) TextView emailTextView;
	@BindView(R.id.textViewProfileDataPhone) TextView phoneTextView;
	@BindView(R.id.textViewProfileDataBirthdate) TextView birthdateTextView;
	@BindView(R.id.textViewProfileDataGender) TextView genderTextView;

	@BindView(R.id.imageViewProfileDataImage) ImageView imageView;
	@BindView(R.id.buttonProfileDataImage) FloatingActionButton editImageFloatingActionButton;

	@Override
	public ProfileDataPresenter createPresenter() {
		return new ProfileDataPresenter(getContext());
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_profile_data;
	}

	/**
	 * Root view kept from onCreateView so the permission-denied Snackbar in
	 * onRequestPermissionsResult has a view to anchor to.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Toolbar setup must follow the base call, which produces the root view this method
		// returns.
		view = super.onCreateView(inflater, container, savedInstanceState);

		toolbarManager.setToolbarWithBackButton(getToolbar());
		getToolbar().setTitle(getString(R.string.profile_data_info_title));

		// The edit button starts with a white tint; onColorCurrentAccent later replaces it with
		// the theme accent.
		ViewCompat.setBackgroundTintList(editImageFloatingActionButton,
			ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));		return view;
	}

	@Override
	public void onColorCurrentPrimary(Integer data) throws NullPointerException {
		super.onColorCurrentPrimary(data);
		toolbarManager.setToolbarColor(data);
	}

	@Override
	public void onColorCurrentAccent(Integer data) throws NullPointerException {
		super.onColorCurrentAccent(data);
		// The accent color fills the button background, while the darker accent variant below
		// becomes its ripple.
		editImageFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(data));
	}

	@Override
	public void onColorCurrentAccentDark(Integer data) throws NullPointerException {
		super.onColorCurrentAccentDark(data);
		editImageFloatingActionButton.setRippleColor(data);
	}

	@Override
	public void setFullName(String fullName) {
		nameTextView.setText(fullName);
	}

	@Override
	public void setEmail(String email) {
		emailTextView.setText(email);
	}

	@Override
	public void setPhone(String phone) {
		phoneTextView.setText(phone);
	}

	@Override
	public void setImage(String imageUrl, String description) {
		DrawableUtils.loadRoundedImage(getContext(), imageUrl, description, imageView);
	}

	@Override
	public void setGender(String gender) {
		// Compares against the gender_m and gender_f string resources; null or any other value
		// leaves the previous label text on screen.
		if (gender != null && gender.equals(getString(R.string.gender_m)))
			genderTextView.setText(R.string.profile_data_info_gender_male);
		else if (gender != null && gender.equals(getString(R.string.gender_f)))
			genderTextView.setText(R.string.profile_data_info_gender_female);
	}

	@Override
	public void setBirthdate(String birthdate) {
		// The presenter passes null when no birth date is stored, which leaves the label as it was
		// instead of clearing it.
		if (birthdate != null)
			birthdateTextView.setText(birthdate);
	}

	@Override
	public void showDatePicker(Calendar calendar) {
		// Opens the platform date picker preset to the calendar's day; confirming builds a Date
		// and forwards it to presenter.onBirthdateChanged.
		new DatePickerDialog(getContext(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months run 0 to 11 and Joda months 1 to 12, so picking March gives
				// month 2 and withMonthOfYear(3). The time of day comes from the current clock
				// because the DateTime starts at now.
				presenter.onBirthdateChanged(new DateTime()
					.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth).toDate());
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@OnClick(R.id.buttonProfileDataImage)
	public void onEditImageClick() {
		presenter.onEditImageEdit();
	}

	@OnClick(R.id.tableRowProfileInfoName)
	public void onNameEdit() {
		presenter.onNameEdit();
	}

	@OnClick(R.id.tableRowProfileInfoEmail)
	public void onEmailEdit() {
		presenter.onEmailEdit();
	}

	@OnClick(R.id.tableRowProfileInfoPhone)
	public void onPhoneEdit() {
		presenter.onPhoneEdit();
	}

	@OnClick(R.id.tableRowProfileInfoGender)
	public void onGenderEdit() {
		presenter.onGenderEdit();
	}

	@OnClick(R.id.tableRowProfileInfoBirthdate)
	public void onBirthdateEdit() {
		presenter.onBirthdateEdit();
	}

	@Override
	public void chooseName(String name, String surname) {
		// The custom view is read back through the dialog, both to collect input on confirm and,
		// after show(), to prefill the current name and surname.
		MaterialDialog dialog = new MaterialDialog.Builder(getContext())
			.title(R.string.profile_data_info_name)
			.customView(R.layout.row_dialog_edit, false)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					// Both fields are sent as typed, possibly empty; uploadData falls back to
					// stored values only for null, so an empty string goes through unchanged.
					String name = ((TextInputEditText) dialog.getCustomView().findViewById(R.id.textInputEditTextRowDialogEditName)).getText().toString();
					String surname = ((TextInputEditText) dialog.getCustomView().findViewById(R.id.textInputEditTextRowDialogEditSurname)).getText().toString();
					presenter.onNameChanged(name, surname);
				}
			})
			.positiveText(R.string.action_confirm)
			.widgetColor(ThemeRepository.getInstance().getCurrentAcent().getValue())
			.choiceWidgetColor(ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue())).show();
		((TextInputEditText) dialog.getCustomView().findViewById(R.id.textInputEditTextRowDialogEditName)).setText(name);
		((TextInputEditText) dialog.getCustomView().findViewById(R.id.textInputEditTextRowDialogEditSurname)).setText(surname);
	}

	@Override
	public void chooseEmail(String email) {
		// The input callback does nothing; the text is read from the input field only when the
		// confirm button fires.
		new MaterialDialog.Builder(getContext())
			.title(R.string.profile_data_info_email)
			.inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
			.input(getString(R.string.profile_data_info_email), email, new MaterialDialog.InputCallback() {
				@Override
				public void onInput(MaterialDialog dialog, CharSequence input) {}
			})
			.positiveText(R.string.action_confirm)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					presenter.onEmailChanged(dialog.getInputEditText().getText().toString());
				}
			})
			.widgetColor(ThemeRepository.getInstance().getCurrentAcent().getValue())
			.choiceWidgetColor(ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue())).show();
	}

	@Override
	public void choosePhone(String phone) {
		new MaterialDialog.Builder(getContext())
			.title(R.string.profile_data_info_phone)
			.inputType(InputType.TYPE_CLASS_PHONE)
			.input(getString(R.string.profile_data_info_phone), phone, new MaterialDialog.InputCallback() {
				@Override
				public void onInput(MaterialDialog dialog, CharSequence input) {}
			})
			.positiveText(R.string.action_confirm)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					presenter.onPhoneChanged(dialog.getInputEditText().getText().toString());
				}
			})
			.widgetColor(ThemeRepository.getInstance().getCurrentAcent().getValue())
			.choiceWidgetColor(ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue())).show();
	}

	@Override
	public void chooseGender(String gender) {
		new MaterialDialog.Builder(getContext())
			.title(R.string.profile_data_info_gender)
			.items(R.array.profile_data_info_genders)
			.itemsCallbackSingleChoice(gender != null && gender.equals("M") ? 1 : 0, new MaterialDialog.ListCallbackSingleChoice() {
				@Override
				public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
					// Returning true accepts every selection; the chosen row is read only on
					// confirm through getSelectedIndex.
					return true;
				}
			})
			.positiveText(R.string.action_confirm)
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					// Row 0 maps to "F" and any other row to "M", the same mapping used for the
					// preselection above.
					presenter.onGenderChanged(dialog.getSelectedIndex() == 0 ? "F" : "M");
				}
			})
			.widgetColor(ThemeRepository.getInstance().getCurrentAcent().getValue())
			.choiceWidgetColor(ColorStateList.valueOf(ThemeRepository.getInstance().getCurrentAcent().getValue())).show();
	}

	@Override
	public void chooseImage() {
		// Request code 200 ties the chooser's result to the first branch of onActivityResult.
		Intent intent = CropImage.getPickImageChooserIntent(getContext());
		startActivityForResult(intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick falls through both branches and is ignored without feedback.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);
			// Some picked URIs need READ_EXTERNAL_STORAGE first; the URI is stored in
			// mCropImageUri so the permission callback can resume cropping.
			if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {
				mCropImageUri = imageUri;
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
			} else {
				startCropImageActivity(imageUri);
			}
		} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == Activity.RESULT_OK) {
				Uri resultUri = result.getUri();

				presenter.onImageSelected(resultUri);
			}
		}
	}

	/**
	 * Holds the picked image while the permission dialog is open; read only in
	 * onRequestPermissionsResult for request 201.
	 */
	private Uri mCropImageUri;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 201) {
			// Cropping continues only if a URI is pending and the first result is a grant; an
			// empty grant array, as when the request is interrupted, leads to the Snackbar.
			if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startCropImageActivity(mCropImageUri);
			} else {
				Snackbar.make(view, getString(R.string.info_message_permissions_not_granted), Snackbar.LENGTH_LONG).show();
			}
		}
	}

	private void startCropImageActivity(Uri imageUri) {
		// Crops to an oval with a 1:1 ratio (10:10) and a requested 1024 by 1024 output; starting
		// with this fragment delivers the result to its onActivityResult under
		// CROP_IMAGE_ACTIVITY_REQUEST_CODE.
		CropImage.activity(imageUri)
			.setRequestedSize(1024, 1024)
			.setCropShape(CropImageView.CropShape.OVAL)
			.setAspectRatio(10, 10)
			.start(getContext(), this);
	}

	static final int REQUEST_IMAGE_CAPTURE = 1;

}
