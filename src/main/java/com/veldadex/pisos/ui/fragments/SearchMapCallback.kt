package com.veldadex.pisos.ui.fragments

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SearchMapCallback(private val fragment: MapFragment) : Callback<SearchMapResponse> {
    override fun onFailure(call: Call<SearchMapResponse>, t: Throwable) {
        // The fragment may be detached when the call ends, so views are touched only while it is
        // added.
        if (fragment.isAdded)
            // Hide progress bar
            fragment.mProgressBar!!.visibility = View.GONE
    }

    override fun onResponse(call: Call<SearchMapResponse>, response: Response<SearchMapResponse>) {
        if(fragment.isAdded) {
            // Hide progress bar
            fragment.mProgressBar!!.visibility = View.GONE
        }

        // The body is passed through unchanged and can be null.
        if (response.isSuccessful) {
            // Handle succesful API response
            fragment.handleSuccessfulAPIResponse(response.body())

        } else if (fragment.isAdded) {
            // A non-2xx reply shows the retry dialog while the fragment is added, while onFailure only hides the progress bar.
            // Retry removes the free-hand drawing and closes the dialog.
            MaterialAlertDialogBuilder(
                fragment.context!!,
                R.style.AlertDialogStyle
            ).apply {
                setTitle(R.string.alert_retry_draw_map)

                setPositiveButton(R.string.retry
                ) { dialog, _ ->
                    fragment.removeFreeHandDraw()
                    dialog.cancel()
                }
                show()
            }
        }
    }
}
