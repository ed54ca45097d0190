package com.veldadex.pisos.data.userActivity

import com.veldadex.pisos.domain.userActivity.SaveUserAccessRequest
import com.veldadex.pisos.domain.userActivity.SaveUserAccessResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserActivityApiService {

    /**
     * Records one start of the app by this device (and user, when logged in).
     */
    @POST("/v1/user/access")
    suspend fun saveUserAccess(
        @Header("Authorization") authorization: String,
        @Body saveUserAccessRequest: SaveUserAccessRequest
    ): SaveUserAccessResponse
}
