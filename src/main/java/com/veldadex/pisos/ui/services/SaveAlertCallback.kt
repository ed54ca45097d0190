/*
 * Declares the three outcomes a saved-alert request reports, plus a factory that turns each
 * outcome into a long snackbar on a given view.
 */
package com.veldadex.pisos.ui.services

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R

/**
 * Outcome of UserService.saveAlert.
 */
interface SaveAlertCallback {

    fun onSuccess()

    fun onAlreadyExist()

    fun onError()

    /**
     * The invoke operator lets callers write SaveAlertCallback(view, context) as if it were a
     * constructor; the returned object captures the view and the context.
     */
    companion object {
        /**
         * A callback that tells each outcome in a snackbar on [parentCoordinator].
         */
        operator fun invoke(parentCoordinator: View, context: Context): SaveAlertCallback = object : SaveAlertCallback {
            override fun onSuccess() {
                Snackbar.make(parentCoordinator, context.getString(R.string.saved_search), Snackbar.LENGTH_LONG).show()
            }

            override fun onAlreadyExist() {
                Snackbar.make(parentCoordinator, context.getString(R.string.search_already_exists), Snackbar.LENGTH_LONG).show()
            }

            override fun onError() {
                // A failure reuses the generic retry message.
                Snackbar.make(parentCoordinator, context.getString(R.string.error_send_retry), Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
