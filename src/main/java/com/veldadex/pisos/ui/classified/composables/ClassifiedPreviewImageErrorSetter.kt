/*
 * Coil error callback that sets the given Compose flag to true on a failed load; nothing here
 * resets it.
 */
package com.veldadex.pisos.ui.classified.composables

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ClassifiedPreviewImageErrorSetter(private val imageLoadError: MutableState<Boolean>) :
    (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageLoadError.value = true
    }
}
