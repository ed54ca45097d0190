// Stand-in for Microsoft Clarity's Clarity (com.microsoft.clarity:clarity): the real SDK is served by no registry
// this project reaches; only the members the app calls. Nothing leaves the app: the session's project and custom tags
// stay in memory and are written to the log.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Clarity {

    private static final String TAG = "Clarity";
    private static ClarityConfig config;
    private static final Map<String, String> customTags = new HashMap<>();

    private Clarity() {
    }

    /** Starts a session for the configured project; true once started. */
    public static boolean initialize(Context context, ClarityConfig clarityConfig) {
        config = clarityConfig;
        Log.d(TAG, "initialize " + clarityConfig.getProjectId());
        return true;
    }

    /** Tags the current session; false before initialize. */
    public static boolean setCustomTag(String key, String value) {
        if (config == null) {
            return false;
        }
        customTags.put(key, value);
        Log.d(TAG, "setCustomTag " + key + "=" + value);
        return true;
    }
}
