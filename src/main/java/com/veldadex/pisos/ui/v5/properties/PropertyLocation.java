/*
 * Location of a property as Gson maps it: identifiers, address text, a display name, coordinates
 * and a map link, each read from the JSON key in its SerializedName; unset strings stay null.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyLocation implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("geoAnalyticsId")
    @Expose
    public String geoAnalyticsId;
    @SerializedName("geopositionate")
    @Expose
    public String geopositionate;
    @SerializedName("addressDetail")
    @Expose
    public String addressDetail;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * A float keeps only about seven significant digits. A latitude of 40.4167754 keeps roughly
     * five decimals, which is under a metre. A missing key leaves 0.
     */
    @SerializedName("latitude")
    @Expose
    public float latitude;
    /**
     * Has the same float precision as latitude. A missing key leaves 0, and together with a zero
     * latitude that reads as a real point, not as absence.
     */
    @SerializedName("longitude")
    @Expose
    public float longitude;
    @SerializedName("mapUrl")
    @Expose
    public String mapUrl;

    public PropertyLocation() {
    }

    public PropertyLocation(String id, String geoAnalyticsId, String geopositionate, String addressDetail, String name,
                            float latitude, float longitude, String mapUrl) {
        this.id = id;
        this.geoAnalyticsId = geoAnalyticsId;
        this.geopositionate = geopositionate;
        this.addressDetail = addressDetail;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapUrl = mapUrl;
    }
}
