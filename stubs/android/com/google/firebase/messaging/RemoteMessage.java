// Stand-in for Firebase Cloud Messaging's RemoteMessage: holds the data map; public so a push can be delivered in-process.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
