/*
 * One labelled feature as Gson maps it from JSON. Property finds features by exact label, except
 * for the floor label, which it matches case-insensitively. Depending on the getter it returns
 * value, textInfo or textLabel, and some getters parse value as an integer.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyFeature implements Serializable {
    @Expose
    @SerializedName("label")
    public String label;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("textInfo")
    public String textInfo;

    @Expose
    @SerializedName("textLabel")
    public String textLabel;

    public PropertyFeature(String label, String type, String value, String textInfo, String textLabel) {
        this.label = label;
        this.type = type;
        this.value = value;
        this.textInfo = textInfo;
        this.textLabel = textLabel;
    }

    public PropertyFeature() {
    }
}
