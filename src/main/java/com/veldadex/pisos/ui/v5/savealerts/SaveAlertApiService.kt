package com.veldadex.pisos.ui.v5.savealerts

import com.veldadex.pisos.data.alerts.AlertUpdateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SaveAlertApiService {

    /**
     * Saves a search as an alert. The answer's key is 0 when the alert was created (value is its
     * id), 1 when the same search was already saved, and anything else on an error.
     */
    @POST("/apps/v1/alerts/save")
    fun saveAlert(
        @Header("ApiKey") apiKey: String,
        @Body saveAlertRequest: SaveAlertRequest
    ): Call<AlertUpdateResponse>
}
