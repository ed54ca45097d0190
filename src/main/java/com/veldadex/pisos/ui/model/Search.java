/*
 * Models one saved property search and converts it to and from a dot-separated parameter string.
 * The string's numbered fields are operation, kind, location code, owner, order, surface, rooms, a
 * "minXmax" price pair and, further on, a 46-character filter block and bathrooms. The constructor
 * parses a string through applyParameters, which then snaps prices to the ranges listed in the
 * application status. The toString variants and toNewStringFormat rebuild strings, and the title,
 * description and tracking getters build display text from resource strings and status lookup
 * maps. Every lookup reads the shared application status, so the status must be loaded before the
 * object is built or rendered.
 */
package com.veldadex.pisos.ui.model;

import android.text.TextUtils;
import android.util.Log;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.PisosApplication;
import com.veldadex.pisos.utils.StringsExtensionsKt;
import com.veldadex.pisos.utils.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Serializable so a search can be stored or passed whole; clone below replaces the shallow copy of
 * the mutable fields with new ones.
 */
public class Search implements Cloneable, Serializable {
	public enum AlertType {
		BOTH, EMAIL, ANDROID
	}
	
	private static final long serialVersionUID = 1L;
	public String Id = "";					// Search Id
	public SearchLocationWrapper location;	// Where
	
	/**
	 * Bit i is filter i. The constructor sizes it to 46 to match the 46-character block in
	 * toString; bit 1 is price drop and bit 3 is open house (see the accessors below).
	 */
	public BitSet filter;


	public AlertType type = AlertType.ANDROID;
	public boolean isImmediate = true;
	public String title = "";
	public String registeredDevice = "";
	public Boolean needRegIdUpdate = false;
	
	/**
	 * Kept as a bare four-character family code; setKind strips any "F010-" prefix, which toString
	 * and toNewStringFormat add back when isON is true.
	 */
	public String placeKind = "F002";  // Family - housing as default			// What
	public String placeKindName = "";
	public ArrayList<String> placeSubKind = new ArrayList<>();
	/**
	 * Only the first character matters for most text: '1' means sale, anything else rental.
	 * getDescription treats the exact value "1111" as new development.
	 */
	public String operation= "1000";      // Buy as default							// How
	public String operationName = "";
	
	/**
	 * Restored to "0x0" by Clear unless orderByDistance is set.
	 */
	public String order= "0x0";                       							// Order
	public String owner= "0";

	public String price_min= "0"; 
	public String price_max= "0";
	/**
	 * Read only by getMaxPriceIntroduced and reset by ColindanceClear; applyParameters never sets
	 * it.
	 */
	public String price_max_original= "0";
	
	public String surfaceFrom= "0";
	public String tenantsFrom= "0";
	public String gender = "0";
	public String roomsFrom= "0";
	public String bathroomsFrom= "0";
	
	/**
	 * Written only by toNewStringFormat, which turns their dots into underscores because the dot
	 * is the field separator.
	 */
	public String latitude = "";
	public String longitude = "";
	public String radio = "";

	public String sendId = "";
	public Date saveDate;
	public String lastIdEnvio;
	public Date lastReceived;
	public String lastPlaces;
	public int newPropertiesCounter = 0;
	public int newAdsCounter = 0;
	public int recommendedAdsCounter = 0;

	public int sendType = 0;
	public boolean isON = false;
	public boolean isProximitySearch;
	public boolean orderByDistance;
	public List<String> zones;
	public List<String> keywords = new ArrayList<>();
	public String aiSearchQuery = "";
	public String currentScreenClassTrackingInfo = "";
	public String currentScreenNameTrackingInfo = "";

