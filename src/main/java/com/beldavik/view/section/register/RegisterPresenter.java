/*
 * Drives the registration screen. setupData shows the configured logo, asks the view to open the
 * hint picker, and runs three nested asynchronous lookups to collect the branch buildings open to
 * app sign-up, keyed by their location string. onSubitClick checks the form in a fixed order and,
 * if every check passes, sends the user to DataManager with the chosen branch building's id. The
 * constructor and each submit both log an analytics select-content event.
 */
package com.beldavik.view.section.register;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavik.R;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.Center;
import com.beldavik.model.data.model.User;
import com.beldavik.model.manager.DataManager;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.util.ValidatorUtil;
import com.beldavik.view.section.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {

  /**
   * Maps each location string shown in the spinner back to its branch building. A later entry with
   * the same string replaces the earlier one, and an unknown name gives null.
   */
  private final HashMap<String, BranchBuilding> branchBuildingList = new HashMap<>();

  public RegisterPresenter(Context context) {
    super(context);

    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.ITEM_ID, "login_register");
    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login_register");
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
  }

  private void setupUI(AppConfigLayer settings) {
    // The view can be detached while the presenter lives, so every view call here and below checks
    // getView() first.
    if (getView() != null) {
      getView().setLogo(settings.getNavigationLogoUrl());
    }
  }

  @Override
  protected void setupData() {
    setupUI(dataManager.getSettingsRepository().getAppConfigLayer());

    if (getView()!=null) {
      getView().setHint();
    }

    // The lookups go from centers to branch buildings to location strings, and each level starts
    // only inside the previous callback, so names reach the view one at a time in callback order,
    // unsorted.
    dataManager.getAppCenters(new DefaultCallback.MultipleCache<Center>() {
      @Override
      public void onData(ArrayList<Center> data) {
        for (final Center center : data) {
          // Only centers with the sign-up module and branch buildings that allow app sign-up are
          // offered.
          if (center.isModuleSignup()) {
            dataManager.getBranchBuildings(center.getId(), new DefaultCallback.MultipleCache<BranchBuilding>() {
              @Override
              public void onData(ArrayList<BranchBuilding> data) {
                for (final BranchBuilding branchBuilding : data) {
                  if (branchBuilding.isAllowAppSignup()) {
                    dataManager.getLocationStringBranchBuilding(branchBuilding.getId(), new DataManager.OnRetrieveStringCallback() {
                      @Override
                      public void onStringRetrieved(String str) {
                        setBranchBuildingName(str, branchBuilding);
                      }
                    });
                  }
                }
              }
            });
          }
        }
      }
    });
  }

  private void setBranchBuildingName(String branchBuildingName, BranchBuilding branchBuilding) {
    branchBuildingList.put(branchBuildingName, branchBuilding);

    if (getView()!=null) {
      getView().setBranchBuilding(branchBuildingName);
    }
  }

  public void onSubitClick(String name, String surname, String email, String phoneNumber,
                           String pass, String notes, String branchBuildingName) {

    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.ITEM_ID, "login_register_submit");
    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "login_register_submit");
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

    // Nothing is checked or sent while no view is attached. For example, a name that fails
    // isNameValid along with a bad email reports only the name error.
    if (getView()!=null) {
      if (!ValidatorUtil.isNameValid(name)) {
        getView().setNameError(getContext().getString(R.string.validator_name_empty));
      } else if (ValidatorUtil.isEmailInvalid(email)) {
        getView().setEmailError(getContext().getString(R.string.validator_email_format));
      } else if (ValidatorUtil.isPassInvalid(pass)) {
        getView().setPasswordErrror(getContext().getString(R.string.validator_password_empty_current));
      } else if (branchBuildingList.get(branchBuildingName)==null) {
        // Any name with no entry in the map ends up here.
        getView().showLongSnackbar(R.string.info_message_sign_in_branchbuilding_choose_one);
      } else {
        // The loading view is hidden in both onData and onError, so each outcome of setUser ends
        // it.
        showLoadingView();
        dataManager.setUser(name,
            surname != null ? surname : null,
            email,
            phoneNumber != null ? phoneNumber : null,
            pass,
            notes != null ? notes : null,
            branchBuildingList.get(branchBuildingName).getId(),
            new DefaultCallback.SingleCache<User>() {
              @Override
              public void onData(User data) {
                hideLoadingView();
                showLongSnackbar(R.string.info_message_sign_in_check_email);
              }

              @Override
              public void onError(ErrorResponse errorBody) {
                hideLoadingView();
                // After the loader is hidden, the default error handling of
                // DefaultCallback.SingleCache runs.
                super.onError(errorBody);
              }
            }
        );
      }
    }
  }

}
