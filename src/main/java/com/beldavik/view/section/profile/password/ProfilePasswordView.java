/*
 * Operations the password presenter calls on its form: toggle the confirm button, clear inputs,
 * run validation and show errors.
 */
package com.beldavik.view.section.profile.password;

import com.beldavik.model.data.layer.ValidationErrorLayer;
import com.beldavik.view.section.BaseView;

import java.util.List;

public interface ProfilePasswordView extends BaseView {

    void clearFields();

    void hideButton();

    void setSaveButton();

    void validateForm();

    void showErrorsValidation(List<ValidationErrorLayer> translate);
}
