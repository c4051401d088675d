package com.beldavik.events;

public class PaymentEvents {
    /**
     * No payload; the class alone signals that a method changed.
     */
    public static class MethodUpdate{
        //Do nothing... this is a notifier
    }
}
