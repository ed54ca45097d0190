/*
 * Carries the details of one contact request as public mutable fields. Booleans that are never set
 * read false, and strings that are never set read null.
 */
package com.veldadex.pisos.ui.helpers;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and copies serialized earlier can no longer be read back.
 */
public class ContactModel implements Serializable{

    public boolean isPromotion;
    public boolean isProfessional;
    public String contactComments;
    public String id;
    public String ownerLogo;
    public String ownerName;
    public boolean receive_alerts;
    public boolean search_similar;
    public String operation;
    public String operationName;
    public String operationSerialized;
    public String price;
    public String promotionName;
    //Inmueble
    public String kind;
    public String kindName;
    public String location;
    public String surface;
    public String rooms;
    public String province;
    public String geoCode;
    public String geoAnalyticsId;
    public String openHouseId;
    public boolean newHome;
}
