package com.veldadex.pisos.ui.v5.getPois;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point of interest on the map. The marker drawn for it is kept here and never serialized.
 */
public class MapPoi implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("category")
    public String category;
    @SerializedName("subcategory")
    public String subcategory;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    public transient Marker marker;
}
