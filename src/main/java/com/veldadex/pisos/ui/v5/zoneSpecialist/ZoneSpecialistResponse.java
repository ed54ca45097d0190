/*
 * Gson target for a zone specialist's contact details, properties and promotions. Some Java names
 * differ from their keys: "id" fills ZoneSpecialistId, "nonEncryptedId" fills
 * ZoneSpecialistNonEncryptedId, and "logoURL" fills logo_url. So renaming a field is harmless only
 * while its SerializedName stays.
 */
package com.veldadex.pisos.ui.v5.zoneSpecialist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.data.promotion.Promotion;
import com.veldadex.pisos.ui.v5.properties.Property;

import java.io.Serializable;
import java.util.ArrayList;

public class ZoneSpecialistResponse implements Serializable {
    @Expose
    @SerializedName("id")
    public String ZoneSpecialistId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("isONSpecialist")
    public boolean isONSpecialist;
    @Expose
    @SerializedName("webName")
    public String webName;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("telephone")
    public String telephone;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("webUrl")
    public String webUrl;
    @Expose
    @SerializedName("mapUrl")
    public String mapUrl;
    /**
     * Java serialization of this object also writes each Property and Promotion, so both types
     * must be serializable.
     */
    @Expose
    @SerializedName("properties")
    public ArrayList<Property> properties;
    @Expose
    @SerializedName("promotions")
    public ArrayList<Promotion> promotions;
    @Expose
    @SerializedName("logoURL")
    public String logo_url;
    @Expose
    @SerializedName("nonEncryptedId")
    public String ZoneSpecialistNonEncryptedId;
}
