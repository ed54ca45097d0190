/*
 * Request body for the alert update call, made of the alert id and whether the update is
 * immediate, serialized by Gson.
 */
package com.veldadex.pisos.ui.v5.UpdateAlerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAlertRequest {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("isImmediate")
    public boolean isImmediate;

}
