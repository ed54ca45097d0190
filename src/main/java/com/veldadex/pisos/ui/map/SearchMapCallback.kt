/*
 * Receives the map-search response for the fragment: hides the progress bar when attached, passes
 * a successful body on, and on an HTTP error shows a dialog whose button clears the free-hand
 * drawing.
 */
package com.veldadex.pisos.ui.map

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.v5.searchMap.SearchMapResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SearchMapCallback(
    private val fragment: MapFragment,
) : Callback<SearchMapResponse?> {

    /**
     * A network failure only hides the progress bar; no message or retry dialog is shown.
     */
    override fun onFailure(call: Call<SearchMapResponse?>, t: Throwable) {
        if (fragment.isAdded) {
            fragment.mProgressBar!!.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<SearchMapResponse?>, response: Response<SearchMapResponse?>) {
        if (fragment.isAdded) {
            fragment.mProgressBar!!.visibility = View.GONE
        }
        // The success path runs even when the fragment is detached. A successful but null body is
        // passed on as is.
        if (response.isSuccessful) {
            fragment.handleSuccessfulAPIResponse(response.body())
        } else {
            // Without a context no dialog can be built, so an error response while detached is
            // dropped.
            val context = fragment.context ?: return
            val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle)
            builder.setTitle(R.string.alert_retry_draw_map)
            builder.setPositiveButton(R.string.retry) {
                dialog, _ ->
                fragment.removeFreeHandDraw()
                dialog.cancel()
            }
            builder.show()
        }
    }
}
