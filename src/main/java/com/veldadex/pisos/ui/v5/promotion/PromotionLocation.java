/*
 * Location data for a promotion, filled by Gson or by the constructor. It is Serializable so that
 * a Promotion holding it can be serialized too.
 */
package com.veldadex.pisos.ui.v5.promotion;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionLocation implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("geoAnalyticsId")
    public String geoAnalyticsId;

    @Expose
    @SerializedName("geopositionate")
    public String geopositionate;

    @Expose
    @SerializedName("addressDetail")
    public String addressDetail;

    @Expose
    @SerializedName("name")
    @Nullable
    public String name;

    /**
     * Nullable has no effect on a primitive float, so a missing JSON value leaves 0. That makes 0
     * indistinguishable from an absent coordinate, and the same holds for longitude.
     */
    @Expose
    @SerializedName("latitude")
    @Nullable
    public float latitude;

    @Expose
    @SerializedName("longitude")
    @Nullable
    public float longitude;

    @Expose
    @SerializedName("mapUrl")
    @Nullable
    public String mapUrl;

    /**
     * geoAnalyticsId is not a parameter, so it stays null when a location is built through this
     * constructor.
     */
    public PromotionLocation(String id, String geopositionate, String addressDetail, @Nullable String name, float latitude, float longitude, @Nullable String mapUrl){
        this.id = id;
        this.geopositionate = geopositionate;
        this.addressDetail = addressDetail;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapUrl = mapUrl;
    }

    /**
     * Gson can use this no-argument constructor, and every field starts as null or 0.
     */
    public PromotionLocation(){
    }
}
