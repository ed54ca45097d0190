package com.veldadex.pisos.ui.model;

/**
 * A location of the locations API (by id, descendants or suggestions).
 */
public class LocationResponse {

	public String id;

	public String ShortId;

	public String nombre;

	public String nombreGeo;

	public boolean IsLastLevel;

	public String geoAnalyticsId;

	public double Latitude;

	public double Longitude;
}
