/*
 * Stores a map rectangle as north-west and south-east corners and converts to and from the Maps
 * SDK LatLngBounds, which uses south-west and north-east corners.
 */
package com.veldadex.pisos.ui.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;

public class LatLngBoundsPisos implements Serializable {

	private static final long serialVersionUID = 1L;

	public LatLngPisos northWest;

	public LatLngPisos southEast;

	public LatLngBoundsPisos(LatLngPisos northWest, LatLngPisos southEast) {
		super();
		this.northWest = northWest;
		this.southEast = southEast;
	}

	public LatLngBoundsPisos(LatLngBounds latLngBounds) {
		super();
		// North-west takes the north-east latitude and the south-west longitude; south-east takes
		// the opposite pair.
		this.northWest = new LatLngPisos(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude);
		this.southEast = new LatLngPisos(latLngBounds.southwest.latitude, latLngBounds.northeast.longitude);
	}

	public LatLngBounds getLatLngBounds() {
		// Builds south-west from southEast.Latitude and northWest.Longitude, and north-east from
		// the remaining pair.
		LatLngBounds bounds = new LatLngBounds(new LatLng(southEast.Latitude, northWest.Longitude), new LatLng(northWest.Latitude, southEast.Longitude));
		return bounds;
	}
}
