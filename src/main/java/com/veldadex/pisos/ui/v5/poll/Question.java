/*
 * A poll question with its id, text, integer order and list of Answer options, all read from JSON.
 * Nothing in this class sorts questions by order.
 */
package com.veldadex.pisos.ui.v5.poll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("order")
    @Expose
    public int order;
    @SerializedName("answers")
    @Expose
    public List<com.veldadex.pisos.ui.v5.poll.Answer> answers;
}
