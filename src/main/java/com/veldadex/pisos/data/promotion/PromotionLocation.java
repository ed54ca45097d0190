/*
 * Gson model for a promotion's place: identifiers, a name and address detail, float coordinates
 * and a map URL, filled either by Gson through the empty constructor or by the full constructor.
 */
package com.veldadex.pisos.data.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionLocation implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("geopositionate")
    @Expose
    public String geopositionate;

    @SerializedName("addressDetail")
    @Expose
    public String addressDetail;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("geoAnalyticsId")
    @Expose
    public String geoAnalyticsId;

    @SerializedName("latitude")
    @Expose
    public float latitude;

    @SerializedName("longitude")
    @Expose
    public float longitude;

    @SerializedName("mapUrl")
    @Expose
    public String mapUrl;

    public PromotionLocation() {}

    /**
     * The last argument, value, is stored as mapUrl; geoAnalyticsId is not set here and stays
     * null.
     */
    public PromotionLocation(String id, String geopositionate, String addressDetail, String name, float latitude, float longitude, String value) {
        this.id = id;
        this.geopositionate = geopositionate;
        this.addressDetail = addressDetail;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapUrl = value;
    }
}
