/*
 * Holds a contact request for a listing, which Gson serializes with the Spanish keys given in
 * @SerializedName and Android passes between components as a Parcelable. writeToParcel and the
 * private Parcel constructor must keep the same field order: id, promotion flag, five strings,
 * alerts flag, similar-search flag. CREATOR rebuilds instances through that constructor.
 */
package com.veldadex.pisos.ui.v5;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactRequest implements Parcelable{

    @Expose
    @SerializedName("Id")
    public String id_place;
    @Expose
    @SerializedName("EsPromocion")
    public boolean is_promotion;
    @Expose
    @SerializedName("Nombre")
    public String name;
    @Expose
    @SerializedName("Telefono")
    public String phone;
    @Expose
    @SerializedName("Email")
    public String email;
    @Expose
    @SerializedName("Comentario")
    public String comment;
    @Expose
    @SerializedName("Origen")
    public String origin;


    @Expose
    @SerializedName("RecibirAlertas")
    public boolean receive_alerts;
    @Expose
    @SerializedName("BuscarSimilaresAlContactado")
    public boolean search_similar;

    public static int PORTAL_PISOS = 2;

    public static String DEVICE_TYPE_ANDROID = "AppAndroid";

    public ContactRequest(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be made
     * to the other.
     */
    private ContactRequest(Parcel parcel){
        int matriz_int []=new int[2]; //0 es para is_promotion, 1 para receive_alerts y search_similar
        id_place = parcel.readString();
        // Only 1 gives true, so any other stored int, such as 2, reads as false.
        matriz_int[0]=parcel.readInt();
        if(matriz_int[0]==1)is_promotion=true;
        else is_promotion=false;
        name = parcel.readString();
        phone = parcel.readString();
        email = parcel.readString();
        comment = parcel.readString();
        origin = parcel.readString();
        matriz_int[1]=parcel.readInt();
        if(matriz_int[1]==1)receive_alerts=true;
        else receive_alerts=false;
        // Slot 1 is reused here, so receive_alerts must be decoded before this read overwrites it.
        matriz_int[1]=parcel.readInt();
        if(matriz_int[1]==1)search_similar=true;
        else search_similar=false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_place);
        // Booleans are written as 1 or 0 to match the comparison with 1 on read.
        if(is_promotion)
            dest.writeInt(1);
        else dest.writeInt(0);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(comment);
        dest.writeString(origin);
        if(receive_alerts)
            dest.writeInt(1);
        else dest.writeInt(0);
        if(search_similar)
            dest.writeInt(1);
        else dest.writeInt(0);
    }

    public static final Creator<ContactRequest> CREATOR = new Creator<ContactRequest>() {
        @Override
        public ContactRequest createFromParcel(Parcel parcel) {
            return new ContactRequest(parcel);
        }

        @Override
        public ContactRequest[] newArray(int size) {
            return new ContactRequest[size];
        }
    };

}
