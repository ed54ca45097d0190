/*
 * Holds a listing's operation as Gson maps it from JSON: id and type strings, temporary-rental and
 * rent-to-own flags, and the "prices" list. Property reads id and type to choose codes and
 * suffixes.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Operation implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("temporaryRental")
    public boolean temporaryRental;
    @Expose
    @SerializedName("rentToOwn")
    public boolean rentToOwn;
    /**
     * Order matters: Property uses entry 0 as the default price and as the only source of a
     * previous price.
     */
    @Expose
    @SerializedName("prices")
    public List<PropertyPrice> pricesList;

    public Operation(String id, String type, boolean temporaryRental, boolean rentToOwn, List<PropertyPrice> pricesList) {
        this.id = id;
        this.type = type;
        this.temporaryRental = temporaryRental;
        this.rentToOwn = rentToOwn;
        this.pricesList = pricesList;
    }

    public Operation() {
    }
}
