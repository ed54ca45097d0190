package com.veldadex.pisos.ui.v5;

import com.veldadex.pisos.ui.v5.properties.Property;

import java.util.List;

import k7.a_2;
import k7.c_2;

public class BajadaPrecioResponse {

    @c_2("emailSend")
    @a_2
    private Boolean emailSend;

    @c_2("priceDropId")
    @a_2
    public Long priceDropId;

    @c_2("similar")
    @a_2
    private List<Property> properties;

    public List<Property> getSimilar() {
        return this.properties;
    }

    /**
     * The Boolean field is unboxed, so this throws NullPointerException when emailSend was never
     * set.
     */
    public boolean showValidationEmailMessage() {
        return this.emailSend.booleanValue();
    }
}
