/*
 * Models a promotion as returned by the promotion API, filled by Gson into public fields and
 * implementing Serializable, so every nested type must be serializable too. Besides plain getters,
 * it derives display values from the raw data. These include image, floor-plan, video and
 * virtual-tour URL lists filtered out of multimedia, a title with surface and room counts, a
 * formatted price, and a thumbnail taken from the first image. Several getters read owner,
 * products, contactInfo or textLink without a null check, so those objects must be present before
 * those getters are called.
 */
package com.veldadex.pisos.ui.v5.promotion;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.ContactInfo;
import com.veldadex.pisos.ui.model.Download;
import com.veldadex.pisos.ui.model.Feature;
import com.veldadex.pisos.ui.model.Multimedia;
import com.veldadex.pisos.ui.model.OpenHouse;
import com.veldadex.pisos.ui.model.Operation;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.model.TextLink;
import com.veldadex.pisos.ui.model.Typology;
import com.veldadex.pisos.ui.v5.properties.PropertyProducts;
import com.veldadex.pisos.utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Promotion implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("nonEncryptedId")
    public String nonEncryptedId;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * A value of zero or below is left out of getLongTitle, and roomsFrom follows the same rule.
     */
    @Expose
    @SerializedName("surfaceFrom")
    public int surfaceFrom;

    @Expose
    @SerializedName("roomsFrom")
    public int roomsFrom;

    @Expose
    @SerializedName("typologies")
    public List<Typology> typologies;

    @Expose
    @SerializedName("multimedia")
    public List<Multimedia> multimedia;

    /**
     * getVideos returns this list as it is, while getVideosFromMultimedia builds its own list from
     * multimedia instead.
     */
    @Expose
    @SerializedName("videos")
    public List<String> videos;

    @Expose
    @SerializedName("virtualTours")
    public List<String> virtualTours;

    /**
     * This list is separate from multimedia: getFloorPlans reads it, while
     * getFloorPlansFromMultimedia reads multimedia.
     */
    @Expose
    @SerializedName("floorPlans")
    public List<Multimedia> floorPlans;

    @Expose
    @SerializedName("location")
    public PromotionLocation location;

    @Expose
    @SerializedName("features")
    public List<Feature> features;

    @Expose
    @SerializedName("owner")
    public Owner owner;

    @Expose
    @SerializedName("contactInfo")
    public ContactInfo contactInfo;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("products")
    public PropertyProducts products;

    @Expose
    @SerializedName("operations")
    public Operation operations;

    @Expose
    @SerializedName("downloads")
    public List<Download> downloads;

    @Expose
    @SerializedName("whatsappNumber")
    public String whatsappNumber;

    @Expose
    @SerializedName("textLink")
    public TextLink textLink;

    @Expose
    @SerializedName("logo")
    public String logo;

    @Expose
    @SerializedName("openHouse")
    public OpenHouse openHouse;

    /**
     * Assigns each argument straight to its field, storing the list references themselves.
     * textLink and logo are not parameters, so they stay null when a promotion is built this way.
     */
    public Promotion(String Id, String NonEncryptedId, String Title, String Subtitle, String Description,
                     int SurfaceFrom, int RoomsFrom, List<Typology> Typologies, List<Multimedia> Multimedia,
                     List<String> Videos, List<String> VirtualTours, List<Multimedia> FloorPlans, PromotionLocation Location,
                     List<Feature> Features, Owner Owner, ContactInfo ContactInfo, String Url, PropertyProducts Products,
                     Operation Operations, List<Download> Downloads, String WhatsAppContact, OpenHouse OpenHouse){

        this.id = Id;
        this.nonEncryptedId = NonEncryptedId;
        this.title = Title;
        this.subtitle = Subtitle;
        this.description = Description;
        this.surfaceFrom= SurfaceFrom;
        this.roomsFrom= RoomsFrom;
        this.typologies= Typologies;
        this.multimedia = Multimedia;
        this.videos = Videos;
        this.virtualTours = VirtualTours;
        this.floorPlans = FloorPlans;
        this.location = Location;
        this.features = Features;
        this.owner = Owner;
        this.contactInfo = ContactInfo;
        this.url = Url;
        this.products = Products;
        this.operations = Operations;
        this.downloads = Downloads;
        this.whatsappNumber = WhatsAppContact;
        this.openHouse = OpenHouse;
    }

    /**
     * Gson can use this no-argument constructor, and every field starts as null, zero or false.
     */
    public Promotion(){

    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getDescription() {
        return description;
    }

    public List<Download> getDownloads() {
        return downloads;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    /**
     * The local list shadows the field, hence the this qualifier. Only floorPlans entries whose
     * isPhoto is true are kept, taking their urls.apps value, so each kept entry needs urls set. A
     * null field gives an empty list.
     */
    public List<String> getFloorPlans() {
        List<String> floorPlans = new ArrayList<>();
        if (this.floorPlans == null) {
            return floorPlans;
        }

        for (int i=0;i<this.floorPlans.size();i++){
            if (this.floorPlans.get(i).isPhoto()){
                floorPlans.add(this.floorPlans.get(i).urls.apps);
            }
        }

        return floorPlans;
    }


    /**
     * Scans multimedia for entries flagged as floor plans and collects their url values as they
     * are, returning an empty list when multimedia is null.
     */
    public List<String> getFloorPlansFromMultimedia() {
        List<String> floorPlans = new ArrayList<>();
        if (multimedia == null) {
            return floorPlans;
        }

        for (int i=0;i<multimedia.size();i++){
            if (multimedia.get(i).isFloorPlan()){
                floorPlans.add(multimedia.get(i).url);
            }
        }

        return floorPlans;
    }

    public String getId() {
        return id;
    }

    /**
     * For each photo entry, url is preferred and urls.apps is the fallback, and entries with
     * neither are skipped. The result can therefore be shorter than the photo count, and it is
     * empty rather than null when multimedia is null.
     */
    public List<String> getImages() {
        List<String> imagesUrl = new ArrayList<>();
        if (multimedia == null) {
            return imagesUrl;
        }

        for (int i=0;i<multimedia.size();i++){
            if (multimedia.get(i).isPhoto()){
                if (multimedia.get(i).url != null) {
                    imagesUrl.add(multimedia.get(i).url);
                } else if (multimedia.get(i).urls != null && multimedia.get(i).urls.apps != null){
                    imagesUrl.add(multimedia.get(i).urls.apps);
                }
            }
        }

        return imagesUrl;
    }

    public PromotionLocation getLocation() {
        return location;
    }

    /**
     * The address comes from the owner's location rather than the location field, and it is null
     * when owner or its location is missing.
     */
    public String getLocationAddress() {
        if (owner != null && owner.location != null) {
            return owner.location.address;
        }
        return null;
    }

    /**
     * For example, title Residencial with surfaceFrom 80 and roomsFrom 2 gives "Residencial, 80
     * m2, 2 hab.". A null title becomes the text null only when a suffix is appended, and
     * otherwise null is returned.
     */
    public String getLongTitle(){
        String longTitle = title;
        if(surfaceFrom > 0){
            longTitle += ", " + surfaceFrom + " m2";
        }
        if(roomsFrom > 0){
            longTitle += ", " + roomsFrom + " hab.";
        }

        return longTitle;
    }

    /**
     * contactInfo must be non-null.
     */
    public String getMainPhone() {
        return contactInfo.phone;
    }

    public List<Multimedia> getMultimedia() {
        return multimedia;
    }

    public String getNonEncryptedId() {
        return nonEncryptedId;
    }

    public Operation getOperations() {
        return operations;
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * Only the first price entry is used, and the literal Solicitar is kept when there is no price
     * list. A first value of 0 gives the no_price string resource. Otherwise the value is
     * formatted with no decimals and thousand grouping, and commas are swapped for dots. For
     * example, 250000 becomes 250.000 followed by a space and the currency.
     */
    public String getPrice(){
        String price = "Solicitar";
        if (operations != null && operations.prices != null && operations.prices.size() > 0 ){
            if (operations.prices.get(0).valueFrom.doubleValue() == 0) {
                price = PisosApplication.Companion.getApp().getString(R.string.no_price);
            } else {
                price = new DecimalFormat("#,###").format(operations.prices.get(0).valueFrom).replace(",",".") + " " + operations.prices.get(0).currency;
            }
        }
        return price;
    }

    public PropertyProducts getProducts() {
        return products;
    }

    public int getRoomsFrom() {
        return roomsFrom;
    }

    /**
     * owner must be non-null.
     */
    public Boolean getShowPhone() {
        return owner.showPhone;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSurfaceFrom() {
        return surfaceFrom;
    }

    /**
     * Returns the exclusive text when Utils.isEmpty reports it as not empty, and otherwise an
     * empty string rather than null. products must be set.
     */
    @Nullable
    public String getTag(){
        String tag = "";
        if(!Utils.isEmpty(products.exclusiveText)){
            tag = products.exclusiveText;
        }

        return tag;
    }

    /**
     * Reuses getImages, so the thumbnail follows the same url-then-urls.apps preference, or is
     * null when there are no usable photos.
     */
    public String getThumbnail(){
        String image = null;
        List<String> images = getImages();
        if(images != null && images.size() > 0){
            image = images.get(0);
        }

        return image;
    }

    public String getTitle() {
        return title;
    }

    public List<Typology> getTypologies() {
        return typologies;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getVideos() {
        return videos;
    }

    /**
     * An internal video with a video object becomes a fixed prefix followed by its idVideo, so id
     * 123 gives brightcove/123. Internal videos without a video object are skipped. External
     * videos add their url unchanged, and other video entries are ignored.
     */
    public List<String> getVideosFromMultimedia() {
        List<String> videos = new ArrayList<>();
        String url = "";
        if (multimedia == null) {
            return videos;
        }

        for (int i=0;i<multimedia.size();i++){
            if (multimedia.get(i).isVideo()){
                if (multimedia.get(i).isVideoInternal() && multimedia.get(i).video != null) {
                    url = "brightcove/" + multimedia.get(i).video.idVideo;
                    videos.add(url);
                }
                else if(multimedia.get(i).isVideoExternal()) {
                    url = multimedia.get(i).url;
                    videos.add(url);
                }
            }
        }

        return videos;
    }


    public List<String> getVirtualTours() {
        return virtualTours;
    }


    /**
     * Collects the url of each entry flagged as a virtual tour, independent of the virtualTours
     * field that getVirtualTours returns.
     */
    public List<String> getVirtualToursFromMultimedia() {
        List<String> virtualTours = new ArrayList<>();
        if (multimedia == null) {
            return virtualTours;
        }

        for (int i=0;i<multimedia.size();i++){
            if (multimedia.get(i).isVirtualTour()){
                virtualTours.add(multimedia.get(i).url);
            }
        }

        return virtualTours;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    /**
     * Unlike isHighlighted, this reads products without a null check, so products must be set.
     */
    public boolean isExclusive(){
        return  products.isExclusive;
    }

    public boolean isHighlighted(){

        if(products != null)
            return  products.ishighlighted;
        else
            return false;
    }

    /**
     * owner must be non-null.
     */
    public boolean isSpecialist(){
        return owner.isONSpecialist;
    }

    /**
     * Returns true only when textLink has a non-empty title and a positive id. The long
     * constructor leaves textLink null, so it must be set another way, such as from JSON, before
     * this is called.
     */
    public boolean showTextLink() {
        return Utils.isNotEmpty(textLink.title) && textLink.id > 0;
    }
}
