/*
 * Serializable Gson model of a property price with an active flag and a type code.
 */
package com.veldadex.pisos.ui.v5.user;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPropertyPrice implements Serializable {

    @SerializedName("isActive")
    @Expose
    public boolean isActive;

    /**
     * The price is boxed, so it stays null when the JSON omits it.
     */
    @SerializedName("price")
    @Expose
    public Long price;

    @SerializedName("type")
    @Expose
    public int type;
}
