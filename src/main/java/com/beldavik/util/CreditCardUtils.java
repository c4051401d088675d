/*
 * Enum of card brands, where every brand except UNKNOWN holds a regex over the bare digits. It
 * also holds layout constants for formatted card-number and expiry fields. detect tries each
 * pattern in declaration order, detectBrand matches by enum name, and getResourceId picks the
 * brand's drawable.
 */
package com.beldavik.util;

import com.beldavik.R;

import java.util.regex.Pattern;

public enum CreditCardUtils {

    /**
     * Patterns accept digits only. VISA is 13 or 16 digits starting with 4, MASTERCARD is 16
     * starting 51 to 55, AMERICAN_EXPRESS is 15 starting 34 or 37, and DISCOVER is 16 starting
     * 6011 or 65.
     */
    UNKNOWN, VISA("^4[0-9]{12}(?:[0-9]{3})?$"), MASTERCARD("^5[1-5][0-9]{14}$"), AMERICAN_EXPRESS("^3[47][0-9]{13}$"), DISCOVER("^6(?:011|5[0-9]{2})[0-9]{12}$");

    CreditCardUtils(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    CreditCardUtils() {this.pattern = null;}

    private Pattern pattern;

    public static final int CARD_NUMBER_DIVIDER_POSITION = 4;
    public static final int CARD_NUMBER_DIVIDER_MODULO = CARD_NUMBER_DIVIDER_POSITION + 1;
    public static final int CARD_NUMBER_TOTAL_DIGITS = 16;
    public static final char CARD_NUMBER_DIVIDER = '-';
    /**
     * 16 digits plus one divider between groups of 4 gives 16 + (4 - 1) = 19, as in
     * "1234-5678-9012-3456". The modulo of 5 is one group plus its divider.
     */
    public static final int CARD_NUMBER_TOTAL_SYMBOLS = CARD_NUMBER_TOTAL_DIGITS + (CARD_NUMBER_TOTAL_DIGITS / CARD_NUMBER_DIVIDER_POSITION - 1);
    public static final int CARD_CVC_TOTAL_SYMBOLS = 3;

    public static final int CARD_DATE_DIVIDER_POSITION = 2;
    public static final int CARD_DATE_DIVIDER_MODULO = CARD_DATE_DIVIDER_POSITION + 1;
    public static final int CARD_DATE_TOTAL_DIGITS = 4;
    public static final char CARD_DATE_DIVIDER = '/';
    /**
     * 4 + (2 - 1) = 5 symbols: two digits, '/', two digits.
     */
    public static final int CARD_DATE_TOTAL_SYMBOLS = CARD_DATE_TOTAL_DIGITS + (CARD_DATE_TOTAL_DIGITS / CARD_DATE_DIVIDER_POSITION - 1);

    public static CreditCardUtils detect(String cardNumber) {
        for (CreditCardUtils item : CreditCardUtils.values()) {
            // The patterns are anchored, so a number that still contains '-' dividers returns
            // UNKNOWN.
            if (item.pattern != null && item.pattern.matcher(cardNumber).matches()) {
                return item;
            }
        }
        return CreditCardUtils.UNKNOWN;
    }

    public static CreditCardUtils detectBrand(String detectName) {
        if (detectName != null) {
            for (CreditCardUtils item : CreditCardUtils.values()) {
                // Case-insensitive, so "visa" gives VISA. Names must match the constant, e.g.
                // "american_express".
                if (detectName.equalsIgnoreCase(item.name())) {
                    return item;
                }
            }
            return CreditCardUtils.UNKNOWN;
        } else {
            return CreditCardUtils.UNKNOWN;
        }
    }

    public int getResourceId() {
        int resource;

        switch (this) {
            case VISA:
                resource = R.drawable.bank_type_visa;
                break;
            case MASTERCARD:
                resource = R.drawable.bank_type_mastercard;
                break;
            case AMERICAN_EXPRESS:
                resource = R.drawable.bank_type_american_express;
                break;
            case DISCOVER:
                resource = R.drawable.bank_type_discover;
                break;
            default:
                resource = R.drawable.bank_type_bank;
                break;
        }

        return resource;
    }

}
