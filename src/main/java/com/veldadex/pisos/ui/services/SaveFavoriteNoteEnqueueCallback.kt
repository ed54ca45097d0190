package com.veldadex.pisos.ui.services

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of UserService.saveFavoriteNote. The note is already kept on the device, so a failed
 * save is only logged.
 */
class SaveFavoriteNoteEnqueueCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) Log.i("pisoscom", "Favorite note not saved: ${response.code()}")
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.i("pisoscom", "Favorite note not saved", t)
    }
}
