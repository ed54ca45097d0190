/*
 * Reads the URL extra from the launching Intent and publishes it through onFetchUrl. Nothing is
 * posted when the Intent has no extras.
 */
package com.veldadex.pisos.ui.appChannel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebChannelViewModel : ViewModel() {

    val onFetchUrl = MutableLiveData<String>()

    fun fetchIntentData(data: Intent) {

        data.extras?.let {

            onFetchUrl.value = it.getString(WebChannelActivity.EXTRA_WEB_CHANNEL_URL).toString()
        }
    }
}
