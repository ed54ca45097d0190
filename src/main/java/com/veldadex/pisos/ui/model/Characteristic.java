package com.veldadex.pisos.ui.model;

import java.io.Serializable;

/**
 * A searchable characteristic (feature filter) of the catalogue: its code, the title shown in the
 * filters and the title shown in the results. filterId is the bit of Search.filter it sets.
 */
public class Characteristic implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Code;

	public String Title;

	public String SearchTitle;

	public int filterId;

	public boolean selected;
}
