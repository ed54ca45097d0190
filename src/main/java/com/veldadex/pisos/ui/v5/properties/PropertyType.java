/*
 * Classifies a property with five strings, id, family, subfamily, propertyType and subtype, which
 * Gson fills from the same-named keys. The code checks no relation between family and subtype.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyType implements Serializable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("family")
    @Expose
    public String family;
    @SerializedName("subfamily")
    @Expose
    public String subfamily;
    @SerializedName("propertyType")
    @Expose
    public String propertyType;
    @SerializedName("subtype")
    @Expose
    public String subtype;

    /**
     * Gson can build through this constructor, and missing keys stay null.
     */
    public PropertyType() {
    }

    public PropertyType(String id, String family, String subfamily, String propertyType, String subtype) {
        this.id = id;
        this.family = family;
        this.subfamily = subfamily;
        this.propertyType = propertyType;
        this.subtype = subtype;
    }
}
