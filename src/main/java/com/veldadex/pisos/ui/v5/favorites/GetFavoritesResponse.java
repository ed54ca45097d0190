/*
 * Holds a Gson-parsed favorites reply as three separate lists: favorites, promotions and
 * properties.
 */
package com.veldadex.pisos.ui.v5.favorites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.ui.v5.properties.Property;

import java.util.ArrayList;

public class GetFavoritesResponse {
    /**
     * Gson leaves a list null, not empty, when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("favorites")
    public ArrayList<Favorite> favorites;

    @Expose
    @SerializedName("promotions")
    public ArrayList<Promotion> promotions;

    @Expose
    @SerializedName("properties")
    public ArrayList<Property> properties;

}
