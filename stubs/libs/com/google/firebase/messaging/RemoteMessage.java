// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message carrying its data map and the
// time it was sent.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final long sentTime;

    public RemoteMessage(Map<String, String> data, long sentTime) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.sentTime = sentTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + ", sentTime=" + sentTime + "}";
    }
}
