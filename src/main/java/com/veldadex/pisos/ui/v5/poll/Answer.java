/*
 * One poll answer option, holding an integer id and its display text, mapped from JSON by Gson.
 */
package com.veldadex.pisos.ui.v5.poll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("text")
    @Expose
    public String text;
}
