/*
 * Holds the three password strings typed in the form and drives the change flow for them.
 * setPassword stores each edit and calls setMode, which enables the confirm button only when all
 * three strings are non-empty. A tap makes the view run validation. This presenter is the
 * validation listener, so success triggers the setUserPassword request and failure sends mapped
 * errors back to the view. Both outcomes log an analytics event, and a successful change resets
 * the strings and the form.
 */
package com.beldavik.view.section.profile.password;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.beldavik.R;
import com.beldavik.model.data.layer.ValidationErrorLayer;
import com.beldavik.model.data.model.User;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.view.section.BasePresenter;

import java.util.List;

public class ProfilePasswordPresenter extends BasePresenter<ProfilePasswordView> implements Validator.ValidationListener {
    /**
     * The three strings start empty, so setMode hides the button until every field has received
     * text through setPassword.
     */
    private String currentPassword = "";
    private String newPassword = "";
    private String newPasswordAgain = "";


    public ProfilePasswordPresenter(Context context) {super(context);}

    @Override
    public void setupData() {
        currentPassword = "";
        newPassword = "";
        newPasswordAgain = "";
    }

    private void setMode() {
        if (getView() != null) {
            // For example, "abc", "", "x" hides the button, and "abc", "def", "def" enables it;
            // matching is left to the validator, not checked here.
            if (currentPassword.length() == 0 || newPassword.length() == 0 || newPasswordAgain.length() == 0) getView().hideButton();
            else getView().setSaveButton();
        }
    }

    public void onActionClick() {
        if (getView() != null) {getView().validateForm();}
    }


    @Override
    public void onValidationSucceeded() {
        // The loading view stays up until the callback hides it, on success or on error.
        showLoadingView();
        dataManager.setUserPassword(dataManager.getCurrentUserId(), currentPassword, newPassword, newPasswordAgain, new DefaultCallback.SingleCache<User>() {
            @Override
            public void onData(User responseBody) {
                currentPassword = "";
                newPassword = "";
                newPasswordAgain = "";
                // The strings were just emptied, so this disables the button; clearFields does not
                // fire the watcher, so nothing else would update the button.
                setMode();
                showLongSnackbar(getContext().getString(R.string.info_message_profile_password_success));
                if (getView() != null) getView().clearFields();

                hideLoadingView();

                // The event's item id is the user id from the response.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, responseBody.getId());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "profile_modify_pass");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                // Hides the loading view before passing the error to the default handling in
                // DefaultCallback.SingleCache.
                hideLoadingView();
                super.onError(errorBody);
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Saripaar errors are turned into ValidationErrorLayer items before reaching the view; the
        // analytics event is logged even when no view is attached.
        if (getView() != null) getView().showErrorsValidation(ValidationErrorLayer.fromList(errors));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID,"profile_modify_pass_error");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "profile_modify_pass_error");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }


    public void setPassword(String oldPasswordString, String newPasswordString, String newPasswordAgainString) {
        currentPassword = oldPasswordString;
        newPassword = newPasswordString;
        newPasswordAgain = newPasswordAgainString;
        setMode();
    }
}