	/**
	 * Reads fields by position: 1 operation, 2 kind, 3 location code, 4 owner, 5 order, 6 surface,
	 * 7 rooms, 8 prices, 11 bathrooms; indexes 0, 9 and 10 are skipped. A short string sets only
	 * the fields it reaches, and fields 4 to 7 and 11 keep their current value when empty. For
	 * example "0.2000.F002" sets a rental operation and kind F002 and leaves everything else.
	 */
	public void applyParameters(String params) {
		String[] aux = params.split("\\.");
		if (aux.length>1) {
			operation = aux[1];
			// The operation name is resolved now from resources, so it follows the device language
			// at parse time, not at display time.
			if (operation.substring(0, 1).equals("1")) {
				operationName = PisosApplication.Companion.getApp().getResources().getString(R.string.sale);
			} else {
				operationName = PisosApplication.Companion.getApp().getResources().getString(R.string.rental);
			}
		}
		
		if (aux.length>2) {
			setKind(aux[2]);
			// Runs after setKind, so placeKind is already free of the "F010-" prefix; when the
			// family is absent from the status map the previous name is kept.
			String nameOfPlaceKind = PisosApplication.Companion.getStatus().PlaceFamilies.get(placeKind);
			if (nameOfPlaceKind != null) {
				placeKindName = nameOfPlaceKind;
			}
		}
		
		if (aux.length>3) {
			// Needs location to exist, which is why the constructor creates it before calling this
			// method.
			location.setCode(aux[3]);
		}
		
		if (aux.length>4) {
			if (!TextUtils.isEmpty(aux[4])) {
				owner = aux[4];
			}
		}

		if (aux.length>5) {
			if (!TextUtils.isEmpty(aux[5])) {
				order = aux[5];
			}
		}

		if (aux.length>6) {
			if (!TextUtils.isEmpty(aux[6])) {
				surfaceFrom = aux[6];
			}
		}

		if (aux.length>7) {
			if (!TextUtils.isEmpty(aux[7])) {
				roomsFrom = aux[7];
			}
		}

		// The pair is lowercased so both "x" and the "X" written by toNewStringFormat split;
		// "100000x250000" gives price_min "100000" and price_max "250000".
		if (aux.length>8) {
			if (aux[8].toLowerCase().contains("x")) {
				String[] a = aux[8].toLowerCase().split("x");
				price_min = a[0];
				price_max = a[1];
			}
		}

		if (aux.length>11) {
			if (!TextUtils.isEmpty(aux[11])) {
				bathroomsFrom = aux[11];
			}
		}

		// Runs after every field is set because the range key depends on both the parsed kind and
		// the operation.
		adjustPricesToAvailableRanges();

	}

	/**
	 * An empty string splits to one empty element, so no field is changed and the defaults above
	 * stay in place.
	 */
	public Search() {
		this("","");
	}

	/**
	 * Ajusta los precios min/max a los valores válidos disponibles en el status
	 */
	private void adjustPricesToAvailableRanges() {
		// Any exception, including a missing status, is logged and leaves the prices as they were,
		// so parsing never fails because of this step.
		try {
			String suboperation = placeKind.replace("F010-", "");
			int length = operation.length();
			// Operations of two characters or fewer count as sale. Example: "2000" gives rental
			// and key "F002,3"; "1000" gives key "F002,4".
			boolean isRental = length > 2 && !operation.substring(0, 1).equals("1");
			
			String rangeKey = suboperation + "," + (isRental ? "3" : "4");
			Map<String, ArrayList<String>> availablePrices = PisosApplication.Companion.getStatus().availablePrices;
			
			if (availablePrices != null) {
				ArrayList<String> validRanges = availablePrices.get(rangeKey);
				if (validRanges != null && !validRanges.isEmpty()) {
					// Ajustar precio mínimo
					if (!price_min.equals("0") && !validRanges.contains(price_min.replace(".", ""))) {
						// Buscar el precio mínimo válido más cercano sin superar el valor actual
						int currentMin = getMinPrice();
						// Picks the largest listed value strictly below the current minimum, else
						// 0. With ranges 50000,100000,150000 a minimum of 120000 becomes 100000,
						// and 40000 becomes 0. An unparsable price such as "" reads as 0 and so
						// also ends as "0".
						int newMin = 0;
						for (String rangeStr : validRanges) {
							try {
								int rangeVal = Integer.parseInt(rangeStr);
								if (rangeVal < currentMin && rangeVal > newMin) {
									newMin = rangeVal;
								}
							} catch (NumberFormatException e) {
								// Ignorar valores no numéricos
							}
						}
						price_min = String.valueOf(newMin);
					}
					
					// Ajustar precio máximo
					if (!price_max.equals("0") && !validRanges.contains(price_max.replace(".", ""))) {
						// Buscar el precio máximo válido más cercano por encima del valor actual
						int currentMax = getMaxPrice();
						// Picks the smallest listed value strictly above the current maximum; 0
						// means none was found yet.
						int newMax = 0;
						for (String rangeStr : validRanges) {
							try {
								int rangeVal = Integer.parseInt(rangeStr);
								if (rangeVal > currentMax && (newMax == 0 || rangeVal < newMax)) {
									newMax = rangeVal;
								}
							} catch (NumberFormatException e) {
								// Ignorar valores no numéricos
							}
						}
						// When no listed value exceeds the maximum it is left untouched. With the
						// ranges above, 120000 becomes 150000 but 200000 stays 200000.
						if (newMax > 0) {
							price_max = String.valueOf(newMax);
						}
					}
				}
			}
		} catch (Exception e) {
			// Log error but don't break the app
			android.util.Log.e("Search", "Error adjusting prices to available ranges", e);
		}
	}

