/*
 * A Serializable pair of latitude and longitude, set by its only constructor and then held in
 * public mutable fields.
 */
package com.veldadex.pisos.ui.model;

import java.io.Serializable;

public class LatLngPisos implements Serializable {

	private static final long serialVersionUID = 1L;

	public double Latitude;

	public double Longitude;

	public LatLngPisos(double latitude, double longitude) {
		super();
		this.Latitude = latitude;
		this.Longitude = longitude;
	}
}
