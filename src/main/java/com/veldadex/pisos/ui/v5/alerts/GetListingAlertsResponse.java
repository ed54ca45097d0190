/*
 * Holds a Gson-parsed listing-alerts reply: a title, a total count and the id of each alerted
 * property.
 */
package com.veldadex.pisos.ui.v5.alerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetListingAlertsResponse {

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * The JSON key "properties" fills this list; each entry keeps only its "id" string, read into
     * encrypted_id.
     */
    @Expose
    @SerializedName("properties")
    public ArrayList<PropertyID> alertsIdList;

    @Expose
    @SerializedName("total")
    public int total;

    private class PropertyID{
        @Expose
        @SerializedName("id")
        public String encrypted_id;
    }
}
