/*
 * Models a saved listing that Gson fills from JSON and that Java can also clone or serialize. Its
 * getters turn the raw nested objects into display values. They map operations to codes and names
 * and type ids to Spanish labels, and they read surface, rooms, floor and baths from the
 * features.basics list. The price helpers build on one another: getPrice picks the entry,
 * getPreviousPrice supplies the old amount, getPriceVariation subtracts the two, and
 * getPricePercentage divides the result. Most getters dereference operations, features, products,
 * owner or contactInfo without a null check, so those must be filled in before the getters are
 * called.
 */
package com.veldadex.pisos.ui.v5.favorites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.ui.model.ContactInfo;
import com.veldadex.pisos.ui.model.NewHousing;
import com.veldadex.pisos.ui.model.OpenHouse;
import com.veldadex.pisos.ui.model.Owner;
import com.veldadex.pisos.ui.v5.properties.Operation;
import com.veldadex.pisos.ui.v5.properties.PropertyFeature;
import com.veldadex.pisos.ui.v5.properties.PropertyFeatures;
import com.veldadex.pisos.ui.v5.properties.PropertyLocation;
import com.veldadex.pisos.ui.v5.properties.PropertyMultimedia;
import com.veldadex.pisos.ui.v5.properties.PropertyPrice;
import com.veldadex.pisos.ui.v5.properties.PropertyProducts;
import com.veldadex.pisos.ui.v5.properties.PropertyType;
import com.veldadex.pisos.utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Favorite implements Cloneable, Serializable {

	@SerializedName("multimedia")
	@Expose
	public List<PropertyMultimedia> multimedia_items;

	@SerializedName("contactInfo")
	@Expose
	public ContactInfo contactInfo;

	@SerializedName("products")
	@Expose
	public PropertyProducts products;

	@SerializedName("floorPlans")
	@Expose
	public List<PropertyMultimedia> floorPlans;

	@SerializedName("videos")
	@Expose
	public List<String> videos;

	@SerializedName("virtualTours")
	@Expose
	public List<String> virtualTours;

	@SerializedName("whatsappNumber")
	@Expose
	public String whatsappNumber;

	@SerializedName("id")
	@Expose
	public String id;

	@SerializedName("adId")
	@Expose
	public String adId;

	@SerializedName("title")
	@Expose
	public String title;

	@SerializedName("subtitle")
	@Expose
	public String subtitle;

	@SerializedName("state")
	@Expose
	public String state;

	@SerializedName("toBrandNew")
	@Expose
	public boolean toBrandNew;

	@SerializedName("isNewDevelopment")
	@Expose
	public boolean isNewDevelopment;

	@SerializedName("surfaceFrom")
	@Expose
	public int surfaceFrom;

	@SerializedName("roomsFrom")
	@Expose
	public int roomsFrom;

	@SerializedName("note")
	@Expose
	public String note;

	@SerializedName("nonEncryptedAdId")
	@Expose
	public String nonEncryptedAdId;

	@SerializedName("orderDate")
	@Expose
	public String orderDate;

	@SerializedName("contactedDate")
	@Expose
	public Date contactedDate;

	@SerializedName("url")
	@Expose
	public String url;

	@SerializedName("location")
	@Expose
	public PropertyLocation location;

	@SerializedName("propertyType")
	@Expose
	public PropertyType propertyType;

	@SerializedName("operations")
	@Expose
	public Operation operations;

	@SerializedName("owner")
	@Expose
	public Owner owner;

	@SerializedName("features")
	@Expose
	public PropertyFeatures features;

	@SerializedName("newHousing")
	@Expose
	public NewHousing newHousing;

	@SerializedName("openHouse")
	@Expose
	public OpenHouse openHouse;

	/**
	 * Shared by every instance, this formatter uses Spanish-locale grouping for getSurface.
	 */
	private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

	/**
	 * Sale maps to "4". Rent and ResidentialRental both map to "3". Any other id gives null, which
	 * getOperationName then turns into "".
	 */
	public String getOperation () {
		if(operations.id.equals("Sale")) {
			return "4";
		} else {
			if(operations.id.equals("Rent")) {
				return "3";
			} else {
				if (operations.id.equals("ResidentialRental")) {
					return "3";
				}

			}
		}

		return null;
	}

	public String getMainPhone () {
		return this.contactInfo.phone;
	}

	/**
	 * Compares the type id against a fixed table and returns the first matching label. An unknown
	 * id, or a null propertyType (which makes getTypeId return ""), gives "".
	 */
	public String getKindStr() {
		if (getTypeId().equals("F005S005T028"))
			return "Terreno";
		if (getTypeId().equals("F008S082T024"))
			return "Garaje";
		if (getTypeId().equals("F002S021T013"))
			return "Apartamento";
		if (getTypeId().equals("F002S021T001"))
			return "Piso";
		if (getTypeId().equals("F002S024T015"))
			return "Ático";
		if (getTypeId().equals("F002S024T010"))
			return "Duplex";
		if (getTypeId().equals("F002S024T039"))
			return "Estudio";
		if (getTypeId().equals("F002S024T032"))
			return "Loft";
		if (getTypeId().equals("F002S022T008D001"))
			return "Casa adosada";
		if (getTypeId().equals("F002S022T008D002"))
			return "Casa unifamiliar";
		if (getTypeId().equals("F002S022T008D003"))
			return "Casa rústica";
		if (getTypeId().equals("F002S022T008D004"))
			return "Casa pareada";
		if (getTypeId().equals("F002S022T011D005"))
			return "Chalet adosado";
		if (getTypeId().equals("F002S022T011D006"))
			return "Chalet unifamiliar";
		if (getTypeId().equals("F002S022T011D007"))
			return "Chalet rustico";
		if (getTypeId().equals("F002S022T011D008"))
			return "Chalet pareado";
		if (getTypeId().equals("F002S023T022"))
			return "Finca rústica";
		if (getTypeId().equals("F011S011T040"))
			return "Habitación";
		if (getTypeId().equals("F007S071T006"))
			return "Almacén";
		if (getTypeId().equals("F007S071T004"))
			return "Local comercial";
		if (getTypeId().equals("F007S071T012"))
			return "Oficina";
		if (getTypeId().equals("F007S072T014"))
			return "Edificio";
		if (getTypeId().equals("F006S006T005"))
			return "Nave industrial";
		if (getTypeId().equals("F006S006T041"))
			return "Nave comercial";
		if (getTypeId().equals("F008S081T034"))
			return "Trastero";
		return "";
	}

	/**
	 * Returns exclusiveText unchanged unless Utils.isEmpty reports it empty, in which case it
	 * returns "".
	 */
	public String getTag () {
		if (Utils.isEmpty(this.products.exclusiveText))
			return "";
		else
			return this.products.exclusiveText;
	}

	public String getTypeId () {
		return propertyType != null ? propertyType.id : "";
	}

	/**
	 * Gives a four-character flag string: "1000" for Sale, "0100" for either rental id, and null
	 * otherwise.
	 */
	public String getOperationSerialized() {
		if(operations.id.equals("Sale")) {
			return "1000";
		} else {
			if(operations.id.equals("Rent")) {
				return "0100";
			} else {
				if (operations.id.equals("ResidentialRental")) {
					return "0100";
				}
			}
		}
		return null;
	}

	public String getLocation () {
		return subtitle;
	}

	public String getGeoCode () {
		return location.id;
	}

	/**
	 * getOperation only ever yields 3 or 4, so in practice this returns "Alquiler" or "Venta".
	 * When getOperation gives null, Integer.parseInt throws and the catch returns "".
	 */
	public String getOperationName () {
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
			}
		} catch (Exception e) {
			return "";
		}

		return "";

	}

	/**
	 * Uses the first basics entry labelled either SuperficieConstruida or SuperficieSolar,
	 * whichever comes first in the list. The value must parse as an int, or a
	 * NumberFormatException escapes. For example, "12345" may come back grouped as "12.345".
	 */
	public String getSurface () {
		String surface;
		// Dereferences features.basics directly, so both must be non-null.
		for (int i = 0; i < features.basics.size(); i++) {
			PropertyFeature feature = features.basics.get(i);
			if(feature.label.equals("SuperficieConstruida") || feature.label.equals("SuperficieSolar")) {
				surface = feature.value;
				return numberFormatter.format(Integer.parseInt(surface));
			}
		}
		return null;
	}

	/**
	 * Returns -1 whenever getSurface gives null or, once its grouping dots are removed, a string
	 * Long.parseLong rejects.
	 */
	public long getSurfaceLong () {
		try {
			return Long.parseLong(getSurface().replace(".", ""));
		} catch (Exception e) {
			return -1;
		}
	}

	public String getRooms () {
		String rooms;
		for (int i = 0; i < features.basics.size(); i++) {
			PropertyFeature feature = features.basics.get(i);
			if(feature.label.equals("NumHabitaciones")) {
				rooms = feature.value;
				// A decimal comma becomes a dot, so "2,5" turns into "2.5".
				return rooms.replace(",",".");
			}
		}
		return null;
	}

	public String getFloorName () {
		String floor;
		for (int i = 0; i < features.basics.size(); i++) {
			PropertyFeature feature = features.basics.get(i);
			if(feature.label.equals("Planta")) {
				floor = feature.value;
				return floor;
			}
		}
		return null;
	}

	/**
	 * Matches the same "Planta" entry as getFloorName, but returns its textInfo instead of its raw
	 * value.
	 */
	public String getFormattedFloorName () {
		String floor;
		for (int i = 0; i < features.basics.size(); i++) {
			PropertyFeature feature = features.basics.get(i);
			if(feature.label.equals("Planta")) {
				floor = feature.textInfo;
				return floor;
			}
		}
		return null;
	}

	/**
	 * A missing rooms entry gives -1. A decimal value such as "2.5", left by getRooms, fails
	 * parseInt and also gives -1.
	 */
	public int getRoomsInt () {
		String roomsStr = getRooms();

		if (roomsStr == null) {
			return -1;
		}

		try {
			return Integer.parseInt(getRooms());
		} catch (Exception e) {
			return -1;
		}
	}

	public String getBaths() {
		String baths;
		for (int i = 0; i < features.basics.size(); i++) {
			PropertyFeature feature = features.basics.get(i);
			if(feature.label.equals("NumBanos")) {
				baths = feature.value;
				return baths;
			}
		}
		return null;
	}

	/**
	 * Unlike getRoomsInt, there is no catch here, so a non-integer baths value throws
	 * NumberFormatException.
	 */
	public int getBathsInt () {
		String bathsStr = getBaths();

		if (bathsStr == null) {
			return -1;
		}

		return Integer.parseInt(getBaths());
	}

	/**
	 * For temporary rentals, returns the first daily, weekly or monthly price with a positive
	 * value. Otherwise, or when no such price exists, it falls back to the first list entry. It
	 * returns null when operations is null or the list is empty.
	 */
	public PropertyPrice getPrice () {
		if (this.operations != null && this.operations.pricesList.size() > 0) {
			if (this.operations.temporaryRental) {
				for (PropertyPrice price : this.operations.pricesList) {
					if ((price.type.equals("dailyRental") && price.value > 0) || (price.type.equals("weeklyRental") && price.value > 0) || (price.type.equals("monthlyRental") && price.value > 0))
						return price;
				}
			}

			return this.operations.pricesList.get(0);
		} else {
			return null;
		}
	}

	public String getWhatsappNumber() {
		return whatsappNumber;
	}

	public Boolean getShowPhone() {
		return this.owner.showPhone;
	}

	/**
	 * Reads only the first price entry, not getPrice's choice, and floors previousValue. For
	 * example, 199999.7 becomes 199999. It returns -1 when the list is empty or showPreviousPrice
	 * is false.
	 */
	public int getPreviousPrice () {
		if (this.operations.pricesList.size() > 0 && this.operations.pricesList.get(0).showPreviousPrice) {
			return (int) Math.floor(this.operations.pricesList.get(0).previousValue);
		} else {
			return -1;
		}
	}

	public boolean isExclusive (){
		return this.products.isExclusive;
	}

	public boolean isNewHome (){
		return this.toBrandNew;
	}

	public boolean showLogo (){
		return this.products.showLogo;
	}

	/**
	 * Returns the first photo URL from getImages, or null when there are no photos.
	 */
	public String getThumbnail () {
		List<String> images = getImages();
		if (images.size()  > 0) {
			return images.get(0);
		}

		return null;
	}

	/**
	 * Subtracts the current price from the previous one and groups the result with dots: 200000 -
	 * 180000 gives "20.000". Returns "" when there is no previous price. It also returns "" on any
	 * exception, such as a null price from getPrice.
	 */
	public String getPriceVariation() {
		try {
			if (getPreviousPrice() == -1) return "";
			return new DecimalFormat("#,###")
					.format(getPreviousPrice() - getPrice().value)
					.replace(",", ".");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * New developments show valueFrom and other listings show value, each formatted like "150.000"
	 * followed by a space and the currency. A zero amount shows the no_price string. A value of -1
	 * or a null price gives "".
	 */
	public String getPriceLiteral() {
		PropertyPrice price = this.getPrice();

		if (isNewDevelopment) {
			if (price == null || price.valueFrom.doubleValue() == 0.0) {
				return PisosApplication.Companion.getApp().getString(R.string.no_price);
			} else {
				return new DecimalFormat("#,###").format(price.valueFrom).replace(",", ".") + " " + price.currency;
			}
		} else {
			if (price != null) {
				if (price.value == 0) {
					return PisosApplication.Companion.getApp().getResources().getString(R.string.no_price);
				}
				return price.value != -1 ? new DecimalFormat("#,###").format(price.value).replace(",", ".") + " " + price.currency : "";
			} else {
				return "";
			}
		}
	}

	/**
	 * Keys off operations.type, not operations.id. Any price type other than daily or weekly falls
	 * back to the monthly suffix.
	 */
	public String getPriceSuffix() {
		PropertyPrice price = this.getPrice();

		if (price != null && price.value > 0 && operations.type.equals("ResidentialRental")) {
			switch (price.type) {
				case "dailyRental":
					return PisosApplication.Companion.getApp().getResources().getString(R.string.daily_price_suffix);
				case "weeklyRental":
					return PisosApplication.Companion.getApp().getResources().getString(R.string.weekly_price_suffix);
				case "monthlyRental":
					return PisosApplication.Companion.getApp().getResources().getString(R.string.monthly_price_suffix);
				default:
					return PisosApplication.Companion.getApp().getResources().getString(R.string.monthly_price_suffix);
			}

		} else {
			return "";
		}
	}

	/**
	 * Strips the grouping dots from getPriceVariation and divides by the previous price. For
	 * example, "20.000" with a previous price of 200000 gives 10. An empty variation makes
	 * Double.valueOf throw, so the method returns null.
	 */
	public Integer getPricePercentage() {
		try {
			Double priceVariationDouble = Double.valueOf(getPriceVariation().replace(".", ""));
			Double percentage = (priceVariationDouble / getPreviousPrice()) * 100;
			return Integer.parseInt(new DecimalFormat("#").format(percentage));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Collects the apps URL of each multimedia item whose isPhoto() is true, keeping list order.
	 * It returns an empty list when multimedia_items is null.
	 */
	public List<String> getImages () {
		List imagesUrlList = new ArrayList();
		if (this.multimedia_items != null) {
			for (int i = 0; i < this.multimedia_items.size(); i++) {
				if (this.multimedia_items.get(i).isPhoto()) {
					imagesUrlList.add(this.multimedia_items.get(i).urls.apps);
				}
			}
		}

		return imagesUrlList;
	}

	/**
	 * Filters floorPlans the same way as getImages and returns an empty list when floorPlans is
	 * null.
	 */
	public List<String> getFloorPlans () {
		List imagesUrlList = new ArrayList();
		if (this.floorPlans != null) {
			for (int i = 0; i < this.floorPlans.size(); i++) {
				if (this.floorPlans.get(i).isPhoto()) {
					imagesUrlList.add(this.floorPlans.get(i).urls.apps);
				}
			}
		}

		return imagesUrlList;
	}

	/**
	 * Returns the field itself, which is null when the JSON had no videos key.
	 */
	public List<String> getVideos () {
		return videos;
	}

	public List<String> getVirtualTours () {
		return virtualTours;
	}

}
