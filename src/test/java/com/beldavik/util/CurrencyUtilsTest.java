/*
 * Checks CurrencyUtils.get for both a string amount and a float amount, with the default locale
 * pinned to US during each test and restored afterwards.
 */
package com.beldavik.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Prices of shop items, vouchers and purchases (jobs 19, 21) are shown through CurrencyUtils. */
public class CurrencyUtilsTest {
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        // Pinning the locale fixes the decimal point and the symbol placement that the expected
        // strings depend on.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void formatsTheBackendsAmountInItsCurrency() {
        // The string "12.5" is padded to two decimals, with the currency symbol placed before it.
        assertEquals("€12.50", CurrencyUtils.get("12.5", "EUR"));
    }

    @Test
    public void missingAmountOrCurrencyGivesAnEmptyPrice() {
        // A null or empty amount, or a null currency, yields an empty string instead of an error.
        assertEquals("", CurrencyUtils.get((String) null, "EUR"));
        assertEquals("", CurrencyUtils.get("", "EUR"));
        assertEquals("", CurrencyUtils.get(3f, null));
    }
}
