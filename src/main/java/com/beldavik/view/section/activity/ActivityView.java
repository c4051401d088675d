/*
 * Contract the presenter drives: a title, and the whole day list after each indicator change.
 */
package com.beldavik.view.section.activity;

import com.beldavik.model.helper.ActivityDaysTransformer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface ActivityView extends BaseView {

    void setTitle(String title);

    void setAllDays(ArrayList<ActivityDaysTransformer> formatedDays);
}
