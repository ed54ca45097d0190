package com.veldadex.pisos.ui.model;

import java.util.ArrayList;

/**
 * The zones under a location for a search, with their counts of properties.
 */
public class ZoneResponse {

	public String title;

	public String titleZoneName;

	public boolean isMultiselection;

	public boolean hasTownsWithZeroProperties;

	public ArrayList<Zone> descendents;

	public static class Zone {

		public String id;

		public String name;

		public long counter;

		public boolean isLastZoneLevel;
	}
}
