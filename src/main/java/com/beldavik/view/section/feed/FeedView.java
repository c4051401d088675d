/*
 * Lists what the feed presenter can ask its screen to do: set the toolbar, switch between guest
 * and logged-in mode, replace or clear the feed items, hand contact details to map, phone, email
 * or web, toggle the booking and switch buttons, and show tooltips.
 */
package com.beldavik.view.section.feed;

import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface FeedView extends BaseView {

    void setToolbarTitle(String title);

    void setToolbarLogo(String imageUrl);

    void setToolbarImage(String imageUrl);

    void setLogedMode(UserLayer userLayer);

    void setGuestMode();

    void setData(ArrayList<FeedItemLayer> items);

    void clearData();

    void sendToAddress(Double lat, Double lng);

    void sendToPhone(String phone);

    void sendToEmail(String email);

    void sendToWeb(String url);

    void setBookingButtonEnable(Boolean isEnable);

    void setSwitchButtonEnable(boolean visible);

    void showTooltipNewBooking();

    void showTooltipSwitch();
}
