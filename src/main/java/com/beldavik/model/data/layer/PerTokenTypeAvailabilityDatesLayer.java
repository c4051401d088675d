/*
 * Holds the availability date ranges for one token type, each turned into a display layer. The
 * same extra-token count is passed to every range, so each date label gets the same "(+N)" suffix.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.PerTokenTypeAvailabilityDates;

import java.util.ArrayList;

public class PerTokenTypeAvailabilityDatesLayer {

    private ArrayList<PurchaseAvailableDateLayer> availabilityDates;

    public PerTokenTypeAvailabilityDatesLayer(PerTokenTypeAvailabilityDates perTokenTypeAvailabilityDates, Integer availabilityTokens) {
        availabilityDates = PurchaseAvailableDateLayer.fromList(perTokenTypeAvailabilityDates.getAvailabilityDates(), availabilityTokens);
    }

    /**
     * Keeps input order, and an empty input gives an empty list.
     */
    public static ArrayList<PerTokenTypeAvailabilityDatesLayer> fromList(ArrayList<PerTokenTypeAvailabilityDates> perTokenTypeAvailabilityDates, Integer availabilityTokens) {
        ArrayList<PerTokenTypeAvailabilityDatesLayer> list = new ArrayList<>();
        for(PerTokenTypeAvailabilityDates item : perTokenTypeAvailabilityDates) {
            list.add(new PerTokenTypeAvailabilityDatesLayer(item, availabilityTokens));
        }
        return list;
    }

    /**
     * Returns a layer for the first entry whose token type id equals the given one, or null when
     * none match or the list is empty, so callers must handle null.
     */
    public static PerTokenTypeAvailabilityDatesLayer find(ArrayList<PerTokenTypeAvailabilityDates> perTokenTypeAvailabilityDates, String tokensTypeId, Integer availabilityTokensActivityTH) {
        for(PerTokenTypeAvailabilityDates item : perTokenTypeAvailabilityDates) {
            if(item.getTokensTypeId().equals(tokensTypeId)) {
                return new PerTokenTypeAvailabilityDatesLayer(item, availabilityTokensActivityTH);
            }
        }
        return null;
    }

    public ArrayList<PurchaseAvailableDateLayer> getAvailabilityDates() {
        return availabilityDates;
    }

}
