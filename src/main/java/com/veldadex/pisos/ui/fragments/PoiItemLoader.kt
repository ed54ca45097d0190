/*
 * Loads one map preview page by fetching the property for the position's place id in the device
 * language. On success it binds the property to the page, then it reveals the page body and
 * attaches tap handling to its photo pager.
 */
package com.veldadex.pisos.ui.fragments

import android.view.View
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.properties.GetPropertyResult
import java.util.Locale

internal suspend fun loadPoiItem(fragment: MapFragment, adapter: MapFragment.PoiPagerAdapter, position: Int, v: View) {
    val result = fragment.getProperty(
            2,
            "YOUR_AFFILIATE_ID",
            adapter.placeIds[position],
            Locale.getDefault().language
    )

    if (result is GetPropertyResult.Ok) {
        v.tag = result.property

        adapter.doGetView(v, adapter.placeIds[position])

        v.setOnClickListener {
            fragment.startDetailActivity(
                    position,
                    adapter.placeIds[position]
            )
        }
    }

    // This runs after a failed fetch too, so the spinner always clears and the body shows unbound.
    v.findViewById<View>(R.id.progress).visibility = View.GONE
    v.findViewById<View>(R.id.body).visibility = View.VISIBLE

    v.findViewById<View>(R.id.view_pager).setOnTouchListener(PoiTouchListener(fragment, position, adapter))
}
