/*
 * Operations the schedule presenter uses to render activities, set the header and clear the list.
 */
package com.beldavik.view.section.schedule;

import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface ScheduleView extends BaseView {
    void showActivities(ArrayList<ActivityLayer> activities);
    void setHeaderText(String name);
    void clearAll();
}
