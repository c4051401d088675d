/*
 * Event carrying an updated inbox message; the constructor wraps the given InboxMessage in an
 * InboxMessageLayer once, and getInboxMessage returns that same wrapper.
 */
package com.beldavik.events;

import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.model.InboxMessage;

public class OnInboxMessageUpdateEvent {
    private final InboxMessageLayer inboxMessage;
    public OnInboxMessageUpdateEvent(InboxMessage inboxMessage){
        this.inboxMessage = new InboxMessageLayer(inboxMessage);
    }

    public InboxMessageLayer getInboxMessage() {
        return inboxMessage;
    }
}
