/*
 * Describes one media item of a property: its position, state and URLs, plus a private type string
 * that the four is-methods classify by name.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyMultimedia implements Serializable {
    @SerializedName("position")
    @Expose
    public int position;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("urls")
    @Expose
    public PropertyMultimediaUrls urls;
    @SerializedName("type")
    @Expose
    private String type;

    public PropertyMultimedia() {
    }

    /**
     * Lowercases type before comparing, so "Planos" and "PLANOS" both match "planos". A null type,
     * as from JSON without the key, throws NullPointerException here and in the three checks
     * below.
     */
    public boolean isFloorPlan() {
        return type.toLowerCase().equals("planos");
    }

    public boolean isPhoto() {
        return type.toLowerCase().equals("photo");
    }

    public boolean isVideo() {
        return type.toLowerCase().equals("video");
    }

    public boolean isVirtualTour() {
        return type.toLowerCase().equals("virtualtour");
    }

    /**
     * Apart from Gson, this constructor is the only way to set type, since the field is private
     * and has no setter.
     */
    public PropertyMultimedia(int position, String state, PropertyMultimediaUrls urls, String type) {
        this.position = position;
        this.state = state;
        this.urls = urls;
        this.type = type;
    }
}
