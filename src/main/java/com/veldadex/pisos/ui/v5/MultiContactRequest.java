/*
 * Holds a contact request as a plain Gson data object, where each exposed field is written under
 * the JSON key in its SerializedName annotation. Changing that annotation string changes the wire
 * format, while renaming the Java field does not.
 */
package com.veldadex.pisos.ui.v5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiContactRequest {

    /**
     * These two constants are static but not final, so any code can reassign them at runtime. Gson
     * skips static fields, so neither value is ever serialized.
     */
    public static int PORTAL_PISOS = 2;
    public static String DEVICE_TYPE_ANDROID = "AppAndroid";

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("deviceId")
    public String deviceId;

    @Expose
    @SerializedName("deviceType")
    public String deviceType;

    @Expose
    @SerializedName("origin")
    public String origin;

    @Expose
    @SerializedName("tokenPush")
    public String tokenPush;

    /**
     * The Java name differs from the JSON key, and the annotation alone decides the key, here
     * isPromotion.
     */
    @Expose
    @SerializedName("isPromotion")
    public boolean is_promotion;

    @Expose
    @SerializedName("baseMC_IsPromotion")
    public boolean baseMC_IsPromotion;

    @Expose
    @SerializedName("baseMC_Id")
    public String baseMC_Id;

    @Expose
    @SerializedName("baseMC_Date")
    public String baseMC_Date;

    @Expose
    @SerializedName("baseMC_OperationType")
    public String baseMC_OperationType;



}
