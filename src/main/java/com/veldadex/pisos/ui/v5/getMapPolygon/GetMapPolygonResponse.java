package com.veldadex.pisos.ui.v5.getMapPolygon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A location's boundary: the envelope holds two "longitude,latitude" corners (minimum, maximum)
 * and polygon a GeoJSON FeatureCollection as text, read with {@link MapPoligon}.
 */
public class GetMapPolygonResponse {
    @SerializedName("envelope")
    public ArrayList<String> envelope;
    @SerializedName("polygon")
    public String polygon;

    /**
     * GeoJSON FeatureCollection; each feature's coordinates are rings (the first the outer
     * boundary, the rest holes) of ["longitude", "latitude"] points.
     */
    public static class MapPoligon {
        @SerializedName("features")
        public ArrayList<Feature> features;
    }

    public static class Feature {
        @SerializedName("geometry")
        public Geometry geometry;
    }

    public static class Geometry {
        @SerializedName("coordinates")
        public ArrayList<ArrayList<String[]>> coordinates;
    }
}
