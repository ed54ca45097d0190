/*
 * Opens a URL connection for a Uri on the IO dispatcher and returns its input stream, which the
 * caller must close.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.net.URL

suspend fun openInputStreamAsync(uri: Uri): InputStream = withContext(Dispatchers.IO) {
    val url = URL(uri.toString())

    val connection = url.openConnection()
    connection.doInput = true // Allow Inputs
    connection.connect()

    connection.getInputStream()
}
