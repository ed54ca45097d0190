/*
 * Handles page changes in a preview's photo pager: it updates the photo counter, reports the first
 * swipe once, and hides the video, virtual tour and floor plan views.
 */
package com.veldadex.pisos.ui.fragments

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication

internal class PoiPhotoPageListener(
        private val holder: MapFragment.PoiPagerAdapter.ViewHolder,
        private val property: Property?,
        private val adapter: MapFragment.PoiPagerAdapter
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {

        // The counter is one-based, so position 0 shows "1/".
        holder.current_photo!!.text = (position + 1).toString() + "/"

        // The flag sits on the adapter, so one report covers all its pages; a null property skips
        // reporting.
        if (property != null && !adapter.photo_slided) {
            PisosApplication.trackEvent("parrilla_mapa", "preview", "slide_foto", 1L)
            PisosApplication.userService!!.registrarActividad(property.id, "FichaInmuebleParrilla", "AppMobile")
            adapter.photo_slided = true
        }

        holder.videoMedia!!.visibility = View.GONE
        holder.virtualTourMedia!!.visibility = View.GONE
        holder.floorPlanMedia!!.visibility = View.GONE
    }
}
