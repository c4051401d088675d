/*
 * Contract for an activity: its texts, display flags, available days, group and admissions. Some
 * values are returned directly and others are handed to callbacks.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.model.helper.BaseRowModelTransformer;

import java.util.ArrayList;

public interface ActivityLayer extends BaseRowModelTransformer {
    /**
     * Hands the admissions to the listener rather than returning them, whereas
     * getInitialAdmissions returns a list directly.
     */
    void getAdmissions(final OnAdmissionsListener listener);
    ArrayList<AdmissionLayer> getInitialAdmissions();
    String getDescription();
    String getCancelPolicy();
    String getWarningText();
    ArrayList<ActivityDaysTransformer> setupAvailableDays();
    Boolean hasAvailableDays();
    Boolean isShowTicketsCount();
    Boolean isShowCenterRooms();
    Boolean isShowProfessionals();
    Boolean isAllowCustomersToManageAutopurchaseSettings();
    Boolean isRequireMessage();
    void getBranchBuildingName(Layer.OnRetrieveStringCallback callback);
    ActivityGroupLayer getActivityGroup();
    void getActivityGroupName(Layer.OnRetrieveStringCallback callback);



    /**
     * Callback that receives the admission list from getAdmissions.
     */
    interface OnAdmissionsListener {
        void onGetAdmissionListener(ArrayList<AdmissionLayer> admissions);
    };
}
