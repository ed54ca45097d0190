/*
 * Groups three string fields into one Serializable value.
 */
package com.veldadex.pisos.ui.helpers;

import java.io.Serializable;

public class MortgageContactModel implements Serializable {
    public String origin;
    public String provinceId;
    public String realEstateId;
}
