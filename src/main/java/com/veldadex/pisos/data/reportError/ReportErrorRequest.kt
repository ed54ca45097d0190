/*
 * Holds the fields of an error report, which Gson serializes under the capitalized JSON keys named
 * in each annotation.
 */
package com.veldadex.pisos.data.reportError

import com.google.gson.annotations.SerializedName

data class ReportErrorRequest(
    @SerializedName("Email") val email: String,
    @SerializedName("Comment") val comment: String,
    @SerializedName("PropertyId") val propertyId: String,
    @SerializedName("ErrorType") val errorType: String,
    @SerializedName("IsPromotion") val isPromotion: Boolean
)
