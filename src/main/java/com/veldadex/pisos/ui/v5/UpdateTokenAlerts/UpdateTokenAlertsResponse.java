/*
 * Gson model holding the server's result string.
 */
package com.veldadex.pisos.ui.v5.UpdateTokenAlerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTokenAlertsResponse {

    @Expose
    @SerializedName("resultado")
    private String result;

    public boolean is_success() {
        // Success means an exact, case-sensitive match with OK.
        return result.equals("OK");
    }
}
