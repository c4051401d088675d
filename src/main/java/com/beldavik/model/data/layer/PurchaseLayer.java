/*
 * Describes a purchase for display: id, paid flag, formatted date, price and autopurchase price,
 * and a caption. It also gives availability date layers, the raw per-token-type dates, and extra
 * info delivered through a callback.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.PerTokenTypeAvailabilityDates;
import com.beldavik.model.manager.DataManager;

import java.util.ArrayList;

public interface PurchaseLayer {

    String getId();

    Boolean isPaid();

    String getStringDate();

    String getStringPrice();

    String getCaption();

    void getInfo(DataManager.OnRetrieveStringCallback onRetrieve);

    ArrayList<PurchaseAvailableDateLayer> getAvailabilityDates();

    ArrayList<PerTokenTypeAvailabilityDates> getPerTokenTypeAvailabilityDates();

    String getStringAutopurchasePrice();

}
