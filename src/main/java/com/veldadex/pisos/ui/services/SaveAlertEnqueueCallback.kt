package com.veldadex.pisos.ui.services

import android.content.Context
import com.veldadex.pisos.data.alerts.AlertUpdateResponse
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.v5.savealerts.SaveAlertRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of UserService.saveAlert. Key 0: the alert was created (value is its id); it joins the
 * stored alerts, the e-mail is remembered and, when a validation e-mail was asked for, its date.
 * Key 1: the same search was already saved. Anything else, or no answer, is an error.
 */
class SaveAlertEnqueueCallback(
    private val dateNow: Long,
    private val email: String?,
    context: Context,
    private val saveAlertRequest: SaveAlertRequest,
    private val userService: UserService,
    private val callback: SaveAlertCallback
) : Callback<AlertUpdateResponse> {

    override fun onResponse(call: Call<AlertUpdateResponse>, response: Response<AlertUpdateResponse>) {
        val answer = response.body()
        when {
            !response.isSuccessful || answer == null -> callback.onError()
            answer.key == CREATED -> {
                val id = answer.value ?: ""
                val alerts = PisosApplication.alerts ?: LinkedHashMap<String, Search>().also { PisosApplication.alerts = it }
                alerts[id] = Search(saveAlertRequest.search ?: "", id).apply {
                    isImmediate = saveAlertRequest.isImmediate
                    saveDate = java.util.Date(dateNow)
                }
                PisosApplication.saveAlerts()
                if (!email.isNullOrEmpty()) ContactHelper.setContactedEmail(email)
                if (saveAlertRequest.sendValidationEmail) PreferenceHelper.setSendValidationEmailDate(dateNow)
                userService.trySyncAlerts()
                callback.onSuccess()
            }
            answer.key == ALREADY_SAVED -> callback.onAlreadyExist()
            else -> callback.onError()
        }
    }

    override fun onFailure(call: Call<AlertUpdateResponse>, t: Throwable) {
        callback.onError()
    }

    private companion object {
        const val CREATED = 0
        const val ALREADY_SAVED = 1
    }
}
