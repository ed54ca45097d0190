/*
 * Immutable bundle of one snackbar request, built by SnackbarEventModel.showSnackbar and handed to
 * its subscribers.
 */
package com.veldadex.pisos.rx

import android.content.Context
import android.view.View

data class SnackBarInfo (
    val text: String,
    val icon : Int?,
    val view: View?,
    val actionName: String?,
    val action: ((Context) -> Unit)? = null,
    val context: Context?,
    val duration: Int?
)
