package com.veldadex.pisos.ui.v5.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sent message (a contact made by the user) with a preview of the ad it was about. Also the
 * base of MessageHeader, so the message list holds both.
 */
public class MessageResponse {

    @Expose
    @SerializedName("idMessage")
    private String idMessage;

    /**
     * The encrypted id of the ad (property or development).
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isPromotion")
    private boolean isPromotion;

    /**
     * False once the ad is no longer published.
     */
    @Expose
    @SerializedName("active")
    private boolean active;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("photo")
    private String photo;

    @Expose
    @SerializedName("price")
    private long price;

    /**
     * "Sale" or the rent operation name.
     */
    @Expose
    @SerializedName("operation")
    private String operation;

    @Expose
    @SerializedName("comment")
    private String comment;

    /**
     * Sending day as dd/MM/yyyy.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getIdMessage() {
        return idMessage;
    }

    public String getId() {
        return id;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public boolean getActive() {
        return active;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public long getPrice() {
        return price;
    }

    public String getOperation() {
        return operation;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
