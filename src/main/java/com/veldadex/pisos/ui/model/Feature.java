/*
 * Gson model holding one feature as five strings, read from the JSON keys named in
 * @SerializedName. @Expose keeps each field when Gson is set to include only exposed fields. The
 * no-argument constructor leaves every field null.
 */
package com.veldadex.pisos.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feature implements Serializable {
	
	@SerializedName("label") @Expose
	public String label;

	@SerializedName("type") @Expose
	public String type;

	@SerializedName("value") @Expose
	public String value;

	@SerializedName("textInfo") @Expose
	public String textInfo;

	@SerializedName("textLabel") @Expose
	public String textLabel;
	
	public Feature() {
		super();
	}

	public Feature(String label, String type, String value, String textInfo, String textLabel) {
		super();
		this.label = label;
		this.type = type;
		this.value = value;
		this.textInfo = textInfo;
		this.textLabel = textLabel;
	}
}
