/*
 * Price of a property as Gson maps it: a type, an integer value with its currency, flags for
 * hiding the value and showing a previous price, and an optional starting value.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyPrice implements Serializable {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public int value;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("hideValue")
    @Expose
    public boolean hideValue;
    @SerializedName("previousValue")
    @Expose
    public float previousValue;
    @SerializedName("showPreviousPrice")
    @Expose
    public boolean showPreviousPrice;

    /**
     * Boxed as Double, so an absent key reads as null, while value and previousValue default to 0.
     * Callers must null-check before unboxing.
     */
    @SerializedName("valueFrom")
    @Expose
    public Double valueFrom;

    public PropertyPrice() {
    }

    /**
     * Leaves valueFrom null.
     */
    public PropertyPrice(String type, int value, String currency, boolean hideValue, float previousValue,
                         boolean showPreviousPrice) {
        this.type = type;
        this.value = value;
        this.currency = currency;
        this.hideValue = hideValue;
        this.previousValue = previousValue;
        this.showPreviousPrice = showPreviousPrice;
    }
}
