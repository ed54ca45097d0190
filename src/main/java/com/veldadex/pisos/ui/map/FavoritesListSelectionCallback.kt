/*
 * Adapts the fragment's favorites-list selection to a function of Context; the context is ignored
 * and the id, null included, is passed through.
 */
package com.veldadex.pisos.ui.map

import android.content.Context

internal class FavoritesListSelectionCallback(
    private val fragment: MapFragment,
    private val encryptedPropertyId: String?,
) : Function1<Context, Unit> {

    override fun invoke(context: Context) {
        fragment.showFavoritesListSelection(encryptedPropertyId)
    }
}
