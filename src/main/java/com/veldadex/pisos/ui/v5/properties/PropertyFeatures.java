/*
 * Holds a property's features grouped into fourteen sections, each a list of PropertyFeature. Gson
 * fills each list from the JSON key named in its SerializedName, and Expose matters only when Gson
 * is set to skip fields without it. A section missing from the JSON stays null rather than empty,
 * so readers must check before iterating. Because the class is Serializable, Java serialization
 * also writes every list, so PropertyFeature must be serializable too.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PropertyFeatures implements Serializable {
    @SerializedName("energy")
    @Expose
    public List<PropertyFeature> energy;
    @SerializedName("basics")
    @Expose
    public List<PropertyFeature> basics;
    @SerializedName("outside")
    @Expose
    public List<PropertyFeature> outside;
    @SerializedName("tenants")
    @Expose
    public List<PropertyFeature> tenants;
    @SerializedName("furnitureAndFinishes")
    @Expose
    public List<PropertyFeature> furnitureAndFinishes;
    @SerializedName("equipmentAndInstallations")
    @Expose
    public List<PropertyFeature> equipmentAndInstallations;
    @SerializedName("finishes")
    @Expose
    public List<PropertyFeature> finishes;
    @SerializedName("additionals")
    @Expose
    public List<PropertyFeature> additionals;
    @SerializedName("others")
    @Expose
    public List<PropertyFeature> others;
    @SerializedName("touristRentalRegistration")
    @Expose
    public List<PropertyFeature> touristRentalRegistration;
    @SerializedName("housingFeatures")
    @Expose
    public List<PropertyFeature> housingFeatures;
    @SerializedName("housingInfo")
    @Expose
    public List<PropertyFeature> housingInfo;
    @SerializedName("price")
    @Expose
    public List<PropertyFeature> price;
    @SerializedName("roomInfo")
    @Expose
    public List<PropertyFeature> roomInfo;


    /**
     * Gson can create the instance through this constructor before filling fields, so every
     * section starts null.
     */
    public PropertyFeatures() {
    }

    /**
     * Sets only the first ten sections. housingFeatures, housingInfo, price and roomInfo stay null
     * and must be assigned directly. The lists are stored by reference, so later changes to a
     * passed list show through here.
     */
    public PropertyFeatures(List<PropertyFeature> energy, List<PropertyFeature> basics, List<PropertyFeature> outside,
                            List<PropertyFeature> tenants, List<PropertyFeature> furnitureAndFinishes,
                            List<PropertyFeature> equipmentAndInstallations, List<PropertyFeature> finishes,
                            List<PropertyFeature> additionals, List<PropertyFeature> others,
                            List<PropertyFeature> touristRentalRegistration) {
        this.energy = energy;
        this.basics = basics;
        this.outside = outside;
        this.tenants = tenants;
        this.furnitureAndFinishes = furnitureAndFinishes;
        this.equipmentAndInstallations = equipmentAndInstallations;
        this.finishes = finishes;
        this.additionals = additionals;
        this.others = others;
        this.touristRentalRegistration = touristRentalRegistration;
    }
}