	public Search(String Params) {
		this(Params,"");
	}

	public Search(String Params,String id) { this(Params, id, AlertType.ANDROID); }

	/**
	 * Builds location and filter before applyParameters, because the parser writes the location
	 * code and later code reads the filter.
	 */
	public Search(String savedParams, String id, AlertType type) {
	    Id = id;
		this.type = type;
		location = new SearchLocationWrapper(new SearchLocation());
		filter = new BitSet(46);
		keywords=new ArrayList<>();
		applyParameters(savedParams);
	}


	//Colindance plus sort
	public void Clear() {
		// Resets location bounds, exclusion, kind detail, keywords, AI query, proximity and owner,
		// then the numeric limits through ColindanceClear. Operation, placeKind and the location
		// code are kept.
		location.clearSearchBounds();
		location.setExcludeCode(false);
		
		placeSubKind.clear();
		if (keywords != null && !keywords.isEmpty()) { keywords.clear(); }
		aiSearchQuery = "";
		// A distance ordering survives the reset so the user's choice of sort is not lost.
		if (!orderByDistance) {order= "0x0";}
		isProximitySearch = false;

		if (keywords != null && !keywords.isEmpty()) { keywords.clear(); }
		aiSearchQuery = "";

		owner= "0";
		ColindanceClear();
	}
	
	/**
	 * Clears only the refining limits (filter bits, prices, surface, rooms, bathrooms), leaving
	 * kind, operation, owner, order and location alone.
	 */
	public void ColindanceClear() {
		filter.clear();
		price_min = "0";
		price_max = "0";
		price_max_original = "0";
		surfaceFrom = "0";
		roomsFrom = "0";
		bathroomsFrom = "0";
	}
	
	public String getLocationName() {
		if (location != null && location.get()!=null) {
			// Codes containing "G" get the full name appended after a comma, as in "Name,
			// FullName", when a full name exists; otherwise only the short name is returned.
			if (location.get().Code != null && location.get().Code.contains("G") &&
					location.get().FullName != null && !location.get().FullName.isEmpty()) {
				return location.get().Name + ", " + location.get().FullName;
			} else {
				return location.get().Name;
			}
		} else {
			return "";
		}
	}
	
	/**
	 * Returns "0" in place of the location code when the caller asks for a where-search string or
	 * no location exists.
	 */
	public String getLastLocationChunk(boolean BCWhereSearch) {
		if (location != null && !BCWhereSearch) {
			return location.getCode();
		} else {
			return "0";
		}
	}
	
	public String getScreenNameTracking() {
		String property;
		
		// Families other than these five map to "unknown".
		switch (placeKind) {	
			case "F007":
				property = "locales";
				break;
			case "F005":
				property = "terrenos";
				break;
			case "F008":
				property = "garajes";
				break;
			case "F006":
				property = "naves";
				break;
			case "F002":
				property = "viviendas";
				break;
			default:
				property = "unknown";
				break;
		}
		
		String text = operationName != null ? operationName : "unknown";
		
		// Also cached in currentScreenNameTrackingInfo. It dereferences location.get(), so a
		// selected location must exist.
		currentScreenNameTrackingInfo = String.format("%s %s en %s", text, property, location.get().Name);
		
		return currentScreenNameTrackingInfo;
	}
	
