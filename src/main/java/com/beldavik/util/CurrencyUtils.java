/*
 * Formats an amount as currency in the device locale for a given ISO 4217 code. It returns "" when
 * the amount or code is null or the string is not a number. For example, ("9.5", "EUR") in a US
 * locale gives "€9.50".
 */
package com.beldavik.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {

    public static String get(String amount, String symbol) {
        String price = "";
        try {
            price = get(Float.parseFloat(amount), symbol);
        } catch (NullPointerException | NumberFormatException ignored) {}
        return price;
    }

    public static String get(Float value, String symbol) {
        String price = "";
        try {
            NumberFormat localFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            localFormat.setCurrency(Currency.getInstance(symbol));
            price = localFormat.format(value);
        } catch (NullPointerException ignored) {}
        return price;
    }
}
