// Stand-in for Huawei HMS Push Kit's RemoteMessage: the real SDK is served by no registry this project reaches;
// only the members the app calls.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** A message carrying the given data payload. */
    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    /** The message's data payload as key/value pairs (a copy). */
    public Map<String, String> getDataOfMap() {
        return new HashMap<>(data);
    }
}
