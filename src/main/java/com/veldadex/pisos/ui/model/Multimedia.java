/*
 * Gson model for one media item, with predicates that classify it by its type, subType and
 * provider strings. Every predicate reads type without a null check, so type must be set before
 * any of them is called.
 */
package com.veldadex.pisos.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Multimedia implements Serializable {

	@SerializedName("provider") @Expose
	public String provider;

	@SerializedName("type") @Expose
	public String type;
	
	@SerializedName("subType") @Expose
	public String subType;
	
	@SerializedName("position") @Expose
	public int position;
	
	@SerializedName("state") @Expose
	public String state;

	@SerializedName("url") @Expose
	public String url;
	
	@SerializedName("urls") @Expose
	public PropertyMultimediaUrls urls;

	@SerializedName("video") @Expose
	public VideoInfo video;

	public Multimedia() { }
	
	public Multimedia(String type, String subType, int position, String state, String url, PropertyMultimediaUrls urls, VideoInfo video) {
		super();
		this.type = type;
		this.subType = subType;
		this.position = position;
		this.state = state;
		this.url = url;
		this.urls = urls;
		this.video = video;
	}

	/**
	 * An item is a floor plan when its type is "floorplans", or when its type is "photo" and its
	 * subType is "Planos". Both matches are case-sensitive.
	 */
	public boolean isFloorPlan() {
		return (this.type.equals("floorplans") || (this.type.equals("photo") && this.subType != null && this.subType.equals("Planos")));
	}

	/**
	 * Type is matched ignoring case, and an item whose subType is "Planos" is not counted as a
	 * photo.
	 */
	public boolean isPhoto() {
		if (this.subType != null) {
			return (this.type.equalsIgnoreCase("photo") && !this.subType.equals("Planos"));
		} else {
			return (this.type.equalsIgnoreCase("photo"));
		}
	}

	public boolean isVideo() {
		return this.type.equalsIgnoreCase("video");
	}

	/**
	 * With a provider set, any provider other than "Brightcove" counts as external. So an item of
	 * type "video" from another provider returns true here and also from isVideoInternal.
	 */
	public boolean isVideoExternal() {
		if (this.provider != null) return (!this.provider.equals("Brightcove") || this.type.equals("VideoExterno"));
		return this.type.equals("VideoExterno");
	}

	public boolean isVideoInternal() {
		if (this.provider != null) return (this.provider.equals("Brightcove") || this.type.equalsIgnoreCase("video"));
		return this.type.equalsIgnoreCase("video");
	}

	public boolean isVirtualTour() {
		return this.type.equals("virtualTour") || this.type.equals("EnlaceExterno");
	}

}
