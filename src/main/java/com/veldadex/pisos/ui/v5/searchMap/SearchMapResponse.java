package com.veldadex.pisos.ui.v5.searchMap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Markers of a map search: total listings that match and how many the markers show.
 */
public class SearchMapResponse {
    @SerializedName("total")
    public Integer total;
    @SerializedName("totalShown")
    public Integer totalShown;
    @SerializedName("markers")
    public List<MapMarker> markers;
}
