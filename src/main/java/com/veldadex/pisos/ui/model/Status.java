/*
 * Loads the lookup tables used by the UI from XML resources, choosing files by the device
 * language. These are localized label maps (families, sub-families, kinds, operations), shared
 * maps (sorts, filters, provinces) and per-type lists of surfaces, prices and characteristics. The
 * constructor fills every table once, in a fixed order, and later methods only read them to turn
 * search choices into comma-separated label text. Each loader walks the parser with the same loop:
 * act on START_TAG, advance with next() until END_DOCUMENT, log parse errors and close the parser
 * in finally.
 */
package com.veldadex.pisos.ui.model;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.veldadex.pisos.R;
import com.veldadex.pisos.domain.properties.Property;
import com.veldadex.pisos.ui.PisosApplication;

import java.io.IOException;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Status{

	public KeyValueArray PlaceFamilies;
	public KeyValueArray PlaceSubFamilies;
	public KeyValueArray PlaceFamiliesSingular;
	public KeyValueArray PlaceSubFamiliesSingular;
	public KeyValueArray PlaceKinds;
	public KeyValueArray StreetType;
	public KeyValueArray Filters;
	public KeyValueArray PlaceSorts;
	public KeyValueArray Operations;
	public KeyValueArray Provinces;
	/**
	 * Keyed by "typeCode,operationId" as built in loadPrices; each list keeps values in resource
	 * order.
	 */
	public Map<String, ArrayList<String>> availablePrices;
    /**
     * Keyed by the type code alone; each list keeps values in resource order.
     */
    public Map<String, ArrayList<String>> availableSurfaces;
    /**
     * Keyed by "typeCode,to,obn" as built in loadCharacteristics; one Characteristic object may
     * sit in several lists.
     */
    public Map<String, ArrayList<Characteristic>> availableCharacteristics;
    private static NumberFormat numberFormatter = NumberFormat.getNumberInstance(new Locale("es", "ES"));

	public ResultData Result;
    public KeyValueArray StreetNumberType;

    public Status(Resources res)
	{

		// Only en, fr, de and ca have their own files; every other language, Spanish included,
		// takes the default ones. PlaceKinds loads the same resource in every branch.
		switch(Locale.getDefault().getLanguage())
		{
			case "en":
				PlaceFamilies = getKeyValuesFromResource(res, R.xml.place_family_en);
				PlaceSubFamilies =  getKeyValuesFromResource(res, R.xml.place_sub_family_en);
				PlaceFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_family_singular_en);
				PlaceSubFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_sub_family_singular_en);
				PlaceKinds =  getKeyValuesFromResource(res, R.xml.place_kind);
				break;
			case "fr":
				PlaceFamilies = getKeyValuesFromResource(res, R.xml.place_family_fr);
				PlaceSubFamilies =  getKeyValuesFromResource(res, R.xml.place_sub_family_fr);
				PlaceFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_family_singular_fr);
				PlaceSubFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_sub_family_singular_fr);
				PlaceKinds =  getKeyValuesFromResource(res, R.xml.place_kind);
				break;
			case "de":
				PlaceFamilies = getKeyValuesFromResource(res, R.xml.place_family_de);
				PlaceSubFamilies =  getKeyValuesFromResource(res, R.xml.place_sub_family_de);
				PlaceFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_family_singular_de);
				PlaceSubFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_sub_family_singular_de);
				PlaceKinds =  getKeyValuesFromResource(res, R.xml.place_kind);
				break;
			case "ca":
				PlaceFamilies = getKeyValuesFromResource(res, R.xml.place_family_ca);
				PlaceSubFamilies =  getKeyValuesFromResource(res, R.xml.place_sub_family_ca);
				PlaceFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_family_singular_ca);
				PlaceSubFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_sub_family_singular_ca);
				PlaceKinds =  getKeyValuesFromResource(res, R.xml.place_kind);
				break;
			default:
				PlaceFamilies = getKeyValuesFromResource(res, R.xml.place_family);
				PlaceSubFamilies =  getKeyValuesFromResource(res, R.xml.place_sub_family);
				PlaceFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_family_singular);
				PlaceSubFamiliesSingular =  getKeyValuesFromResource(res, R.xml.place_sub_family_singular);
				PlaceKinds =  getKeyValuesFromResource(res, R.xml.place_kind);
		}

		PlaceSorts =  getKeyValuesFromResource(res, R.xml.placesort);

		Filters = getKeyValuesFromResource(res, R.xml.filters);

		// This choice must match the one in getKeyValuesFromResource, which pads keys only for the
		// operations file of the current language.
		switch(Locale.getDefault().getLanguage())
		{
			case "en":
				Operations = getKeyValuesFromResource(res, R.xml.operations_en);
				break;
			case "fr":
				Operations = getKeyValuesFromResource(res, R.xml.operations_fr);
				break;
			case "de":
				Operations = getKeyValuesFromResource(res, R.xml.operations_de);
				break;
			case "ca":
				Operations = getKeyValuesFromResource(res, R.xml.operations_ca);
				break;
			case "es":
				Operations = getKeyValuesFromResource(res, R.xml.operations);
				break;
			default:
				Operations = getKeyValuesFromResource(res, R.xml.operations);
		}

		Provinces = getKeyValuesFromResource(res, R.xml.provinces);


		// A fresh ResultData has all fields null until something assigns them.
		Result = new ResultData();

        // Each loader replaces its map with a new one, so calling them again rebuilds rather than
        // appends.
        loadSurfaces(res);
        loadPrices(res);
        loadCharacteristics(res);

	}

    /**
     * Swaps in a new ResultData instead of calling its clear(), so fields become null rather than
     * "0" or "".
     */
    public void Clear()
	{
		Result = new ResultData();
	}



	public void setPlaceKindByKey(String key)
	{
	}

	/**
	 * Maps each sub-kind code to its label after removing the "F010-" prefix, keeping list order.
	 * Example: ["F010-3", "F010-7"] looks up "3" and "7" and gives "label3, label7"; an empty list
	 * gives "".
	 */
	public String getAdSubKindString(Search s)
	{
		StringBuilder sb = new StringBuilder(64);
		final String delim = ", ";

		// Starts empty so the first label has no leading separator; it becomes ", " after the
		// first append.
		String itemDelim = "";
		String sSearchKey;
		String sSearchLabel;
		for(String adSubKind : s.placeSubKind)
		{
			sSearchKey = adSubKind;
			sSearchKey = sSearchKey.replace("F010-","");
			sSearchLabel = PlaceSubFamilies.get(sSearchKey);
			sb.append(itemDelim).append(sSearchLabel);
			itemDelim = delim;
		}
		return sb.toString();

	}

	public String getFilterString()
	{
		StringBuilder sb = new StringBuilder(64);
		final String delim = ", ";

		String itemDelim = "";

		// Reads the application-wide search, not a parameter, so the text follows whatever search
		// is current.
		Search s = PisosApplication.Companion.getSearch();
		// Starts at bit 1, so bit 0 is never read; nextSetBit returns -1 after the last set bit,
		// which ends the loop.
		for (Integer i = s.filter.nextSetBit(1); i.intValue() >= 0 ; i = s.filter.nextSetBit(i.intValue()+1))
		{
			// Bits 1 and 5 never appear in the text. Example: set bits {1, 3, 5, 8} give the
			// labels for "3" and "8" only.
			if(i == 1 || i == 5) continue;

			// Filter labels are keyed by the bit index written as a decimal string.
			sb.append(itemDelim).append(Filters.get(i.toString()));
			itemDelim = delim;
		}
		return sb.toString();

	}

	public String getTitle()
	{
		return Result.Title;
	}
	
	/**
	 * Collects the key and value attributes of every entry element in document order, then indexes
	 * them once parsing stops. After an IOException or XmlPullParserException, the entries read so
	 * far are still indexed and returned.
	 */
	public KeyValueArray getKeyValuesFromResource(Resources res, int xmlResourceId)
	{
		XmlResourceParser xml = res.getXml(xmlResourceId);
	    KeyValueArray kvArray = new KeyValueArray();
	    String key = "";
	   
		
		try{
		  int eventType = xml.getEventType();
		  String tagName;

		  while (eventType != XmlPullParser.END_DOCUMENT) {

			 if(eventType == XmlPullParser.START_TAG)
			 {
				tagName = xml.getName();
				
				if(tagName.equals("entry"))
				{
					key = xml.getAttributeValue(null, "key");

					// Keys of the operations resource for the current language are zero-padded to four digits
					switch (Locale.getDefault().getLanguage())
					{
						// Padding applies only when the id is the operations file the constructor
						// picks for this language; "es" and the default both use R.xml.operations.
						// Example: "7" becomes "0007", "12" becomes "0012", and "12345" stays
						// "12345". A non-numeric key throws NumberFormatException, which neither
						// catch handles, so it leaves the method after finally closes the parser.
						case "es":
							if(xmlResourceId == R.xml.operations)
							{
								key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
							}
							break;
						case "en":
                            if(xmlResourceId == R.xml.operations_en)
                            {
                                key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
                            }
							break;
						case "fr":
                            if(xmlResourceId == R.xml.operations_fr)
                            {
                                key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
                            }
							break;
						case "de":
                            if(xmlResourceId == R.xml.operations_de)
                            {
                                key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
                            }
							break;
						case "ca":
                            if(xmlResourceId == R.xml.operations_ca)
                            {
                                key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
                            }
							break;
						default:
                            if(xmlResourceId == R.xml.operations)
                            {
                                key = String.format("%04d", Integer.parseInt(xml.getAttributeValue(null, "key")));
                            }
					}

					// A missing value attribute yields null from the parser, and that null is what
					// gets stored.
					String value = xml.getAttributeValue(null, "value");
					
					kvArray.put(key, value);
					
				}
				
			 }

            // Advancing after handling the current event is what lets the loop reach END_DOCUMENT.
            eventType = xml.next();
		  }

		}
		catch (IOException e) {
			Log.e("Exception", e.getStackTrace().toString());
		}
		catch (XmlPullParserException e) {
			Log.e("Exception", e.getStackTrace().toString());
		}
		finally{
			// Runs on success and on any exception, so the parser is always released.
			xml.close();
		}

		// Must run after all put calls so the index covers every entry.
		kvArray.generateKeyIndex();

		
		return kvArray;
	}

    /**
     * Groups every pis_superficiesinmueble valor under its codigotipoinmueble, keeping document
     * order and duplicates. Example: two elements with type "A" and values "50", then "100", give
     * {"A": ["50", "100"]}.
     */
    public void loadSurfaces(Resources res)
    {
        this.availableSurfaces = new HashMap<String,ArrayList<String>>();

        XmlResourceParser xml;

        switch(Locale.getDefault().getLanguage()) {
            case "en":
                xml = res.getXml(R.xml.intervalos_superficies_en);
                break;
            case "fr":
                xml = res.getXml(R.xml.intervalos_superficies_fr);
                break;
            case "de":
                xml = res.getXml(R.xml.intervalos_superficies_de);
                break;
            case "ca":
                xml = res.getXml(R.xml.intervalos_superficies_ca);
                break;
            case "es":
                xml = res.getXml(R.xml.intervalos_superficies);
                break;
            default:
                xml = res.getXml(R.xml.intervalos_superficies);
                break;
        }


        try {
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if(eventType == XmlPullParser.START_TAG)
                {
                    if(xml.getName().equals("pis_superficiesinmueble"))
                    {
                        String key = xml.getAttributeValue(null, "codigotipoinmueble");
                        String value = xml.getAttributeValue(null, "valor");
                        // Creates the list the first time a type code appears; later elements
                        // append to it.
                        if(!availableSurfaces.containsKey(key)){ availableSurfaces.put(key, new ArrayList<String>()); }
                        availableSurfaces.get(key).add(value);
                    }
                }
                eventType = xml.next();
            }

        }
        catch (IOException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        catch (XmlPullParserException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        finally{
            xml.close();
        }
    }

    /**
     * Uses one price file for every language, unlike the other loaders.
     */
    public void loadPrices(Resources res)
    {
        this.availablePrices = new HashMap<String,ArrayList<String>>();

        XmlResourceParser xml;

        xml = res.getXml(R.xml.intervalos_precios);

        try {
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if(eventType == XmlPullParser.START_TAG)
                {
                    if(xml.getName().equals("pis_intervalosprecio"))
                    {
                        // Joins type and operation with a comma, for example type "A" and
                        // operation "2" give "A,2"; a missing attribute becomes the text "null"
                        // through string concatenation.
                        String key = xml.getAttributeValue(null, "codigotipoinmueble") + "," + xml.getAttributeValue(null, "idtipooperacion");
                        String value = xml.getAttributeValue(null, "valor");
                        if(!availablePrices.containsKey(key)){ availablePrices.put(key, new ArrayList<String>()); }
                        availablePrices.get(key).add(value);
                    }
                }
                eventType = xml.next();
            }

        }
        catch (IOException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        catch (XmlPullParserException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        finally{
            xml.close();
        }
    }

    /**
     * Each filtro element selects one list per pair of type code and "to" value, and every
     * following caracteristica is appended to all selected lists until the next filtro. Example:
     * codTipoInmueble="A,B", to="1,2", obn="*" selects keys "A,1,0", "A,2,0", "B,1,0" and "B,2,0",
     * and each later caracteristica lands in all four.
     */
    public void loadCharacteristics(Resources res)
    {
        this.availableCharacteristics = new HashMap<String,ArrayList<Characteristic>>();

        XmlResourceParser xml;

        switch(Locale.getDefault().getLanguage()) {
            case "en":
                xml = res.getXml(R.xml.caracteristicas_filtros_en);
                break;
            case "fr":
                xml = res.getXml(R.xml.caracteristicas_filtros_fr);
                break;
            case "de":
                xml = res.getXml(R.xml.caracteristicas_filtros_de);
                break;
            case "ca":
                xml = res.getXml(R.xml.caracteristicas_filtros_ca);
                break;
            case "es":
                xml = res.getXml(R.xml.caracteristicas_filtros);
                break;
            default:
                xml = res.getXml(R.xml.caracteristicas_filtros);
                break;
        }

        try {
            int eventType = xml.getEventType();
            // Holds the lists chosen by the most recent filtro; each filtro replaces it, so
            // characteristics never spill into earlier selections.
            ArrayList<ArrayList<Characteristic>> arrays = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if(eventType == XmlPullParser.START_TAG)
                {
                    if(xml.getName().equals("filtro"))
                    {
                        arrays = new ArrayList<ArrayList<Characteristic>>();
                        String keys[] = xml.getAttributeValue(null, "codTipoInmueble").split(",");
                        String values[] = xml.getAttributeValue(null, "to").split(",");
                        String obn = xml.getAttributeValue(null, "obn");
                        // Stores the "*" wildcard as "0", so it shares keys with an explicit obn
                        // of "0".
                        if(obn.equals("*")) obn = "0";

                        ArrayList<Characteristic> array;

                        for(String key : keys)
                        {
                            for(int i = 0, l = values.length; i < l; i++)
                            {
                                String combinedKey = key + "," + values[i] + "," + obn;
                                // Reuses an existing list, so a key named by several filtro
                                // elements gathers characteristics from all of them.
                                if(!availableCharacteristics.containsKey(combinedKey)){ array = new ArrayList<Characteristic>(); availableCharacteristics.put(combinedKey, array); }
                                else array = availableCharacteristics.get(combinedKey);

                                arrays.add(array);
                            }
                        }

                    }
                    else if(xml.getName().equals("caracteristica"))
                    {
                        Characteristic c = new Characteristic();
                        c.Code = xml.getAttributeValue(null, "codigo");
                        c.Title = xml.getAttributeValue(null, "titulo");
                        c.SearchTitle =  xml.getAttributeValue(null, "tituloParrilla");

                        // Adds the same object to each list, so a change through one list shows in
                        // all of them.
                        for (ArrayList<Characteristic> array : arrays)
                        {
                            array.add(c);
                        }
                    }
                }
                eventType = xml.next();
            }

        }
        catch (IOException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        catch (XmlPullParserException e) {
            Log.e("Exception", e.getStackTrace().toString());
        }
        catch(Exception ex)
        {
            Log.e("Exception", ex.getStackTrace().toString());
        }
        finally{
            xml.close();
        }
    }

	/**
	 * Serializable holder for one search result; the fixed serialVersionUID keeps saved instances
	 * readable while the fields stay compatible.
	 */
	public static class ResultData implements Serializable
	{
		private static final long serialVersionUID = 1L;
		@Deprecated
		public String NumFound;
		public String Title;
		public String CodigoZonaGeo;
		public SearchLocation location;
		public ArrayList<Property> Properties;
		
		/**
		 * Resets to "0", "" and null values in place, unlike the outer Clear, which replaces the
		 * whole object.
		 */
		public void clear()
		{
			NumFound = "0";
			Title = "";
			CodigoZonaGeo = "0";
			location = null;
			Properties = null;
		}
	}
}
