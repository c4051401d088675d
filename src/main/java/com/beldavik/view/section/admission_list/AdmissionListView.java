/*
 * Operations the admission list presenter calls on its view: display flags, an hours limit, and
 * the sorted rows with the index to scroll to.
 */
package com.beldavik.view.section.admission_list;

import com.beldavik.model.data.layer.AdmissionLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface AdmissionListView extends BaseView {
    void setShouldShowProgress(boolean shouldShowProgress);
    void setShouldShowProfessional(boolean shouldShowProfessional);
    void setMaxHoursLimit(int maxHoursLimit);
    void setRows(ArrayList<AdmissionLayer> admissionLayers, int firstIndex);
}
