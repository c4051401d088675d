/*
 * Loads the current user once, caches it in userLayer and pushes its fields to ProfileDataView for
 * display. Edit requests open dialogs preset from the cache; each confirmed change goes through
 * uploadData, which sends the whole user record with only the edited field replaced. A successful
 * save or avatar upload replaces the cache, redraws the view and posts Events.User.Change on the
 * event bus.
 */
package com.beldavik.view.section.profile.data;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.util.ImageUpload;
import com.beldavik.view.section.BasePresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class ProfileDataPresenter extends BasePresenter<ProfileDataView> {

	/**
	 * Cached user; null until the first getCurrentUser callback, and every edit handler except the
	 * avatar one checks it.
	 */
	private UserLayer userLayer;

	public ProfileDataPresenter(Context context) {
		super(context);
	}

	@Override
	protected void setupData() {
		setupUserData();
	}

	private void setupUserData() {
		// Fetches only when nothing is cached; after a save the cache is already set, so setupData
		// just redraws.
		if (userLayer == null) {
			dataManager.getCurrentUser(false, new DefaultCallback.SingleCache<User>() {
				@Override public void onData(User user) {
					userLayer = user;
					setUserData();
				}
			});
		} else {
			setUserData();
		}
	}

	/**
	 * Needs userLayer to be loaded; with no attached view the redraw is skipped.
	 */
	private void setUserData() {
		if (getView() != null) {
			getView().setFullName(userLayer.getFullName());
			getView().setEmail(userLayer.getEmail());
			getView().setPhone(userLayer.getPhone());
			getView().setGender(userLayer.getGender());
			getView().setImage(userLayer.getThumbUrl(), userLayer.getName());

			// mediumDate follows the device locale, so the same birth date prints differently per
			// language.
			DateTimeFormatter fmt = DateTimeFormat.mediumDate().withLocale(Locale.getDefault());
			// A null instant would be printed as the current time
			getView().setBirthdate(userLayer.getBirthDate() != null ? fmt.print(userLayer.getBirthDate()) : null);
		}
	}

	/**
	 * A null argument means unchanged: each falls back to the cached value, so onEmailChanged
	 * sends the cached name, surname, phone and gender along with the new email. Birth date has no
	 * fallback and is passed as null unless given.
	 */
	private void uploadData(@Nullable String name, @Nullable String surname,
	                        @Nullable String email, @Nullable String phone,
	                        @Nullable String gender, @Nullable Long birthDate) {
		showLoadingView();

		// The birth date is sent as an ISO 8601 date-time with milliseconds and zone offset, built
		// from epoch milliseconds.
		DateTimeFormatter fmt = ISODateTimeFormat.dateTime();

		dataManager.setUserData(userLayer.getId(),
			name != null ? name : userLayer.getName(),
			surname != null ? surname : userLayer.getSurname(),
			email != null ? email : userLayer.getEmail(),
			phone != null ? phone : userLayer.getPhone(),
			gender != null ? gender : userLayer.getGender(),
			birthDate != null ? fmt.print(birthDate) : null,
			new DefaultCallback.SingleCache<User>() {
				@Override public void onData(User user) {
					// Cache update, redraw, event and Snackbar all happen only while a view is
					// attached.
					if (getView() != null) {
						hideLoadingView();
						userLayer = user;
						setupData();
						eventBus.post(new Events.User.Change(user));
						getView().showShortSnackbar(R.string.info_message_user_profile_modified);
					}
				}
			}
		);
	}

	/**
	 * Redraws from the cache without fetching; userLayer must already be loaded.
	 */
	public void setUnselected() {
		setUserData();
	}

	public void onNameChanged(String name, String surname) {
		uploadData(name, surname, null, null, null, null);
	}

	public void onEmailChanged(String email) {
		uploadData(null, null, email, null, null, null);
	}

	public void onPhoneChanged(String phone) {
		uploadData(null, null, null, phone, null, null);
	}

	public void onGenderChanged(String gender) {
		uploadData(null, null, null, null, gender, null);
	}

	public void onBirthdateChanged(Date date) {
		// Passes epoch milliseconds so uploadData can format them in ISO form.
		uploadData(null, null, null, null, null, date.getTime());
	}

	public void onNameEdit() {
		// Ignored until setupUserData has loaded userLayer.
		if (getView() != null && userLayer != null) {
			getView().chooseName(userLayer.getName(), userLayer.getSurname());
		}
	}

	public void onEmailEdit() {
		if (getView() != null && userLayer != null) {
			getView().chooseEmail(userLayer.getEmail());
		}
	}

	public void onPhoneEdit() {
		if (getView() != null && userLayer != null) {
			getView().choosePhone(userLayer.getPhone());
		}
	}

	public void onGenderEdit() {
		if (getView() != null && userLayer != null) {
			getView().chooseGender(userLayer.getGender());
		}
	}

	public void onEditImageEdit() {
		// Avatar editing needs no cached user, unlike the other edit handlers.
		if (getView() != null) {
			getView().chooseImage();
		}
	}

	public void onBirthdateEdit() {
		if (getView() != null && userLayer != null) {
			// With no stored birth date the calendar stays at now, so the picker opens on today.
			Calendar calendar = Calendar.getInstance();
			if (userLayer.getBirthDate() != null) {
				calendar.setTime(userLayer.getBirthDate().toDate());
			}
			getView().showDatePicker(calendar);
		}
	}

	public void onImageSelected(Uri resultUri) {
		showLoadingView();
		// Success swaps in the returned user and redraws; failure shows the message as a long
		// Snackbar; both hide the loading view.
		new ImageUpload(resultUri) {
			@Override public void onSuccess(User user) {
				userLayer = user;
				eventBus.post(new Events.User.Change(user));
				setupUserData();
				hideLoadingView();
			}
			@Override
			public void onFailure(String message) {
				hideLoadingView();
				showLongSnackbar(message);
			}
		};
	}

}
