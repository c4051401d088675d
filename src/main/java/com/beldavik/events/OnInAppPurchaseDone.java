package com.beldavik.events;

/**
 * Posted when a payment begun on a web page has finished: the page's url and whether it
 * succeeded.
 */
public class OnInAppPurchaseDone {
    private final String url;
    private final boolean success;

    public OnInAppPurchaseDone(String url, boolean success) {
        this.url = url;
        this.success = success;
    }
}
