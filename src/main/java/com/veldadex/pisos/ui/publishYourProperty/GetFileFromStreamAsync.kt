/*
 * Copies an input stream into a new temp file in the app cache dir and records the file's path in
 * the view model's cachedFiles map. The work runs on the IO dispatcher, and the caller still owns
 * and closes the stream.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

suspend fun PublishYourPropertyViewModel.getFileFromStreamAsync(
    context: Context,
    uri: Uri,
    type: MultimediaType,
    position: Int,
    rotate: Int,
    inputStream: InputStream?
): File = withContext(Dispatchers.IO) {
    val contentResolver = context.getContentResolver()

    // The MIME type from the content resolver wins, and the extension from the Uri text is used
    // only when that gives null.
    val extension = contentResolver.getType(uri)?.let { mime ->
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
    } ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())

    val file = File.createTempFile(
        "pisos_pta_media_" + type.value + "_" + position + "_upload_",
        extension?.takeIf { it.isNotEmpty() }?.let { ".$it" },
        context.cacheDir
    )

    if (type == MultimediaType.PHOTO && 0 != rotate) {
        inputStream?.let { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        }
    } else {
        file.outputStream().use {
            inputStream?.copyTo(it)
        }
    }

    // A later call with the same type and position overwrites the earlier path.
    cachedFiles["${type.value}_$position"] = file.absolutePath

    file
}
