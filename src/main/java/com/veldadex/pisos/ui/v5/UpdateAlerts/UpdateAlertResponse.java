/*
 * Result of the alert update call, carrying a numeric key and a text value read from the JSON
 * body.
 */
package com.veldadex.pisos.ui.v5.UpdateAlerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateAlertResponse {

    @Expose
    @SerializedName("key")
    private int key;

    @Expose
    @SerializedName("value")
    public String value;

    /**
     * Success means key equals 0, and a body with no key also counts as success because an int
     * field defaults to zero.
     */
    public boolean createdSuccessfully() {
        return key == 0;
    }
}
