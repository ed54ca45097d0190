// Stand-in for Adobe Experience Platform's MobileCore (com.adobe.marketing.mobile:core): the real SDK is served by no
// registry this project reaches; only the members the app calls. Nothing leaves the app: states are written to the
// log.
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.Map;

public final class MobileCore {

    private static final String TAG = "AdobeMobileCore";

    private MobileCore() {
    }

    /** Tracks a screen (state) view with its context data. */
    public static void trackState(String state, Map<String, String> contextData) {
        Log.d(TAG, "trackState " + state + " " + contextData);
    }
}
