/*
 * Gson model for an owner record read from JSON, carrying identity, contact data, display flags
 * and nested Location and Phones objects. The fields are public and are set either by Gson or by
 * the all-fields constructor.
 */
package com.veldadex.pisos.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Owner implements Serializable {

	@SerializedName("license") @Expose
	public String license;

	@SerializedName("id") @Expose
	public String id;

	@SerializedName("nonEncryptedId") @Expose
	public String nonEncryptedId;

	@SerializedName("name") @Expose
	public String name;

	@SerializedName("location") @Expose
	public Location location;

	@SerializedName("webName") @Expose
	public String webName;

	/**
	 * Read from the JSON key "web", not "webUrl".
	 */
	@SerializedName("web") @Expose
	public String webUrl;

	@SerializedName("mapUrl") @Expose
	public String mapUrl;

	@SerializedName("logo") @Expose
	public String logo;

	@SerializedName("stamp") @Expose
	public String stamp;
	
	/**
	 * A Boolean wrapper, like isProfessional, so a missing JSON key leaves null rather than false;
	 * callers must check for null before unboxing.
	 */
	@SerializedName("showPhone") @Expose
	public Boolean showPhone;

	/**
	 * Primitive flags default to false when their key is absent.
	 */
	@SerializedName("isIncotel") @Expose
	public boolean isIncotel;

	@SerializedName("email") @Expose
	public String email;

	@SerializedName("phones") @Expose
	public Phones phones;

	@SerializedName("isProfessional") @Expose
	public Boolean isProfessional;

	@SerializedName("isSpecialist") @Expose
	public boolean isSpecialist;
	
	@SerializedName("isONSpecialist") @Expose
	public boolean isONSpecialist;

	@SerializedName("showPhoneAfterContact") @Expose
	public boolean showPhoneAfterContact;

	/**
	 * Gson uses this no-argument constructor when present, leaving absent keys at their Java
	 * defaults.
	 */
	public Owner() { }

	/**
	 * Arguments follow field order, and many neighbouring parameters share a type (String,
	 * boolean), so swapped arguments still compile.
	 */
	public Owner(String license, String id, String nonEncryptedId, String name, Location location, String webName, String webUrl, String mapUrl, String logo, String stamp, Boolean showPhone, boolean isIncotel, String email, Phones phones, Boolean isProfessional, boolean isSpecialist, boolean isONSpecialist, boolean showPhoneAfterContact) {
		super();
		this.license = license;
		this.id = id;
		this.nonEncryptedId = nonEncryptedId;
		this.name = name;
		this.location = location;
		this.webName = webName;
		this.webUrl = webUrl;
		this.mapUrl = mapUrl;
		this.logo = logo;
		this.stamp = stamp;
		this.showPhone = showPhone;
		this.isIncotel = isIncotel;
		this.email = email;
		this.phones = phones;
		this.isProfessional = isProfessional;
		this.isSpecialist = isSpecialist;
		this.isONSpecialist = isONSpecialist;
		this.showPhoneAfterContact = showPhoneAfterContact;
	}
}
