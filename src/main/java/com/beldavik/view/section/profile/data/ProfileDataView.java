/*
 * Display and dialog operations ProfileDataPresenter calls on the profile screen: the set methods
 * show one user field each, and the choose methods and showDatePicker open editors that report
 * back to the presenter.
 */
package com.beldavik.view.section.profile.data;

import com.beldavik.view.section.BaseView;

import java.util.Calendar;

public interface ProfileDataView extends BaseView {

	void setFullName(String fullName);
	void setEmail(String email);
	void setPhone(String phone);
	void setGender(String gender);
	void setImage(String imageUrl, String description);
	void setBirthdate(String dateTime);

	void chooseName(String name, String surname);
	void chooseEmail(String email);
	void choosePhone(String phone);
	void chooseGender(String gender);
	void showDatePicker(Calendar calendar);
	void chooseImage();

}
