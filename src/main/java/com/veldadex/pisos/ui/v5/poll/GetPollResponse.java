/*
 * Top-level poll payload, where Gson fills questions from the JSON key of that name and leaves it
 * null when the key is absent.
 */
package com.veldadex.pisos.ui.v5.poll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPollResponse {

    @SerializedName("questions")
    @Expose
    public List<com.veldadex.pisos.ui.v5.poll.Question> questions;

}