	public String getScreenClassTracking(boolean map, String detailScreen) {
		String where = map ? "mapa" : "resultados-navegacion";
		String property;
		
		switch (placeKind) {	
			case "F007":
				property = "locales";
				break;
			case "F005":
				property = "terrenos";
				break;
			case "F008":
				property = "garajes";
				break;
			case "F006":
				property = "naves";
				break;
			case "F002":
				property = "viviendas";
				break;
			default:
				property = "unknown";
				break;
		}
		
		String text = operationName != null ? operationName : "unknown";
		
		String public_region = "unknown";
		
		// The region stays "unknown" unless both a province id and the status are present.
		if (location.getProvinceId() != null && PisosApplication.Companion.getStatus() != null ) {
			String province_id = location.getProvinceId();
			public_region = PisosApplication.Companion.getStatus().Provinces.get(province_id);
		}
		
		String encodedUrl = String.format("%s/%s-%s/%s/%s/%s/%s", where, property, text, public_region, 
				location.get().getZoneType(), location.get().Name, detailScreen);
		
		// Spaces become underscores and the whole path is lowercased with the device locale, e.g.
		// "mapa/viviendas-venta/..." with underscores in place of spaces.
		encodedUrl = StringsExtensionsKt.replaceSpaceWithUnderscore(encodedUrl).toLowerCase(Locale.getDefault());
		
		currentScreenClassTrackingInfo = encodedUrl;
		
		return encodedUrl;
	}
	
	/**
	 * Dots are removed before parsing, so "150.000" gives 150000; null, empty or non-numeric text
	 * gives 0, which callers treat as no limit.
	 */
	public int getMinPrice() {
		try {
			return Integer.parseInt(price_min.replace(".", ""));
		} catch (Exception e) {
			return 0;
		}
	}
	
	public int getMaxPrice() {
		try {
			return Integer.parseInt(price_max.replace(".", ""));
		} catch (Exception e) {
			return 0;
		}
	}
	
	public int getMaxPriceIntroduced() {
		try {
			return Integer.parseInt(price_max_original.replace(".", ""));
		} catch (Exception e) {
			return 0;
		}
	}
	
