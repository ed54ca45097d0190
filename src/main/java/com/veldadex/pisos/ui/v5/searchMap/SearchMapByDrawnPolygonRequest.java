package com.veldadex.pisos.ui.v5.searchMap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a drawn-polygon map search: the serialized search and the polygon's points, each a
 * ["longitude", "latitude"] pair; the zoom is sent as text.
 */
public class SearchMapByDrawnPolygonRequest {
    @SerializedName("search")
    public String search;
    @SerializedName("coordinates")
    public ArrayList<ArrayList<String>> coordinates;
    @SerializedName("isMobile")
    public boolean isMobile;
    @SerializedName("zoom")
    public String zoom;
}
