/*
 * Display contract that FeedServicePresenter drives, made of text and header image setters, the
 * two lists shown for an activity group, and a pair of calls that show or hide the action button.
 */
package com.beldavik.view.section.feed.service;

import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface FeedServiceView extends BaseView {

    void setTitle(String title);

    void setDescription(String description);

    void setHeaderImage(String url);

    void setServiceList(ArrayList<FeedItemLayer.Service.ActivityGroup.Activity> activityArrayList);

    void setProfessionalList(ArrayList<ProfessionalLayer> professionalArrayList);

    void showActionButton();

    void hideActionButton();
}