	public String getKindName() {
		// This branch needs both selected subkinds and a loaded status; otherwise only the family
		// name, or "", is returned.
		if (placeSubKind!=null && !placeSubKind.isEmpty() && PisosApplication.Companion.getStatus()!=null) {
			StringBuilder sb = new StringBuilder();
			KeyValueArray subkinds = new KeyValueArray();
			
			String parentKind = placeKind.replace("F010-", "");
			
			for (Map.Entry<String, String> entry : PisosApplication.Companion.getStatus().PlaceSubFamilies.entrySet()) {
				if (entry.getKey().startsWith(parentKind)) {
					subkinds.put(entry.getKey(), entry.getValue());
				}
			}
			
			// If as many subkinds are selected as the status lists under this family, the family
			// name stands for all of them. Only the counts are compared, not the codes.
			if (subkinds.size() == placeSubKind.size()) {
				String nameOfPlaceKind = PisosApplication.Companion.getStatus().PlaceFamilies.get(placeKind.replace("F010-", ""));
				if (nameOfPlaceKind != null) {
					return nameOfPlaceKind;
				}else{
					return "";
				}
				
			}
			
			for (int i = 0; i < placeSubKind.size(); i++) {
				String sk = placeSubKind.get(i);
				if (sb.length() == 0) {
				  // For the first item only, codes containing one of these four markers lose their
				  // last four characters before the lookup. Later items are looked up unchanged.
				  if (sk.contains("T013") || sk.contains("T001") || sk.contains("T008") || sk.contains("T011")) {
					sb.append(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk.substring(0, sk.length() - 4)) != null ?
							PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk.substring(0, sk.length() - 4)) : "");
				  } else {
					sb.append(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk) != null ?
							PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk) : "");
				  }
				} else {
					String editedPlaceSubKind = PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk)!= null ? 
							PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk) : "";
					
					// The last item is joined with the localized "and", the others with commas,
					// all lowercased: three picks give "Name, second and third".
					if (i == placeSubKind.size() - 1) {
						sb.append(String.format(" %s %s", PisosApplication.Companion.getApp().getResources().getString(R.string.preposition_and), editedPlaceSubKind.toLowerCase()));
					} else {
						sb.append(String.format(", %s", editedPlaceSubKind.toLowerCase()));
					}
				}
			}
			
			return sb.toString();
		} else {
			if (PisosApplication.Companion.getStatus()!=null && !TextUtils.isEmpty(placeKind)) {
				String nameOfPlaceKind = PisosApplication.Companion.getStatus().PlaceFamilies.get(placeKind.replace("F010-", ""));
				if (nameOfPlaceKind != null) {
					return nameOfPlaceKind;
				}
			}
			
			return "";
		}
	}
	
	public String getTitle() {
		StringBuilder sb = new StringBuilder(127);
		
		// New-development searches start with the localized "new development of" words.
		if (isON) {
			sb.append(PisosApplication.Companion.getApp().getResources().getString(R.string.new_development));
			sb.append(String.format(" %s ", PisosApplication.Companion.getApp().getResources().getString(R.string.of)));
		}
		
		if (placeSubKind !=null && placeSubKind.size() > 0) {
			KeyValueArray subkinds = new KeyValueArray();
			
			String parentKind = placeKind.replace("F010-", "");
			
			for (Map.Entry<String, String> entry : PisosApplication.Companion.getStatus().PlaceSubFamilies.entrySet()) {
				if (entry.getKey().startsWith(parentKind)) {
					subkinds.put(entry.getKey(), entry.getValue());
				}
			}
			
			// Same count rule as getKindName: a full selection shows the family name.
			if (subkinds.size() == placeSubKind.size()) {
				sb.append(PisosApplication.Companion.getStatus().PlaceFamilies.get(placeKind.replace("F010-", "")));
			} else {
				String subkind_letter = "";
				for (String sk : placeSubKind) {
					if (subkind_letter.equals("")) {
						if (sk.contains("T013") || sk.contains("T001") || sk.contains("T008") || sk.contains("T011")) {
							subkind_letter = Objects.toString(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk.substring(0, sk.length() - 4)), "");
						} else {
							subkind_letter = Objects.toString(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk), "");
						}
					} else {
						// Decides the last item by value, so an earlier entry equal to the last
						// one also gets the "and" joiner.
						if (Objects.equals(sk, placeSubKind.get(placeSubKind.size() - 1))) {
							subkind_letter += String.format(" %s %s", PisosApplication.Companion.getApp().getResources().getString(R.string.preposition_and), Objects.toString(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk), "").toLowerCase());
						} else {
							subkind_letter += String.format(", %s", Objects.toString(PisosApplication.Companion.getStatus().PlaceSubFamilies.get(sk), "").toLowerCase());
						}
					}
				}
				
				sb.append(subkind_letter);
			}
		} else {
			if (!TextUtils.isEmpty(placeKind)) {
				sb.append(PisosApplication.Companion.getStatus().PlaceFamilies.get(placeKind.replace("F010-", "")));
			}
		}
		
		sb.append(String.format(" %s ", PisosApplication.Companion.getApp().getResources().getString(R.string.preposition_for)));

		if (operation.substring(0, 1).equals("1")) {
			sb.append(PisosApplication.Companion.getApp().getResources().getString(R.string.sale).toLowerCase());
		} else {
			sb.append(PisosApplication.Companion.getApp().getResources().getString(R.string.rental).toLowerCase());
		}
		
		// The location part is added only when the location has a title. When sorting by distance,
		// the first selected location's name replaces that title.
		if (location != null && !TextUtils.isEmpty(location.title)) {
			sb.append(String.format(" %s ", PisosApplication.Companion.getApp().getResources().getString(R.string.in_location)));
			if (orderByDistance && location.selectedLocations.size() > 0) {
				sb.append(location.selectedLocations.get(0).Name);
			} else {
				sb.append(location.title);
			}
		}
		
		return sb.toString();
	}
	
	// Builds a readable summary of the search parameters
	public String getDescription(Search item) {
		// Reads every value from item, not from this object, so it can describe any search.
		String descriptionText = "";
		
		String kind = item.getKindName();
		
		if (item.operation.equals("1111")) {
			descriptionText = String.format("%s %s %s", 
					PisosApplication.Companion.getApp().getResources().getString(R.string.new_development),
					PisosApplication.Companion.getApp().getResources().getString(R.string.of),
					kind.toLowerCase());
		} else {
			String operation = "";
			if (item.operation.charAt(0) == '1') {
				operation = PisosApplication.Companion.getApp().getResources().getString(R.string.sale).toLowerCase();
			} else {
				operation = PisosApplication.Companion.getApp().getResources().getString(R.string.rental).toLowerCase();
			}
			
			descriptionText = kind + String.format(" %s %s", PisosApplication.Companion.getApp().getResources().getString(R.string.in), operation);
		}
		
		// Min Price
		if (item.getMinPrice() != 0) {
			// Formats with thousands grouping and forces dots. Under a locale that groups with
			// commas, 150000 becomes "150,000" and then "150.000".
			String price = (new DecimalFormat("#,###")).format(item.getMinPrice()).replace(",", ".");
			
			if (!Utils.isEmpty(descriptionText)) {
				descriptionText += String.format(" · %s %s %s", PisosApplication.Companion.getApp().getResources().getString(R.string.from), price,
						PisosApplication.Companion.getApp().getResources().getString(R.string.price_sufix));
			} else {
				descriptionText += String.format("%s %s %s", PisosApplication.Companion.getApp().getString(R.string.from), price, 
						PisosApplication.Companion.getApp().getString(R.string.price_sufix));
			}
		}
		
		// Max Price
		if (item.getMaxPrice() != 0) {
			String price = (new DecimalFormat("#,###")).format(item.getMaxPrice()).replace(",", ".");
			
			if (!Utils.isEmpty(descriptionText)) {
				descriptionText += String.format(" · %s %s %s", PisosApplication.Companion.getApp().getString(R.string.to), price, 
						PisosApplication.Companion.getApp().getString(R.string.price_sufix));
			} else {
				// When the maximum price is the first part of the text, the first letter of the
				// "to" string is upper-cased so the sentence starts with a capital.
				String text = String.format("%s%s", Character.toString(PisosApplication.Companion.getApp().getString(R.string.to).charAt(0)).toUpperCase(), 
						PisosApplication.Companion.getApp().getString(R.string.to).substring(1));
				
				descriptionText += String.format("%s %s %s", text, price, PisosApplication.Companion.getApp().getString(R.string.price_sufix));
			}
		}
		
		// Min Surface Size
		if (!Utils.isEmpty(item.surfaceFrom) && !item.surfaceFrom.equals("0")) {
			descriptionText += ((Utils.isEmpty(descriptionText) ? "" : " · ") + item.surfaceFrom + "m²");
		}
		
		// Min Rooms
		if (!Utils.isEmpty(item.roomsFrom) && !item.roomsFrom.equals("0")) {
			String separator = (Utils.isEmpty(descriptionText) ? "" : " · ");
			String rooms = item.roomsFrom;
			// The count picks the singular or plural resource, so roomsFrom must hold a plain
			// integer here.
			String roomsString = PisosApplication.Companion.getApp().getResources().getQuantityString(R.plurals.room_abbreviation, Integer.parseInt(item.roomsFrom));
			String orMoreString = PisosApplication.Companion.getApp().getResources().getString(R.string.or_more);
			descriptionText += String.format("%s %s %s %s", separator, rooms, roomsString, orMoreString); 
		}
		
		// Min Bathrooms
		if (!Utils.isEmpty(item.bathroomsFrom) && !item.bathroomsFrom.equals("0")) {
			String separator = (Utils.isEmpty(descriptionText) ? "" : " · ");
			String bathrooms = item.bathroomsFrom;
			String bathroomsString = PisosApplication.Companion.getApp().getResources().getQuantityString(R.plurals.bathrooms, Integer.parseInt(item.bathroomsFrom));
			String orMoreString = PisosApplication.Companion.getApp().getResources().getString(R.string.or_more);
			descriptionText += String.format("%s %s %s %s", separator, bathrooms, bathroomsString, orMoreString); 
		}
		
		if (PisosApplication.Companion.getStatus() != null) {
			BitSet filtersToShow = item.filter;
			
			// Walks only the set bits; each bit index, written in decimal, is the key into the
			// status filter-name map, and bits with no name are skipped.
			int i = filtersToShow.nextSetBit(0);
			
			while (i != -1) {
				String filterName = PisosApplication.Companion.getStatus().Filters.get(Integer.toString(i));
				
				if (filterName != null) {
					// Only the lowest set bit gets a leading separator, and only when text already
					// exists.
					String firstFilterSeparator = (!Utils.isEmpty(descriptionText) && i == filtersToShow.nextSetBit(0)) ? " · " : "";
					// A trailing separator is added when any higher bit is set. With bits 1 and 3
					// set after "X" the result is "X · first · second".
					String filterSeparator = (filtersToShow.length() > i + 1) ? " · " : "";  
					
					// Matching status names are swapped for fixed Spanish labels with accents
					// before lowercasing.
					if (filterName.contains("Calefaccion")) {
						filterName = "Calefacción";
					} else if (filterName.contains("Jardin")) {
						filterName = "Jardín";
					} else if (filterName.contains("AireAcondicionado")) {
						filterName = "Aire Acondicionado";
					} else if (filterName.contains("bajadaPrecio")) {
						filterName = "Con bajada de precio";
					} else if (filterName.contains("InmueblesON")) {
						filterName = "Obra nueva";
					}  

					descriptionText += firstFilterSeparator + filterName.toLowerCase() + filterSeparator; 
				}
				
				i = filtersToShow.nextSetBit(i + 1);
			}
		}

		return descriptionText;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list show up in this search.
	 */
	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	/**
	 * Bit 3 of the filter holds the open-house option and lands on the third character of the
	 * string's filter block.
	 */
	public boolean getOpenHouseFilter() {
		return filter.get(3);
	}
	
	public void setOpenHouseFilter(boolean check) {
		filter.set(3, check);
	}
	
	/**
	 * Bit 1 of the filter holds the price-drop option.
	 */
	public boolean getPriceDrop() {
		return filter.get(1);
	}

	public void setPriceDrop(boolean check) {
		filter.set(1, check);
	}

	/**
	 * An empty kind changes nothing. Any other value must be at least four characters once "F010-"
	 * is removed.
	 */
	public void setKind(String kind) {
		if (!kind.equals("")) {

			// The first four characters become the family, so "F002" gives placeKind "F002".
			this.placeKind= kind.replace("F010-","").substring(0, 4);

			// Only a longer value replaces the subkinds, with the whole comma-separated list; a
			// bare family code keeps the subkinds already stored.
			if (kind.replace("F010-","").length() > 4) {
				this.placeSubKind = new ArrayList<>(Arrays.asList(kind.replace("F010-","").split(",")));
			}
			if (placeSubKind == null) {
                placeSubKind = new ArrayList<>();
			}
		}
	}

	@Override
	public String toString() {
		return toString(false);
	}

	/**
	 * Inverse of setKind: joins subkinds with commas, or falls back to the family code when there
	 * are none.
	 */
	public String getKind() {
		if (placeSubKind!=null && placeSubKind.size()>0) {
			String KindString = "";
			String Separator = "";
			for (String s:placeSubKind) {
				KindString+= Separator+s;
				Separator = ",";
			}
			
			return KindString;
		} else {
            return placeKind;
		}
	}

	public String toNewStringFormat(boolean BCWhereSearch) {
		String newSubKind = isON?(getKind().contains("F010-")?"":"F010-"):"";
		newSubKind += getKind();
		// Produces sixteen dot-separated fields with an uppercase "X" between the prices and
		// coordinates joined by "X". Field 9 is "0", field 10 holds latitude, longitude and
		// radius, a fixed "1.0.0X0.0X0" sequence follows, and bathrooms is last.
		return String.format("0.%s.%s.%s.%s.%s.%s.%s.%sX%s.%s.%sX%sX%s.1.0.0X0.0X0.%s", operation,newSubKind , getLastLocationChunk(BCWhereSearch),owner,order,surfaceFrom, roomsFrom,  price_min.replace(".",""), price_max.replace(".",""), "0", latitude.replace(".","_"), longitude.replace(".","_"), radio, bathroomsFrom);
	}

	/**
	 * Writes fields 0 to 13 in the same order applyParameters reads them: the price pair at 8,
	 * filter block at 9, "0" at 10, bathrooms at 11, then tenants and gender.
	 */
	public String toString(boolean BCWhereSearch) {
	 // Aumentamos el tamaño por defecto del StringBuilder a 127 para evitar la reasignación 
	 // de tamaño interno si la work se supera el tamaño inicial con append()
	 StringBuilder sb = new StringBuilder(127);
	 sb.append("0."); // Note removed but use old format so..
	 sb.append(operation);
	 sb.append("."); 
	 if (isON) {
		 if(!getKind().contains("F010-")) {
			 sb.append("F010-"); 
		 }
	 }
     sb.append(getKind());
	 sb.append(".");
	 sb.append(getLastLocationChunk(BCWhereSearch));
	 sb.append(".");
	 sb.append(owner);
	 sb.append(".");
	 sb.append(order);
	 sb.append(".");
	 sb.append(surfaceFrom);
	 sb.append(".");
	 sb.append(roomsFrom);
	 sb.append(".");
	 
	 // Null prices are replaced in the fields themselves, not just in the output, so the object is
	 // changed by this call.
	 if (price_max == null) {
		price_max = "";
	 }
	 
	 if (price_min == null) {
		price_min = "";
	 }
	 
	 sb.append(price_min.replace(".", ""));
	 sb.append("x");
	 sb.append(price_max.replace(".", ""));
	 sb.append(".");
	 // size is the index of the dot just written, so offset p from it is the p-th character of the
	 // filter block, counting from 1.
	 int size = sb.length()-1;
	 sb.append("0000000000000000000000000000000000000000000000");  //Sube uno, es el filtro recent, no lo tenemos ahora
	 sb.append(".0");   //Este es el antiguo del filtro recent ahora no hay, no
	 sb.append(".");
	 sb.append(bathroomsFrom);
	 sb.append(".");
	 
	 if (tenantsFrom == null) {
        tenantsFrom = "0";
	 }
	 
	 sb.append(tenantsFrom);
	 sb.append(".");
     
	 if (gender == null) {
		gender = "0";
	 }
		 
	 sb.append(gender);
	 
	 int bitPosition = this.filter.nextSetBit(0);
	 while ( bitPosition >= 0 ) {
		// Bit 3 turns the block into "001" followed by 43 zeros. Bit 0 would land on the separator
		// dot, so only bits 1 to 46 fit inside the block.
		sb.replace(size+bitPosition, size+bitPosition+1, "1");
		bitPosition = this.filter.nextSetBit(bitPosition+1);
	 }
	 return sb.toString();
	}

	@Override
	public Search clone() {
		try {
		  // Fields not replaced below, such as zones and the dates, stay shared with the original.
		  Search x = (Search) super.clone();
		  
		  // super.clone is shallow, so the lists, the filter and the location are copied here. A
		  // null placeSubKind returns a default Search instead of a copy.
		  if (x.placeSubKind != null) {
			  x.placeSubKind = new ArrayList<String>(placeSubKind);
		  } else {
			  return new Search();
		  }

		  x.filter = (BitSet) filter.clone();
		  // The location is rebuilt only when it has a selected-location list. The new wrapper
		  // gets the title, allSelected and a clone of each selected location, and otherwise the
		  // original wrapper is shared.
		  if (location != null && location.selectedLocations != null) {
			  x.location = new SearchLocationWrapper(null);
			  x.location.title = location.title;
			  x.location.allSelected = location.allSelected;
			  x.location.selectedLocations = new ArrayList<>();
			  for (SearchLocation selectedLocation : location.selectedLocations) {
				  x.location.selectedLocations.add(selectedLocation.clone());
			  }
		  }

		  // A null keyword list becomes an empty list in the copy.
		  if (keywords != null) {
			 x.keywords = new ArrayList<String>(keywords);
		  } else {
		  	 x.keywords = new ArrayList<String>();
		  }
		  
		  if (keywords != null) {
			x.keywords = new ArrayList<String>(keywords);
		  } else {
			x.keywords = new ArrayList<String>();
		  }
		  
		  return x;
		} catch (CloneNotSupportedException cce) {
			return null;
		}
	}
}
