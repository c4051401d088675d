package com.beldavik.events;

/**
 * No fields, so any instance means the same to subscribers.
 */
public class FragmentBackEvent {
    //Do nothing.. this is a notifier
}
