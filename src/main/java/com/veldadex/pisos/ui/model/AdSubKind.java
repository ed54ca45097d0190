package com.veldadex.pisos.ui.model;

import java.io.Serializable;

/**
 * A property sub kind offered in the filters; code "0" stands for all of them.
 */
public class AdSubKind implements Serializable {

	private static final long serialVersionUID = 1L;

	public String Code;

	public String Title;

	public boolean Selected;

	public AdSubKind(String code, String title, boolean selected) {
		this.Code = code;
		this.Title = title;
		this.Selected = selected;
	}
}
