/*
 * Gson request body for the push token update.
 */
package com.veldadex.pisos.ui.v5.UpdateTokenAlerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTokenAlertsRequest {

    @Expose
    @SerializedName("userId")
    public String userId;

    @Expose
    @SerializedName("origin")
    public String origin;

    @Expose
    @SerializedName("tokenPush")
    public String tokenPush;

    /**
     * The Java field's casing differs from its JSON key, so the annotation fixes the key name.
     */
    @Expose
    @SerializedName("tokenSystemType")
    public Integer tokenSystemtype;
}
