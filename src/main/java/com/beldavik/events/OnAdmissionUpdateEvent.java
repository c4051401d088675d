package com.beldavik.events;

/**
 * No payload; the class alone identifies the update.
 */
public class OnAdmissionUpdateEvent {
    //Do nothing.. this is a notifier
}
