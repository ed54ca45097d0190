/*
 * Handles photo-page changes in a map preview holder: updates the position counter, logs the
 * adapter's first slide once, and hides the video, tour and floor-plan views on every change.
 */
package com.veldadex.pisos.ui.map

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication

internal class PoiPageChangeListener(
    private val holder: MapFragment.PoiAdapter.PoiViewHolder,
    private val property: Property?,
    private val adapter: MapFragment.PoiAdapter,
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // Pages are zero-based, so page 0 shows as "1/".
        holder.current_photo?.text = "${position + 1}/"
        property?.let {
            // The flag lives on the adapter, so after the first slide in any holder sharing it,
            // later slides skip tracking.
            if (!adapter.photo_slided) {
                PisosApplication.trackEvent(
                    "parrilla_mapa",
                    "preview",
                    "slide_foto",
                    1L
                )
                property.newHousing?.nonEncryptedId?.let { nonEncryptedId ->
                    PisosApplication.userService!!.registrarActividad(
                        it.id,
                        "FichaInmuebleParrilla",
                        "AppMobile",
                        nonEncryptedId
                    )
                }
                // Set even when no activity was registered because newHousing or its id was null.
                adapter.photo_slided = true
            }
        }
        holder.videoMedia!!.visibility = View.GONE
        holder.virtualTourMedia!!.visibility = View.GONE
        holder.floorPlanMedia!!.visibility = View.GONE
    }
}
