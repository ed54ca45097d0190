/*
 * Models one property listing deserialized by Gson and turns its nested parts into strings and
 * numbers for display. Most getters walk a features list for the first entry with a given label.
 * The price methods chain together: getPrice picks a price from the operation, getPriceLiteral
 * formats it, and getPreviousPrice, getPriceVariation and getPricePercentage build on one another.
 * Many getters dereference nested objects such as operation, features, owner or products without a
 * null check, so those must be present after deserialization. getVideos and getVirtualTours lazily
 * fill their fields from the multimedia list, so they change instance state.
 */
package com.veldadex.pisos.ui.v5.properties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.ContactInfo;
import com.veldadex.pisos.ui.model.Download;
import com.veldadex.pisos.ui.model.Location;
import com.veldadex.pisos.ui.model.NewHousing;
import com.veldadex.pisos.ui.model.OpenHouse;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.model.TextLink;
import com.veldadex.pisos.ui.model.Typology;
import com.veldadex.pisos.utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Property implements Serializable {
    /**
     * Type ids that getKindStr compares against propertyType.id by exact equality; the eight
     * D-suffixed values extend the HOUSE and CHALET strings, but because matching is exact, HOUSE
     * and CHALET themselves get no label.
     */
    public final static String TERRACED_HOUSE = "F002S022T008D001";
    public final static String SINGLE_FAMILY_HOME = "F002S022T008D002";
    public final static String RUSTIC_HOUSE = "F002S022T008D003";
    public final static String PAIRED_HOUSE = "F002S022T008D004";

    public final static String TOWNHOUSE = "F002S022T011D005";
    public final static String DETACHED_HOUSE = "F002S022T011D006";
    public final static String RUSTIC_CHALET = "F002S022T011D007";
    public final static String SEMIDETACHED_HOUSE = "F002S022T011D008";

    public final static String HOUSE = "F002S022T008";
    public final static String CHALET = "F002S022T011";
    public final static String PENTHOUSE = "F002S024T015";
    public final static String DUPLEX = "F002S024T010";
    public final static String LOFT = "F002S024T032";
    public final static String BUILDING = "F007S072T014";

    public final static String STUDY = "F002S024T039";
    public final static String FLAT = "F002S021T001";
    public final static String APARTMENT = "F002S021T013";
    public final static String PARKING = "F008S082T024";

    public final static String ROOM = "F011S011T040";

    public final static String STOREHOUSE = "F007S071T006";
    public final static String SHOP = "F007S071T004";
    public final static String OFFICE = "F007S071T012";

    public final static String WAREHOUSE_INDUSTRIAL = "F006S006T005";
    public final static String WAREHOUSE_COMMERCIAL = "F006S006T041";

    public final static String STORAGE_ROOM = "F008S081T034";

    public final static String TERRAIN = "F005S005T028";
    public final static String RURAL_PROPERTY = "F002S023T022";

    /**
     * The JSON "id" key lands here and is read by getEncryptedId; nonEncryptedId comes from a
     * separate key.
     */
    @Expose
    @SerializedName("id")
    public String encrypted_id;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("referenceId")
    public String referenceId;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("toBrandNew")
    public boolean toBrandNew;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("location")
    public PropertyLocation location;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("contactInfo")
    public ContactInfo contactInfo;

    @Expose
    @SerializedName("operation")
    public Operation operation;

    @Expose
    @SerializedName("products")
    public PropertyProducts products;

    @Expose
    @SerializedName("multimedia")
    public List<PropertyMultimedia> multimedia_items;

    @Expose
    @SerializedName("videos")
    public List<String> videos;

    @Expose
    @SerializedName("virtualTours")
    public List<String> virtualTours;

    @Expose
    @SerializedName("floorPlans")
    public List<PropertyMultimedia> floorPlans;

    @Expose
    @SerializedName("orderDate")
    public String orderDate;

    @Expose
    @SerializedName("updatedDate")
    public String updatedDate;

    @Expose
    @SerializedName("relatedTypologies")
    public List<Typology> relatedTypologies;

    @Expose
    @SerializedName("relatedDownloads")
    public List<Download> relatedDownloads;

    @Expose
    @SerializedName("newHousing")
    public NewHousing newHousing;

    @Expose
    @SerializedName("propertyType")
    public PropertyType propertyType;

    @Expose
    @SerializedName("owner")
    public Owner owner;

    @Expose
    @SerializedName("features")
    public PropertyFeatures features;

    @Expose
    @SerializedName("nonEncryptedId")
    public String nonEncryptedId;

    @Expose
    @SerializedName("whatsappNumber")
    public String whatsappNumber;

    @Expose
    @SerializedName("openHouse")
    public OpenHouse openHouse;

    @Expose
    @SerializedName("textLink")
    public TextLink textLink;

    @Expose
    @SerializedName("alertBlockType")
    public String alertBlockType;

    /**
     * Boxed types, so an absent JSON key leaves null instead of false or 0.
     */
    @Expose
    @SerializedName("showIrpaMsg")
    public Boolean showIrpaMsg;

    @Expose
    @SerializedName("distance")
    public Double distance;

    /**
     * Carries no Gson annotations; set through setAgencyPicture and read via getAgencyUrl.
     */
    private String agency_url;
    private boolean specialist = false;

    /**
     * Spanish-locale formatter shared by all instances; getSurface uses it so grouping comes out
     * with dots, e.g. 12000 becomes "12.000", which getSurfaceLong later strips.
     */
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

    public String getAgencyUrl() {
        return agency_url;
    }

    /**
     * Requires owner to be non-null, unlike getLocationAddress, which checks it.
     */
    public String getAgent() {
        return owner.name;
    }

    /**
     * Returns the raw value of the first basics feature labelled NumBanos, or null if none;
     * features and its basics list must be non-null.
     */
    public String getBaths() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.equals("NumBanos")) {
                return feature.value;
            }
        }
        return null;
    }

    /**
     * Returns the first feature labelled either NumPlazasGrandes or NumPlazasMedianas in list
     * order, so when both exist only the earlier one counts; the values are not summed.
     */
    public String getCarParking() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.equals("NumPlazasGrandes") || feature.label.equals("NumPlazasMedianas")) {
                return feature.value;
            }
        }
        return null;
    }

    /**
     * -1 means no such feature; unlike getRoomsInt, a non-numeric value lets NumberFormatException
     * escape. getCarParking runs twice, scanning the list each time.
     */
    public int getCarParkingInt() {
        if (getCarParking() == null) return -1;
        return Integer.parseInt(getCarParking());
    }

    /**
     * Returns the display label, not the value, of the Ascensor equipment feature.
     */
    public String getElevatorName() {
        for (int i = 0; i < features.equipmentAndInstallations.size(); i++) {
            PropertyFeature feature = features.equipmentAndInstallations.get(i);
            if (feature.label.equals("Ascensor")) {
                return feature.textLabel;
            }
        }
        return null;
    }

    public String getEncryptedId() {
        return encrypted_id;
    }

    /**
     * Matches "planta" case-insensitively and returns the raw value; getFormattedFloorName matches
     * the same feature but returns textInfo.
     */
    public String getFloorName() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.toLowerCase().equals("planta")) {
                return feature.value;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call: first the floor-plan items of the main multimedia list, then
     * the photo items of floorPlans. A URL present in both is added twice.
     */
    public List<String> getFloorPlans() {
        List<String> floor_plans = new ArrayList<>();
        if (multimedia_items != null) {
            for (PropertyMultimedia item : multimedia_items) {
                if (item.isFloorPlan()) {
                    floor_plans.add(item.urls.apps);
                }
            }
        }

        if (floorPlans != null) {
            for (int i = 0; i < floorPlans.size(); i++) {
                if (floorPlans.get(i).isPhoto()) {
                    floor_plans.add(floorPlans.get(i).urls.apps);
                }
            }
        }

        return floor_plans;
    }

    public String getFormattedFloorName() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.toLowerCase().equals("planta")) {
                return feature.textInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup as getElevatorName, for the Garaje feature.
     */
    public String getGarageName() {
        for (int i = 0; i < features.equipmentAndInstallations.size(); i++) {
            PropertyFeature feature = features.equipmentAndInstallations.get(i);
            if (feature.label.equals("Garaje")) {
                return feature.textLabel;
            }
        }
        return null;
    }

    public String getGeoCode() {
        return location.id;
    }

    /**
     * Collects photo URLs from the main multimedia list in order; the result is empty when there
     * are no items, never null.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        if (multimedia_items != null) {
            for (int i = 0; i < multimedia_items.size(); i++) {
                if (multimedia_items.get(i).isPhoto()) {
                    images.add(multimedia_items.get(i).urls.apps);
                }
            }
        }
        return images;
    }

    /**
     * Compares the type id with each constant in turn and returns the first matching Spanish
     * label, or "" for any id not listed; propertyType must be non-null.
     */
    public String getKindStr() {
        String filter = "";
        if (getTypeId().equals(TERRAIN)) {
            filter = "Terreno";
        } else if (getTypeId().equals(PARKING)) {
            filter = "Garaje";
        } else if (getTypeId().equals(APARTMENT)) {
            filter = "Apartamento";
        } else if (getTypeId().equals(FLAT)) {
            filter = "Piso";
        } else if (getTypeId().equals(PENTHOUSE)) {
            filter = "Ático";
        } else if (getTypeId().equals(DUPLEX)) {
            filter = "Duplex";
        } else if (getTypeId().equals(STUDY)) {
            filter = "Estudio";
        } else if (getTypeId().equals(LOFT)) {
            filter = "Loft";
        } else if (getTypeId().equals(TERRACED_HOUSE)) {
            filter = "Casa adosada";
        } else if (getTypeId().equals(SINGLE_FAMILY_HOME)) {
            filter = "Casa unifamiliar";
        } else if (getTypeId().equals(RUSTIC_HOUSE)) {
            filter = "Casa rústica";    // F002S022T008D003
        } else if (getTypeId().equals(PAIRED_HOUSE)) {
            filter = "Casa pareada";    // F002S022T008D004
        } else if (getTypeId().equals(TOWNHOUSE)) {
            filter = "Chalet adosado";
        } else if (getTypeId().equals(DETACHED_HOUSE)) {
            filter = "Chalet unifamiliar";
        } else if (getTypeId().equals(RUSTIC_CHALET)) {
            filter = "Chalet rustico";  // F002S022T011D007
        } else if (getTypeId().equals(SEMIDETACHED_HOUSE)) {
            filter = "Chalet pareado";  // F002S022T011D008
        } else if (getTypeId().equals(RURAL_PROPERTY)) {
            filter = "Finca rústica";   // F002S023T022

        } else if (getTypeId().equals(ROOM)) {
            filter = "Habitación";
        } else if (getTypeId().equals(STOREHOUSE)) {
            filter = "Almacén";
        } else if (getTypeId().equals(SHOP)) {
            filter = "Local comercial";
        } else if (getTypeId().equals(OFFICE)) {
            filter = "Oficina";
        } else if (getTypeId().equals(BUILDING)) {
            filter = "Edificio";
        } else if (getTypeId().equals(WAREHOUSE_INDUSTRIAL)) {
            filter = "Nave industrial";
        } else if (getTypeId().equals(WAREHOUSE_COMMERCIAL)) {
            filter = "Nave comercial";
        } else if (getTypeId().equals(STORAGE_ROOM)) {
            filter = "Trastero";
        }
        return filter;
    }

    /**
     * Replaces spaces with underscores and lowercases, e.g. "Casa adosada" becomes "casa_adosada";
     * accents are kept, so "Ático" gives "ático", and an unknown type gives "".
     */
    public String getKindStr_codename() {
        return getKindStr().replace(" ", "_").toLowerCase();
    }

    /**
     * Returns the subtitle string, not the location object.
     */
    public String getLocation() {
        return subtitle;
    }

    /**
     * Null-safe on owner and owner.location; returns the owner's address, not the listing's.
     */
    public String getLocationAddress() {
        if (owner != null) {
            if (owner.location != null) {
                return owner.location.address;
            }
        }
        return null;
    }

    /**
     * Maps addressDetail to a level: 3 for street and number, 1 for neighborhood only, 2 for any
     * other value; location and addressDetail must be non-null.
     */
    public int getLocationPrecision() {
        if (location.addressDetail.equals("showStreetAndNumber")) {
            return 3;
        } else if (location.addressDetail.equals("showOnlyNeighborhood")) {
            return 1;
        } else {
            return 2;
        }
    }

    public String getLongTitle() {
        return title;
    }

    public String getMainPhone() {
        return contactInfo.phone;
    }

    /**
     * Returns the NumPlazasPequenas value, kept apart from the car count in getCarParking.
     */
    public String getMotorParking() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.equals("NumPlazasPequenas")) {
                return feature.value;
            }
        }
        return null;
    }

    /**
     * Same -1 and exception behaviour as getCarParkingInt.
     */
    public int getMotorParkingInt() {
        if (getMotorParking() == null) return -1;
        return Integer.parseInt(getMotorParking());
    }

    public String getNonEncryptedId() {
        return nonEncryptedId;
    }

    /**
     * Maps operation.id to a code string: "Sale" gives "4", "Rent" and "ResidentialRental" both
     * give "3", and anything else gives null; operation must be non-null.
     */
    public String getOperation() {
        if (operation.id.equals("Sale")) {
            return "4";
        } else if (operation.id.equals("Rent")) {
            return "3";
        } else if (operation.id.equals("ResidentialRental")) {
            return "3";
        }
        return null;
    }

    /**
     * Parses getOperation and looks the code up, so "Sale" goes to 4 and "Venta", while both
     * rental ids go to 3 and "Alquiler". A null code makes Integer.parseInt throw, which is
     * swallowed, so an unknown operation gives "".
     */
    public String getOperationName() {
        try {
            switch (Integer.parseInt(getOperation())) {
                case 1:
                    return "Todos";
                case 2:
                    return "Alquiler";
                case 3:
                    return "Alquiler";
                case 4:
                    return "Venta";
                case 5:
                    return "Traspaso";
                case 6:
                    return "Alquiler garantizado";
                case 7:
                    return "Alquiler opción compra";
                case 8:
                    return "Alquiler temporal";
                case 9:
                    return "Alquiler dia";
                case 10:
                    return "Alquiler semanal";
                case 11:
                    return "Alquiler mensual";
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Gives "1000" for sale and "0100" for both rent ids, grouping ids the same way as
     * getOperation; other ids give null.
     */
    public String getOperationSerialized() {
        if (operation.id.equals("Sale")) {
            return "1000";
        } else if (operation.id.equals("Rent")) {
            return "0100";
        } else if (operation.id.equals("ResidentialRental")) {
            return "0100";
        }
        return null;
    }

    /**
     * Reads only the first price entry. When it flags showPreviousPrice, previousValue is floored
     * to an int, e.g. 199999.7 becomes 199999. -1 means no previous price and is checked by the
     * callers below.
     */
    public int getPreviousPrice() {
        if (operation.pricesList.size() > 0 && operation.pricesList.get(0).showPreviousPrice) {
            return (int) Math.floor(operation.pricesList.get(0).previousValue);
        }
        return -1;
    }

    /**
     * Formats with grouping, then swaps commas for dots, e.g. where grouping uses commas 250000
     * gives "250.000". The currency is appended directly, without the space that getPriceLiteral
     * adds.
     */
    public String getPreviousPriceLiteral() {
        if (getPreviousPrice() != -1) {
            return new DecimalFormat("#,###").format(getPreviousPrice()).replace(",", ".") + operation.pricesList.get(0).currency;
        }
        return "";
    }

    /**
     * For temporary rentals, returns the first entry whose type is dailyRental, weeklyRental or
     * monthlyRental with a positive value; otherwise, or if none qualifies, returns entry 0.
     * Returns null when operation is null or the list is empty; the list itself must be non-null.
     */
    public PropertyPrice getPrice() {
        if (operation != null && operation.pricesList.size() > 0) {
            if (operation.temporaryRental) {
                for (PropertyPrice price : operation.pricesList) {
                    if ((price.type.equals("dailyRental") && price.value > 0) ||
                            (price.type.equals("weeklyRental") && price.value > 0) ||
                            (price.type.equals("monthlyRental") && price.value > 0)) {
                        return price;
                    }
                }
            }
            return operation.pricesList.get(0);
        }
        return null;
    }

    /**
     * Value 0 gives the no-price string resource and -1 gives "". Any other value is rounded to a
     * whole number, grouped with dots and followed by a space and the currency, e.g. 1200 gives
     * "1.200 " plus the currency. No price at all also gives "".
     */
    public String getPriceLiteral() {
        PropertyPrice price = getPrice();
        if (price != null) {
            if (price.value == 0)
                return PisosApplication.Companion.getApp().getResources().getString(R.string.no_price);
            else if (price.value != -1)
                return new DecimalFormat("#,###").format(price.value).replace(",", ".") + " " + price.currency;
            return "";
        }
        return "";
    }

    /**
     * Divides the dot-stripped variation by the previous price: previous 200000 and current 180000
     * give variation "20.000", then 20000 / 200000 * 100 = 10, shown as "10%". With no previous
     * price the variation is "", Double.valueOf throws, and the result stays "".
     */
    public String getPricePercentage() {
        String perc = "";
        try {
            Double number = Double.valueOf(getPriceVariation().replace(".", ""));
            perc = new DecimalFormat("#").format(number / getPreviousPrice() * 100) + "%";
        } catch (Exception e) {
        }
        return perc;
    }

    public String getPriceSuffix() {
        // dailyRental, weeklyRental, monthlyRental
        PropertyPrice price = getPrice();

        // getPrice must be non-null here. The suffix applies only to positive prices when
        // operation.type, not id, is ResidentialRental; any price type other than daily or weekly
        // falls back to the monthly suffix.
        if (price.value > 0 && operation.type.equals("ResidentialRental")) {
            switch (price.type) {
                case "dailyRental":
                    return PisosApplication.Companion.getApp().getResources().getString(R.string.daily_price_suffix);
                case "weeklyRental":
                    return PisosApplication.Companion.getApp().getResources().getString(R.string.weekly_price_suffix);

                case "monthlyRental":
                default:
                    return PisosApplication.Companion.getApp().getResources().getString(R.string.monthly_price_suffix);

            }
        } else {
            return "";
        }
    }

    /**
     * Subtracts the current price from the previous one, so a drop from 200000 to 180000 gives
     * "20.000" and a rise gives a negative figure; any exception, such as a null current price,
     * yields "".
     */
    public String getPriceVariation() {
        try {
            if (getPreviousPrice() == -1) return "";
            return new DecimalFormat("#,###").format(getPreviousPrice() - getPrice().value).replace(",", ".");
        } catch (Exception e) {
            return "";
        }
    }

    public String getRooms() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);
            if (feature.label.equals("NumHabitaciones")) {
                return feature.value;
            }
        }
        return null;
    }

    /**
     * Unlike the parking counts, catches a non-numeric value and returns -1, the same as a missing
     * feature.
     */
    public int getRoomsInt() {
        if (getRooms() == null) return -1;
        try {
            return Integer.parseInt(getRooms());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Boxed, so it may be null; owner must be non-null.
     */
    public Boolean getShowPhone() {
        return owner.showPhone;
    }

    /**
     * Parses the first matching feature value as an int and formats it with the shared Spanish
     * formatter. For non-warehouse types, whichever of SuperficieConstruida or SuperficieSolar
     * comes first in the list wins. A non-integer value throws NumberFormatException.
     */
    public String getSurface() {
        for (int i = 0; i < features.basics.size(); i++) {
            PropertyFeature feature = features.basics.get(i);

            // Warehouses (F006) only use the built surface
            if (getTypeId().contains("F006")) {
                if (feature.label.equals("SuperficieConstruida")) {
                    return numberFormatter.format(Integer.parseInt(feature.value));
                }
            } else {
                if (feature.label.equals("SuperficieConstruida") || feature.label.equals("SuperficieSolar")) {
                    return numberFormatter.format(Integer.parseInt(feature.value));
                }
            }
        }
        return null;
    }

    /**
     * Undoes the grouping from getSurface, e.g. "12.000" becomes 12000; a null surface or a parse
     * failure in either method ends in -1.
     */
    public long getSurfaceLong() {
        try {
            return Long.parseLong(getSurface().replace(".", ""));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * products must be non-null; returns "" when exclusiveText is empty by Utils.isEmpty.
     */
    public String getTag() {
        if (Utils.isEmpty(products.exclusiveText)) {
            return "";
        }
        return products.exclusiveText;
    }

    /**
     * Looks in the outside list, not basics, and returns the display label.
     */
    public String getTerraceName() {
        for (int i = 0; i < features.outside.size(); i++) {
            PropertyFeature feature = features.outside.get(i);
            if (feature.label.equals("Terraza")) {
                return feature.textLabel;
            }
        }
        return null;
    }

    /**
     * First photo URL, or null when there are none; getImages rebuilds the list on every call.
     */
    public String getThumbnail() {
        List<String> images = getImages();
        if (images.size() > 0) {
            return images.get(0);

        } else {
            return null;
        }
    }


    public String getTypeId() {
        return propertyType.id;
    }

    /**
     * Lazily creates the field, then appends video URLs from the main multimedia list, skipping
     * ones already present so repeated calls add no duplicates. The returned list is the field
     * itself, so changes made by callers persist.
     */
    public List<String> getVideos() {
        if (videos == null)
            videos = new ArrayList<>();
        if (multimedia_items != null) {
            for (PropertyMultimedia item : multimedia_items) {
                if (item.isVideo() && !videos.contains(item.urls.apps)) {
                    videos.add(item.urls.apps);
                }
            }
        }
        return videos;
    }

    /**
     * Same merge as getVideos, for virtual-tour items into the virtualTours field.
     */
    public List<String> getVirtualTours() {
        if (virtualTours == null)
            virtualTours = new ArrayList<>();
        if (multimedia_items != null) {
            for (PropertyMultimedia item : multimedia_items) {
                if (item.isVirtualTour() && !virtualTours.contains(item.urls.apps)) {
                    virtualTours.add(item.urls.apps);
                }
            }
        }
        return virtualTours;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    /**
     * True only when state is exactly "Active", compared case-sensitively.
     */
    public boolean isActive() {
        return !Utils.isEmpty(state) && Objects.equals(state, "Active");
    }

    /**
     * Unlike isHighlighted and showLogo, does not guard against a null products.
     */
    public boolean isExclusive() {
        return products.isExclusive;
    }

    /**
     * Decides by whether the formatted price literal contains "mes"; this method and isForRenting
     * always return opposite values.
     */
    public boolean isForBuying() {
        return !getPriceLiteral().contains("mes");
    }

    public boolean isForRenting() {
        return getPriceLiteral().contains("mes");
    }

    public boolean isHighlighted() {
        if(products != null) return products.ishighlighted;
        return false;
    }

    /**
     * Reads the flag straight from operation, which must be non-null; isRentToOwn does the same.
     */
    public  boolean isHolidayRent() { return operation.temporaryRental; }

    public boolean isNewHome() {
        return toBrandNew;
    }

    public boolean isRentToOwn(){ return operation.rentToOwn; }

    public boolean isSpecialist() {
        return specialist;
    }

    public void setAgencyPicture(String logo) {
        this.agency_url = logo;
    }

    public void setSpecialist(boolean specialist) {
        this.specialist = specialist;
    }

    public boolean showLogo() {
        if(products != null) return products.showLogo;
        return false;
    }

    /**
     * textLink must be non-null; returns true when its title is non-empty and its id is positive.
     */
    public boolean showTextLink(){
        return(Utils.isNotEmpty(textLink.title) && textLink.id > 0);
    }

    /**
     * Assigns every mapped field; agency_url and specialist keep their defaults.
     */
    public Property(String encrypted_id, String state, String referenceId, String title, boolean toBrandNew, String subtitle, String description, PropertyLocation location, String url, ContactInfo contactInfo, Operation operation, PropertyProducts products, List<PropertyMultimedia> multimedia_items, List<String> videos, List<String> virtualTours, List<PropertyMultimedia> floorPlans, String orderDate, String updatedDate, List<Typology> relatedTypologies, List<Download> relatedDownloads, NewHousing newHousing, PropertyType propertyType, Owner owner, PropertyFeatures features, String nonEncryptedId, String whatsappNumber, OpenHouse openHouse, TextLink textLink, String alertBlockType, Boolean showIrpaMsg, Double distance) {
        this.encrypted_id = encrypted_id;
        this.state = state;
        this.referenceId = referenceId;
        this.title = title;
        this.toBrandNew = toBrandNew;
        this.subtitle = subtitle;
        this.description = description;
        this.location = location;
        this.url = url;
        this.contactInfo = contactInfo;
        this.operation = operation;
        this.products = products;
        this.multimedia_items = multimedia_items;
        this.videos = videos;
        this.virtualTours = virtualTours;
        this.floorPlans = floorPlans;
        this.orderDate = orderDate;
        this.updatedDate = updatedDate;
        this.relatedTypologies = relatedTypologies;
        this.relatedDownloads = relatedDownloads;
        this.newHousing = newHousing;
        this.propertyType = propertyType;
        this.owner = owner;
        this.features = features;
        this.nonEncryptedId = nonEncryptedId;
        this.whatsappNumber = whatsappNumber;
        this.openHouse = openHouse;
        this.textLink = textLink;
        this.alertBlockType = alertBlockType;
        this.showIrpaMsg = showIrpaMsg;
        this.distance = distance;
    }

    /**
     * No-argument constructor, so Gson can instantiate the object before filling its fields.
     */
    public Property() {
    }
}
