/*
 * Holds one property promotion as Gson parses it from JSON, with each field's JSON key fixed by
 * @SerializedName and every field public, so callers may read fields directly or through the
 * getters. Most getters hand back the parsed values as they are. The list builders walk the
 * multimedia entries and pick URLs by media kind. The display helpers (getPrice, getLongTitle,
 * getThumbnail) turn raw numbers and lists into ready strings. Nothing is cached: each list
 * builder allocates a fresh list on every call, and a null source list yields an empty list rather
 * than null.
 */
package com.veldadex.pisos.data.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.ContactInfo;
import com.veldadex.pisos.ui.model.Download;
import com.veldadex.pisos.ui.model.Feature;
import com.veldadex.pisos.ui.model.LegalAndCommercialInfo;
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

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("nonEncryptedId")
    @Expose
    public String nonEncryptedId;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("subtitle")
    @Expose
    public String subtitle;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("surfaceFrom")
    @Expose
    public int surfaceFrom;

    @SerializedName("roomsFrom")
    @Expose
    public int roomsFrom;

    @SerializedName("typologies")
    @Expose
    public List<Typology> typologies;

    @SerializedName("multimedia")
    @Expose
    public List<Multimedia> multimedia;

    @SerializedName("videos")
    @Expose
    public List<String> videos;

    @SerializedName("virtualTours")
    @Expose
    public List<String> virtualTours;

    @SerializedName("floorPlans")
    @Expose
    public List<Multimedia> floorPlans;

    @SerializedName("location")
    @Expose
    public PromotionLocation location;

    @SerializedName("features")
    @Expose
    public List<Feature> features;

    @SerializedName("owner")
    @Expose
    public Owner owner;

    @SerializedName("contactInfo")
    @Expose
    public ContactInfo contactInfo;

    @SerializedName("textLink")
    @Expose
    public TextLink textLink;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("logo")
    @Expose
    public String logo;

    @SerializedName("legalAndCommercialInfo")
    @Expose
    public LegalAndCommercialInfo legalAndCommercialInfo;

    @SerializedName("products")
    @Expose
    public PropertyProducts products;

    @SerializedName("operations")
    @Expose
    public Operation operations;

    @SerializedName("downloads")
    @Expose
    public List<Download> downloads;

    /**
     * Accepts either key spelling from the JSON: whatsappNumber is an alternate name, and if both
     * keys appear, the last one in the document wins.
     */
    @SerializedName(value = "whatsAppNumber", alternate = "whatsappNumber")
    @Expose
    public String whatsAppNumber;

    @SerializedName(value = "openHouse")
    @Expose
    public OpenHouse openHouse;

    /**
     * Empty constructor lets Gson create the object before filling fields; anything absent from
     * the JSON stays null, or zero for the two int counts.
     */
    public Promotion() {}

    /**
     * Collects photo URLs, preferring an entry's own url and falling back to
     * urls.appsWithWaterMark; photos with neither are skipped.
     */
    public List<String> getImagesWithWaterMark() {
        List<String> images = new ArrayList<>();
        if(multimedia != null) {
            for (int i = 0; i < multimedia.size(); i++) {
                if (multimedia.get(i).isPhoto()) {
                    if (multimedia.get(i).url != null) {
                        images.add(multimedia.get(i).url);
                    } else {
                        if (multimedia.get(i).urls != null && multimedia.get(i).urls.appsWithWaterMark != null) {
                            images.add(multimedia.get(i).urls.appsWithWaterMark);
                        }
                    }
                }
            }
        }
        return images;
    }

    /**
     * Same walk as getImagesWithWaterMark but the fallback is urls.apps, e.g. photos [url=a] and
     * [url=null, urls.apps=b] give [a, b].
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        if(multimedia != null) {
            for (int i = 0; i < multimedia.size(); i++) {
                if (multimedia.get(i).isPhoto()) {
                    if (multimedia.get(i).url != null) {
                        images.add(multimedia.get(i).url);
                    } else {
                        if (multimedia.get(i).urls != null && multimedia.get(i).urls.apps != null) {
                            images.add(multimedia.get(i).urls.apps);
                        }
                    }
                }
            }
        }
        return images;
    }

    /**
     * Internal videos become "brightcove/" followed by the video id, and external ones keep their
     * url; an internal entry lacking its video object falls through to the external check instead.
     */
    public List<String> getVideosFromMultimedia() {
        List<String> videos = new ArrayList<>();
        if(multimedia != null) {
            for (int i = 0; i < multimedia.size(); i++) {
                if (multimedia.get(i).isVideo()) {
                    if (multimedia.get(i).isVideoInternal() && multimedia.get(i).video != null) {
                        videos.add("brightcove/"+multimedia.get(i).video.idVideo);

                    } else {
                        if (multimedia.get(i).isVideoExternal()) {
                            videos.add(multimedia.get(i).url);
                        }
                    }
                }
            }
        }
        return videos;
    }

    /**
     * Returns the parsed videos field itself, possibly null, whereas getVideosFromMultimedia
     * derives a new list from multimedia.
     */
    public List<String> getVideos() {
        return videos;
    }

    /**
     * Takes the url of each virtual-tour entry in multimedia, in list order.
     */
    public List<String> getVirtualToursFromMultimedia() {
        List<String> virtualTours = new ArrayList<>();
        if(multimedia != null) {
            for (int i = 0; i < multimedia.size(); i++) {
                if (multimedia.get(i).isVirtualTour()) {
                    virtualTours.add(multimedia.get(i).url);
                }
            }
        }
        return virtualTours;
    }

    /**
     * Raw virtualTours field, possibly null; changes to the returned list change this object.
     */
    public List<String> getVirtualTours() {
        return virtualTours;
    }

    /**
     * Reads the separate floorPlans field, not multimedia, and takes urls.apps of each photo
     * entry; the local list shadows the field, hence the explicit this.
     */
    public List<String> getFloorPlans() {
        List<String> floorPlans = new ArrayList<>();
        if(this.floorPlans != null) {
            for (int i = 0; i < this.floorPlans.size(); i++) {
                if (this.floorPlans.get(i).isPhoto()) {
                    floorPlans.add(this.floorPlans.get(i).urls.apps);
                }
            }
        }
        return floorPlans;
    }

    /**
     * Floor plans tagged inside multimedia, using the entry url rather than urls.apps.
     */
    public List<String> getFloorPlansFromMultimedia() {
        List<String> floorplans = new ArrayList<>();
        if(multimedia != null) {
            for (int i = 0; i < multimedia.size(); i++) {
                if (multimedia.get(i).isFloorPlan()) {
                    floorplans.add(multimedia.get(i).url);
                }
            }
        }
        return floorplans;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getSurfaceFrom() {
        return surfaceFrom;
    }

    public int getRoomsFrom() {
        return roomsFrom;
    }

    public List<Typology> getTypologies() {
        return typologies;
    }

    public List<Multimedia> getMultimedia() {
        return multimedia;
    }

    public PromotionLocation getLocation() {
        return location;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * True only when the text link has a non-empty title and a positive id; expects textLink to be
     * non-null.
     */
    public boolean showTextLink(){
        return Utils.isNotEmpty(textLink.title) && textLink.id > 0;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getUrl() {
        return url;
    }

    public LegalAndCommercialInfo getLegalAndCommercialInfo() {
        return legalAndCommercialInfo;
    }

    public PropertyProducts getProducts() {
        return products;
    }

    public String getNonEncryptedId() {
        return nonEncryptedId;
    }

    public Operation getOperations() {
        return operations;
    }

    /**
     * First photo from getImages, or null when there are none; the whole image list is rebuilt on
     * each call.
     */
    public String getThumbnail() {
        List<String> images = getImages();
        if (images.size() > 0) {
            return images.get(0);
        }
        return null;
    }

    /**
     * Maps an empty exclusive text to "" so callers always get a string; expects products to be
     * non-null.
     */
    public String getTag() {
        if (Utils.isEmpty(products.exclusiveText)) return "";
        return products.exclusiveText;
    }

    /**
     * Uses only the first price. A zero valueFrom gives the localized no_price string, and missing
     * operations or an empty price list give the fixed text "Solicitar".
     */
    public String getPrice() {
        if (operations != null && (operations.prices != null && operations.prices.size() > 0)) {
            if (operations.prices.get(0).valueFrom.doubleValue() == 0.0) {
                return PisosApplication.Companion.getApp().getString(R.string.no_price);
            } else {
                // The pattern groups thousands and drops decimals; grouping uses the default
                // locale's separator, and any comma is then turned into a dot, so 245000 with
                // currency EUR gives "245.000 EUR".
                return new DecimalFormat("#,###").format(operations.prices.get(0).valueFrom).replace(",", ".") + " " + operations.prices.get(0).currency;
            }
        } else {
            return "Solicitar";
        }
    }

    /**
     * Appends only positive figures: title Sol, surfaceFrom 80 and roomsFrom 0 give "Sol, 80 m2",
     * and with roomsFrom 3 it becomes "Sol, 80 m2, 3 hab.".
     */
    public String getLongTitle() {
        String longTitle = title;
        if (surfaceFrom > 0) {
            longTitle += ", " + surfaceFrom + " m2";
        }

        if (roomsFrom > 0) {
            longTitle += ", " + roomsFrom + " hab.";
        }
        return longTitle;
    }

    public List<Download> getDownloads() {
        return downloads;
    }

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    /**
     * Takes the address from the owner's location, not from this promotion's location field; null
     * when owner or its location is absent.
     */
    public String getLocationAddress() {
        String address = null;
        if (owner != null && owner.location != null) {
            address = owner.location.address;
        }
        return address;
    }

    public String getMainPhone() {
        return contactInfo.phone;
    }

    /**
     * False when products is missing; isHighlighted, isNewHighlighted and isTop follow the same
     * rule, while isExclusive, isSpecialist and getShowPhone expect products or owner to be set.
     */
    public boolean isPremium() {
        return products != null ? products.isPremium : false;
    }

    public boolean isExclusive() {
        return products.isExclusive;
    }

    public boolean isHighlighted() {
        return products != null ? products.ishighlighted : false;
    }

    public boolean isNewHighlighted() {
        return products != null ? products.isNewHighlighted : false;
    }

    public boolean isTop() {
        return products != null ? products.isTop : false;
    }

    public boolean isSpecialist() {
        return owner.isONSpecialist;
    }

    public Boolean getShowPhone() { return owner.showPhone; }

    /**
     * Sets every field except textLink, logo and legalAndCommercialInfo, which stay null; the
     * lists are stored as given, not copied.
     */
    public Promotion(String id, String nonEncryptedId, String title, String subtitle, String description, int surfaceFrom, int roomsFrom, List<Typology> typologies, List<Multimedia> multimedia, List<String> videos, List<String> virtualTours, List<Multimedia> floorPlans, PromotionLocation location, List<Feature> features, Owner owner, ContactInfo contactInfo, String url, PropertyProducts products, Operation operations, List<Download> downloads, String whatsAppNumber, OpenHouse openHouse) {
        this.id = id;
        this.nonEncryptedId = nonEncryptedId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.surfaceFrom = surfaceFrom;
        this.roomsFrom = roomsFrom;
        this.typologies = typologies;
        this.multimedia = multimedia;
        this.videos = videos;
        this.virtualTours = virtualTours;
        this.floorPlans = floorPlans;
        this.location = location;
        this.features = features;
        this.owner = owner;
        this.contactInfo = contactInfo;
        this.url = url;
        this.products = products;
        this.operations = operations;
        this.downloads = downloads;
        this.whatsAppNumber = whatsAppNumber;
        this.openHouse = openHouse;
    }


}
