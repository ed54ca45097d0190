/*
 * Fetches the property for one map preview item by its place id and the device language, then
 * binds it and enables a click that opens the detail screen.
 */
package com.veldadex.pisos.ui.map

import com.veldadex.pisos.domain.properties.GetPropertyResult
import java.util.Locale

internal suspend fun MapFragment.bindPoiHolder(
    adapter: MapFragment.PoiAdapter,
    position: Int,
    holder: MapFragment.PoiAdapter.PoiViewHolder,
) {
    // A recycled holder drops the previous item's listener while this item loads.
    holder.itemView.setOnClickListener(null)
    val result = getProperty(
        2,
        "YOUR_CLIENT_ID",
        adapter.placeIds[position],
        Locale.getDefault().language,
    )

    // On any other result nothing is bound and the click listener stays cleared.
    if (result is GetPropertyResult.Ok) {
        holder.bind(result.property, adapter.placeIds[position])

        holder.itemView.setOnClickListener {
            startDetailActivity(position, adapter.placeIds[position])
        }
    }
}
