/*
 * Calls the presenter makes on the registration screen: hint picker, logo, field errors and branch
 * building entries.
 */
package com.beldavik.view.section.register;

import com.beldavik.view.section.BaseView;

public interface RegisterView extends BaseView {
  void setHint();

  void setLogo(String logoUrl);

  void setNameError(String nameError);

  void setEmailError(String emailError);

  void setPasswordErrror(String passwordError);

  void setBranchBuilding(String branchBuildingName);
}
