/*
 * Holds a search location whose Code string is read as consecutive 15-character segments. Barrio,
 * district, locality and municipality IDs come from the first segment whose leading letter
 * matches. Province and zone IDs come from fixed offsets, and the last-level ID is the final
 * segment. getLocationType and getZoneType try these lookups in a fixed order and return the label
 * for the first that succeeds. clone is shallow, so the copy shares Descendants, bounds and target
 * with the original.
 */
package com.veldadex.pisos.ui.model;

import android.content.Context;
import android.text.TextUtils;

import com.veldadex.pisos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchLocation implements Cloneable, Serializable {

	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = 1L;

	public String FullName = "";

	public String Name = "";

	/**
	 * The default "0" gives one segment, "0", that matches no prefix and is too short for any
	 * fixed offset. So every ID getter returns null and getZoneType returns "provincia".
	 */
	public String Code = "0";

	public String SuggestedCode = "";

    public String Level = "";

	public int Count = 0;

	public boolean ExcludeCode = false;

	public boolean isMultiSelection = false;
	
	public boolean selected;
	
	public boolean isLastLevel = false;

	public boolean hasTownsWithZeroProperties = false;
	
	public String title;

	public ArrayList<SearchLocation> Descendants;

	public String geoAnalyticsId;

	public LatLngBoundsPisos originalBounds;
	
	public LatLngBoundsPisos searchBounds;
	
	public LatLngPisos target;
	
	public String ShortId;
	
	/**
	 * Cuts text into pieces of size characters, the last one shorter when the length is not a
	 * multiple of size. The initial capacity is that piece count rounded up. For example, a
	 * 40-character Code with size 15 gives pieces of 15, 15 and 10. Empty text gives an empty
	 * list, and size must be positive, since zero makes the capacity division throw
	 * ArithmeticException.
	 */
	public static List<String> splitEqually(String text, int size) { 
		// Give the list the right capacity to start with. You could use an array 
		// instead if you wanted. 
		List<String> ret = new ArrayList<String>((text.length() + size - 1) / size); 
		
		for (int start = 0; start < text.length(); start += size) { 
		    if (start+size>0)
		      ret.add(text.substring(start, Math.min(text.length(), start + size))); 
		    else
		      ret.add(text.substring(start, Math.min(text.length(), start + size))); 
		} 
		
		return ret; 
	}

	String[] splits = {"uno","dos"};
	
	public String getBarrioId() {
		if (Code == null) return null;

		for (String split : splitEqually(Code, 15)) {
			if ("B".contains(split.substring(0,1))) return split;
		}

		return null;
	}
	
	public String getDistrictId() {
		if (Code == null) return null;

		for (String split : splitEqually(Code, 15)) {
			// Segments starting with B also match here, which is why getLocationType and
			// getZoneType check getBarrioId first.
			if ("GBHI".contains(split.substring(0,1))) return split;
		}

		return null;
	}

	public String getLastLevelId() {
		if (Code != null && Code.length() >= 15)
			return Code.substring(Code.length() - 15);
		else
			return null;
	}
	
	public String getLocalityId() {
		if (Code == null) return null;

		for (String split : splitEqually(Code, 15)) {
			if ("L".equals(split.substring(0,1))) return split;
		}

		return null;
	}
	
	public String getLocationType(Context context) {
		if(!TextUtils.isEmpty(getBarrioId()))
			return context.getResources().getString(R.string.descendants_header_barrio);
		else if(!TextUtils.isEmpty(getDistrictId()))
			return context.getResources().getString(R.string.descendants_header_distrito);
		else if(!TextUtils.isEmpty(getLocalityId()))
			return context.getResources().getString(R.string.descendants_header_area);
		else if(!TextUtils.isEmpty(getMunicipalityId()))
			return context.getResources().getString(R.string.descendants_header_municipio);
		else if(!TextUtils.isEmpty(getZoneId()))
			return context.getResources().getString(R.string.descendants_header_comarca);
		else
			return context.getResources().getString(R.string.descendants_header_area);
	}
	
	
	public String getMultiSearchPrefix(Context context) {
		if(!TextUtils.isEmpty(getLocalityId()))
			return String.format("%s ", context.getResources().getString(R.string.varias_location));
		else
			return String.format("%s ", context.getResources().getString(R.string.varios_location));
	}
	
	public String getMunicipalityId() {
		if (Code == null) return null;

		for (String split : splitEqually(Code, 15)) {
			if ("M".equals(split.substring(0,1))) return split;
		}

		return null;
	}
	
	public String getProvinceId() {
		// Third segment: characters 30 to 44.
		if (Code != null && Code.length() >= 45)
			return Code.substring(30, 45);
		else
			return null;
	}
	
	/**
	 * Fourth segment: characters 45 to 59. For a Code of exactly four segments, this returns the
	 * same value as getLastLevelId.
	 */
	public String getZoneId() {
		if (Code != null && Code.length() >= 60)
			return Code.substring(45, 60);
		else
			return null;
	}
	
	public String getZoneType() {
		if(!TextUtils.isEmpty(getBarrioId()))
			return "poblacion-distrito";
		else if(!TextUtils.isEmpty(getDistrictId()))
			return "distrito";
		else if(!TextUtils.isEmpty(getLocalityId()))
			return "localidad";
		else if(!TextUtils.isEmpty(getMunicipalityId()))
			return "municipio";
		else if(!TextUtils.isEmpty(getZoneId()))
			return "comarca";
		else
			return "provincia";
	}
	
	@Override
	public String toString() {
		return FullName;
	}

	@Override
	public SearchLocation clone() {
		try {
			return (SearchLocation) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
