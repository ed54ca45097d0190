/*
 * Drives the map screen's floating points-of-interest filter menu and its free-hand draw toggle.
 * Each of the five category buttons flips its own boolean flag and calls a matching
 * setFab*Selection method that restyles its icon and label. setFabMenuSelection restyles the main
 * menu button from isAnyPOISSelected. setupFabMenu wires all listeners and then syncs every style
 * to the current flags, so it needs every view field already bound, since each access uses !!.
 * Opening the menu hides the info panels and the parent's save-alert button; closing it through
 * its button or the apply button calls getPois.
 */
package com.veldadex.pisos.ui.fragments

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment

class MapFragment : BaseFragment(), GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Readable from outside but assigned only inside this class; every handler in setupFabMenu
     * dereferences it with !!.
     */
    var mFabMenu: FloatingActionMenu? = null
        private set
    /**
     * Overlay and apply button are VISIBLE only while the menu is open and are set back to GONE
     * when it closes.
     */
    private var mFabMenuOverlay: View? = null
    private var mFabMenyApply: Button? = null
    private var mFabTransporte: FloatingActionButton? = null
    private var mFabEducacion: FloatingActionButton? = null
    private var mFabSalud: FloatingActionButton? = null
    private var mFabAlimentacion: FloatingActionButton? = null
    private var mFabOcio: FloatingActionButton? = null

    /**
     * Read only by setupFreeHandDraw: when true there, the draw button starts selected and the
     * progress bar is hidden.
     */
    private var mFreeHandDrawSelected = false
    private var mDrawOnMapButton: ImageButton? = null
    private var mMapFrameLayout: FrameLayout? = null

    /**
     * One flag per category button, flipped on each click; the flags keep their values between
     * calls to setupFabMenu.
     */
    private var mFabTransporteSelected = false
    private var mFabEducacionSelected = false
    private var mFabSaludSelected = false
    private var mFabAlimentacionSelected = false
    private var mFabOcioSelected = false

    /**
     * Hidden when the menu opens; the close branch makes info and infoBackground VISIBLE again but
     * leaves pager as it is.
     */
    private var info: LinearLayout? = null
    private var infoBackground: View? = null
    private var pager: ViewPager? = null

    /**
     * Public and nullable; setupFreeHandDraw dereferences it only when free-hand draw is already
     * selected.
     */
    var mProgressBar: ProgressBar? = null

    /**
     * Selected means the OK drawable, a fab_menu_pressed label background and white label text;
     * unselected means the category icon, a background_primary label and gray_text label text.
     * setLabelColors takes the normal, pressed and ripple colors in that order. The other four
     * category methods follow the same pattern.
     */
    private fun setFabAlimentacionSelection() {
        val parseColor: Int
        if (this.mFabAlimentacionSelected) {
            this.mFabAlimentacion!!.setImageResource(R.drawable.fab_menu_ok)
            this.mFabAlimentacion!!.setLabelColors(resources.getColor(R.color.fab_menu_pressed), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            // Fully opaque white, used as the label text color while selected.
            parseColor = Color.parseColor("#FFFFFF")
        } else {
            this.mFabAlimentacion!!.setImageResource(R.drawable.ic_fab_alimentacion)
            this.mFabAlimentacion!!.setLabelColors(resources.getColor(R.color.background_primary), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = resources.getColor(R.color.gray_text)
        }
        this.mFabAlimentacion!!.setLabelTextColor(parseColor)
    }

    private fun setFabEducacionSelection() {
        val parseColor: Int
        if (this.mFabEducacionSelected) {
            this.mFabEducacion!!.setImageResource(R.drawable.fab_menu_ok)
            this.mFabEducacion!!.setLabelColors(resources.getColor(R.color.fab_menu_pressed), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = Color.parseColor("#FFFFFF")
        } else {
            this.mFabEducacion!!.setImageResource(R.drawable.ic_fab_educacion)
            this.mFabEducacion!!.setLabelColors(resources.getColor(R.color.background_primary), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = resources.getColor(R.color.gray_text)
        }
        this.mFabEducacion!!.setLabelTextColor(parseColor)
    }

    /**
     * With any selection, the main button shows the active icon in fab_menu_pressed and turns
     * white when pressed; without one, the two colors swap and the plain icon is shown. The early
     * return keeps the second block from overwriting the first.
     */
    private fun setFabMenuSelection() {
        if (isAnyPOISSelected()) {
            this.mFabMenu!!.menuIconView.setImageResource(R.drawable.ic_fab_menu_active)
            this.mFabMenu!!.menuButtonColorNormalResId = R.color.fab_menu_pressed
            this.mFabMenu!!.menuButtonColorPressedResId = R.color.white
            return
        }
        this.mFabMenu!!.menuIconView.setImageResource(R.drawable.ic_fab_menu)
        this.mFabMenu!!.menuButtonColorNormalResId = R.color.white
        this.mFabMenu!!.menuButtonColorPressedResId = R.color.fab_menu_pressed
    }

    private fun setFabOcioSelection() {
        val parseColor: Int
        if (this.mFabOcioSelected) {
            this.mFabOcio!!.setImageResource(R.drawable.fab_menu_ok)
            this.mFabOcio!!.setLabelColors(resources.getColor(R.color.fab_menu_pressed), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = Color.parseColor("#FFFFFF")
        } else {
            this.mFabOcio!!.setImageResource(R.drawable.ic_fab_ocio)
            this.mFabOcio!!.setLabelColors(resources.getColor(R.color.background_primary), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = resources.getColor(R.color.gray_text)
        }
        this.mFabOcio!!.setLabelTextColor(parseColor)
    }

    private fun setFabSaludSelection() {
        val parseColor: Int
        if (this.mFabSaludSelected) {
            this.mFabSalud!!.setImageResource(R.drawable.fab_menu_ok)
            this.mFabSalud!!.setLabelColors(resources.getColor(R.color.fab_menu_pressed), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = Color.parseColor("#FFFFFF")
        } else {
            this.mFabSalud!!.setImageResource(R.drawable.ic_fab_salud)
            this.mFabSalud!!.setLabelColors(resources.getColor(R.color.background_primary), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = resources.getColor(R.color.gray_text)
        }
        this.mFabSalud!!.setLabelTextColor(parseColor)
    }

    private fun setFabTransporteSelection() {
        val parseColor: Int
        if (this.mFabTransporteSelected) {
            this.mFabTransporte!!.setImageResource(R.drawable.fab_menu_ok)
            this.mFabTransporte!!.setLabelColors(resources.getColor(R.color.fab_menu_pressed), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = Color.parseColor("#FFFFFF")
        } else {
            this.mFabTransporte!!.setImageResource(R.drawable.ic_fab_transporte)
            this.mFabTransporte!!.setLabelColors(resources.getColor(R.color.background_primary), resources.getColor(R.color.white_alpha), resources.getColor(R.color.lighttransparent))
            parseColor = resources.getColor(R.color.gray_text)
        }
        this.mFabTransporte!!.setLabelTextColor(parseColor)
    }

    /**
     * The cast to PropertiesListingFragment throws ClassCastException when this fragment is hosted
     * by any other parent, and it runs each time the menu opens or closes.
     */
    private fun setupFabMenu() {
        this.mFabMenu!!.setOnMenuToggleListener { opened ->
            if (opened) {
                this@MapFragment.pager!!.visibility = View.GONE
                this@MapFragment.infoBackground!!.visibility = View.GONE
                this@MapFragment.info!!.visibility = View.GONE
                (this@MapFragment.parentFragment as PropertiesListingFragment).visibilitySaveAlertButton(false)
                this@MapFragment.mFabMenuOverlay!!.visibility = View.VISIBLE
                this@MapFragment.mFabMenyApply!!.visibility = View.VISIBLE
                hideSpecialistBanner()
                // While open, the main button always shows the selected icon whatever the flags
                // are; the close branch recomputes its look through setFabMenuSelection.
                this@MapFragment.mFabMenu!!.menuIconView.setImageResource(R.drawable.ic_fab_menu_selected)
                this@MapFragment.mFabMenu!!.menuButtonColorNormalResId = R.color.fab_menu_pressed
                this@MapFragment.mFabMenu!!.menuButtonColorPressedResId = R.color.white_alpha
                return@setOnMenuToggleListener
            }
            this@MapFragment.mFabMenuOverlay!!.visibility = View.GONE
            this@MapFragment.mFabMenyApply!!.visibility = View.GONE
            this@MapFragment.infoBackground!!.visibility = View.VISIBLE
            this@MapFragment.info!!.visibility = View.VISIBLE
            (this@MapFragment.parentFragment as PropertiesListingFragment).visibilitySaveAlertButton(true)
            showSpecialistBanner()
            setFabMenuSelection()
        }
        // isOpened is read before toggle, so it describes the state being left. If the menu is
        // open, getPois runs and the draw button becomes VISIBLE before it closes. If it is
        // closed, no fetch happens and the draw button becomes GONE while it opens.
        this.mFabMenu!!.setOnMenuButtonClickListener {
            // Closing the menu applies the selected POI filters
            if (this@MapFragment.mFabMenu!!.isOpened) getPois()
            this@MapFragment.mDrawOnMapButton!!.visibility = if (!this@MapFragment.mFabMenu!!.isOpened) View.GONE else View.VISIBLE
            // The animated toggle is what fires the toggle listener above, which then swaps the
            // panels.
            this@MapFragment.mFabMenu!!.toggle(true)
        }
        // Applying closes the menu, shows the draw button again and fetches POIs, which matches
        // closing through the main button.
        this.mFabMenyApply!!.setOnClickListener {
            this@MapFragment.mFabMenu!!.close(true)
            this@MapFragment.mDrawOnMapButton!!.visibility = View.VISIBLE
            getPois()
        }
        // A category click only flips the flag and restyles that button; nothing is fetched until
        // the menu is closed or applied.
        this.mFabTransporte!!.setOnClickListener {
            this@MapFragment.mFabTransporteSelected = !this@MapFragment.mFabTransporteSelected
            setFabTransporteSelection()
        }
        this.mFabEducacion!!.setOnClickListener {
            this@MapFragment.mFabEducacionSelected = !this@MapFragment.mFabEducacionSelected
            setFabEducacionSelection()
        }
        this.mFabSalud!!.setOnClickListener {
            this@MapFragment.mFabSaludSelected = !this@MapFragment.mFabSaludSelected
            setFabSaludSelection()
        }
        this.mFabAlimentacion!!.setOnClickListener {
            this@MapFragment.mFabAlimentacionSelected = !this@MapFragment.mFabAlimentacionSelected
            setFabAlimentacionSelection()
        }
        this.mFabOcio!!.setOnClickListener {
            this@MapFragment.mFabOcioSelected = !this@MapFragment.mFabOcioSelected
            setFabOcioSelection()
        }
        // Brings the main button and all five category buttons in line with the current flags, so
        // previously chosen filters show correctly when setup runs again.
        setFabMenuSelection()
        setFabTransporteSelection()
        setFabEducacionSelection()
        setFabSaludSelection()
        setFabAlimentacionSelection()
        setFabOcioSelection()
    }

    /**
     * Clicks on the draw button go to onDrawOnMapButtonClick. Touches on the map frame go to
     * onMapFrameTouch, whose Boolean result decides whether the touch is consumed before reaching
     * views below.
     */
    private fun setupFreeHandDraw() {
        this.mDrawOnMapButton!!.setOnClickListener { v -> onDrawOnMapButtonClick(v) }
        this.mMapFrameLayout!!.setOnTouchListener { v, event -> onMapFrameTouch(v, event) }
        // Only the selected state is applied here; when the flag is false the button and progress
        // bar are left unchanged.
        if (this.mFreeHandDrawSelected) {
            this.mDrawOnMapButton!!.isSelected = true
            this.mProgressBar!!.visibility = View.GONE
        }
    }
}
