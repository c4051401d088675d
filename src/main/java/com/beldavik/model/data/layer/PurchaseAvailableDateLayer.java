/*
 * Turns one purchase availability record into display data: three token counts copied as they are,
 * and a localized date range label built once in the constructor.
 */
package com.beldavik.model.data.layer;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.PurchaseAvailabilityDate;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PurchaseAvailableDateLayer {

    private String availableDateRange;
    private final Integer availableCount;
    private final Integer userdCount;
    private final Integer unavailableCount;

    private PurchaseAvailableDateLayer(PurchaseAvailabilityDate purchaseAvailabilityDate, Integer availabilityMoreTokens) {
        availableCount = purchaseAvailabilityDate.getAvailableTokensCount();
        userdCount = purchaseAvailabilityDate.getUsedTokensCount();
        // The unavailable count comes from the redeemed tokens count.
        unavailableCount = purchaseAvailabilityDate.getRedeemedTokensCount();

        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Both dates must be in yyyy-MM-dd form. Any other form makes Joda throw
        // IllegalArgumentException, and the whole list build fails.
        DateTime fromDate = fmt.parseDateTime(purchaseAvailabilityDate.getFromDate());
        DateTime toDate = fmt.parseDateTime(purchaseAvailabilityDate.getToDate());

        // The same dates are then printed in the device locale's short date style and joined by
        // the hyphen separator string resource.
        fmt = DateTimeFormat.shortDate().withLocale(Locale.getDefault());

        availableDateRange = Timp.getContext().getString(R.string.separator_hyphen_spaces, fmt.print(fromDate), fmt.print(toDate));
        // Only a positive extra count adds a suffix: 3 turns the label into "range (+3)", while
        // null, 0 or a negative value leave it unchanged.
        if (availabilityMoreTokens != null && availabilityMoreTokens > 0) {
            availableDateRange += " (+" + availabilityMoreTokens + ")";
        }
    }

    public static ArrayList<PurchaseAvailableDateLayer> fromList(ArrayList<PurchaseAvailabilityDate> purchaseAvailabilityDates, Integer availabilityTokens) {
        ArrayList<PurchaseAvailableDateLayer> list = new ArrayList<>();
        for(PurchaseAvailabilityDate item : purchaseAvailabilityDates) {
            list.add(new PurchaseAvailableDateLayer(item, availabilityTokens));
        }
        return list;
    }

    public Integer getAvailableCount() {
        return availableCount;
    }

    public Integer getUsedCount() {
        return userdCount;
    }

    public Integer getUnavailableCount() {
        return unavailableCount;
    }

    public String getDisponibility() {
        return availableDateRange;
    }

}
