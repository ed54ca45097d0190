/*
 * Gson model of the price-drop save reply: an email flag, a drop id and similar properties, each
 * bound from its JSON name.
 */
package com.veldadex.pisos.ui.v5;

import com.veldadex.pisos.ui.v5.properties.Property;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BajadaPrecioResponse {

    @SerializedName("emailSend")
    @Expose
    private Boolean emailSend;

    @SerializedName("priceDropId")
    @Expose
    public Long priceDropId;

    @SerializedName("similar")
    @Expose
    private List<Property> properties;

    /**
     * Returns the list bound from the JSON key similar.
     */
    public List<Property> getSimilar() {
        return this.properties;
    }

    /**
     * Unboxes emailSend, so a null flag throws NullPointerException.
     */
    public boolean showValidationEmailMessage() {
        return this.emailSend.booleanValue();
    }
}
