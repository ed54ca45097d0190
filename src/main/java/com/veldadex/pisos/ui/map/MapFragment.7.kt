package com.veldadex.pisos.ui.map

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.GoogleMap
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.map.ProximitySearchTransportType
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.ui.fragments.BaseFragment
import java.text.DecimalFormat
import java.text.Format

class MapFragment : BaseFragment(), GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
    OnProximitySearchResultListener {

    private var mDrawOnMapButton: ImageButton? = null

    // FAB menu
    var mFabMenu: FloatingActionMenu? = null
    private var mFabMenyApply: Button? = null

    // FAB Transporte
    private var mFabTransporte: com.github.clans.fab.FloatingActionButton? = null
    private var mFabTransporteSelected = false
    // FAB Educación
    private var mFabEducacion: com.github.clans.fab.FloatingActionButton? = null
    private var mFabEducacionSelected = false
    // FAB Salud
    private var mFabSalud: com.github.clans.fab.FloatingActionButton? = null
    private var mFabSaludSelected = false
    // FAB Alimentación
    private var mFabAlimentacion: com.github.clans.fab.FloatingActionButton? = null
    private var mFabAlimentacionSelected = false
    // FAB Ocio
    private var mFabOcio: com.github.clans.fab.FloatingActionButton? = null
    private var mFabOcioSelected = false


    // Result info
    private var resultsInfo: TextView? = null
    private var savedResultsInfoText: String? = null

    /**
     * Selected categories show the OK icon with a pressed label and white text. Unselected ones
     * show their own icon with gray text. All five category setters follow this pattern and need
     * their view bound first, because of the !!.
     */
    private fun setFabAlimentacionSelection() {
        if (mFabAlimentacionSelected) {
            mFabAlimentacion!!.setImageResource(R.drawable.fab_menu_ok)
            mFabAlimentacion!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabAlimentacion!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabAlimentacion!!.setImageResource(R.drawable.ic_fab_alimentacion)
            mFabAlimentacion!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabAlimentacion!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabEducacionSelection() {
        if (mFabEducacionSelected) {
            mFabEducacion!!.setImageResource(R.drawable.fab_menu_ok)
            mFabEducacion!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabEducacion!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabEducacion!!.setImageResource(R.drawable.ic_fab_educacion)
            mFabEducacion!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabEducacion!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    /**
     * Normal and pressed colors swap when any category is selected, so the closed menu button
     * shows that filters are active.
     */
    private fun setFabMenuSelection() {
        if (isAnyPOISSelected()) {
            mFabMenu!!.getMenuIconView().setImageResource(R.drawable.ic_fab_menu_selected)
            mFabMenu!!.setMenuButtonColorNormalResId(R.color.neutral1000)
            mFabMenu!!.setMenuButtonColorPressedResId(R.color.white)
        } else {
            mFabMenu!!.getMenuIconView().setImageResource(R.drawable.ic_fab_menu)
            mFabMenu!!.setMenuButtonColorNormalResId(R.color.white)
            mFabMenu!!.setMenuButtonColorPressedResId(R.color.neutral1000)
        }
    }

    private fun setFabOcioSelection() {
        if (mFabOcioSelected) {
            mFabOcio!!.setImageResource(R.drawable.fab_menu_ok)
            mFabOcio!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabOcio!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabOcio!!.setImageResource(R.drawable.ic_fab_ocio)
            mFabOcio!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabOcio!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabSaludSelection() {
        if (mFabSaludSelected) {
            mFabSalud!!.setImageResource(R.drawable.fab_menu_ok)
            mFabSalud!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabSalud!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabSalud!!.setImageResource(R.drawable.ic_fab_salud)
            mFabSalud!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabSalud!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    private fun setFabTransporteSelection() {
        if (mFabTransporteSelected) {
            mFabTransporte!!.setImageResource(R.drawable.fab_menu_ok)
            mFabTransporte!!.setLabelColors(
                resources.getColor(R.color.fab_menu_pressed),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabTransporte!!.setLabelTextColor(Color.parseColor("#FFFFFF"))
        } else {
            mFabTransporte!!.setImageResource(R.drawable.ic_fab_transporte)
            mFabTransporte!!.setLabelColors(
                resources.getColor(R.color.background_primary),
                resources.getColor(R.color.white_alpha),
                resources.getColor(R.color.lighttransparent)
            )
            mFabTransporte!!.setLabelTextColor(resources.getColor(R.color.gray_text))
        }
    }

    /**
     * Shows the card for the current proximity search, with the isochrone value in the time text
     * and an icon for the transport type.
     */
    private fun setProximitySearchEditButton(suggestLocation: SuggestLocation?, transportType: ProximitySearchTransportType, isochroneValue: Int) {
        binding.proximitySearchEditCard.visibility = View.VISIBLE
        binding.proximitySearchEditCardTime.text = getString(R.string.proximity_search_edit_card_time, isochroneValue)
        // WALK and BIKE have their own icons. Every other transport type shows the car icon.
        binding.proximitySearchEditCardIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), when (transportType) {
                ProximitySearchTransportType.WALK -> R.drawable.ic_walk
                ProximitySearchTransportType.BIKE -> R.drawable.ic_bicycle
                else -> R.drawable.ic_car
            })
        )
        // Reopens the dialog prefilled with the same location, transport and value. This fragment
        // is set as its listener, so the result comes back through
        // OnProximitySearchResultListener.
        binding.proximitySearchEditCardModify.setOnClickListener {
            val newFragment = ProximitySearchBottomSheetDialog.newInstance(suggestLocation, transportType, isochroneValue)
            newFragment.setListener(this)
            newFragment.show(childFragmentManager, "ProximitySearchBottomSheetDialog")
        }
    }

    /**
     * Bolds both numbers inside the localized template. The template must hold exactly two "%s"
     * placeholders, results on map first and total second. Otherwise indexOf returns -1 or the
     * wrong spot, and the spans land in the wrong place or setSpan throws.
     */
    private fun setResultsInfoText(foundResults: Int, resultsOnMap: Int) {
        // Grouping uses the default locale's separator every three digits, so 1234567 becomes
        // "1,234,567" in an English locale and "1.234.567" in a Spanish one. Span lengths are
        // therefore taken from the formatted strings, not from the digit count.
        val formatter: Format = DecimalFormat("#,###,###")
        val stringResultsOnMap = formatter.format(resultsOnMap)
        val resultsOnMapLength = stringResultsOnMap.length
        // Nothing comes before the first placeholder, so its index in the raw template is also its
        // index in the final text.
        val resultsOnMapPosition = getString(R.string.templateResultInfo).indexOf("%s")
        val resultsOnMapEndPosition = resultsOnMapPosition + resultsOnMapLength
        val template = getString(R.string.templateResultInfo)
        // Fill only the first placeholder to locate where the second value will start
        val templateTextWithPlaceholder = String.format(template, stringResultsOnMap, "%s")
        val stringTotalResults = formatter.format(foundResults)
        val totalResultsLength = stringTotalResults.length
        // The first value has already been substituted here, so this index already accounts for
        // its length. With a template starting "%s de %s" and 1234 on the map, "1,234 de %s" puts
        // the second value at 9.
        val totalResultsPosition = templateTextWithPlaceholder.indexOf("%s")
        val text = String.format(
            getString(R.string.templateResultInfo),
            stringResultsOnMap, stringTotalResults
        )
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), resultsOnMapPosition, resultsOnMapEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), totalResultsPosition, totalResultsPosition + totalResultsLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // toString() drops the bold spans, so only the plain text is kept.
        savedResultsInfoText = spannable.toString()
        resultsInfo!!.text = spannable
    }

    private fun setupFabMenu() {
        mFabMenu!!.setOnMenuToggleListener(FloatingActionMenu.OnMenuToggleListener { opened ->
            handleFabMenuToggle(opened)
        })
        mFabMenu!!.setOnMenuButtonClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // isOpened is read before toggle(), so this branch runs when the menu is about to
                // close. POIs are fetched then and the map buttons come back.
                if (mFabMenu!!.isOpened) {
                    getPois()
                    mDrawOnMapButton!!.visibility = View.VISIBLE
                    // Show Proximity Seach
                    binding.btnProximitySearch.visibility = View.VISIBLE
                } else {
                    // The draw and proximity buttons stay hidden while the menu is open.
                    mDrawOnMapButton!!.visibility = View.GONE
                    // Hide Proximity Seach
                    binding.btnProximitySearch.visibility = View.GONE
                }
                mFabMenu!!.toggle(true)
            }
        })
        // Apply does the same as closing through the menu button: close, restore the map buttons,
        // fetch POIs.
        mFabMenyApply!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mFabMenu!!.close(true)
                mDrawOnMapButton!!.visibility = View.VISIBLE
                // Show Proximity Seach
                binding.btnProximitySearch.visibility = View.VISIBLE
                getPois()
            }
        })

        // Transporte
        mFabTransporte!!.setOnClickListener(View.OnClickListener { view ->
            handleTransporteClick(view)
        })

        // Educación
        mFabEducacion!!.setOnClickListener {
            // A category tap only flips its flag and redraws its icon. POIs are requested when the
            // menu closes or Apply is pressed.
            mFabEducacionSelected = !mFabEducacionSelected
            setFabEducacionSelection()
        }

        // Salud
        mFabSalud!!.setOnClickListener {
            mFabSaludSelected = !mFabSaludSelected
            setFabSaludSelection()
        }

        // Alimentación
        mFabAlimentacion!!.setOnClickListener {
            mFabAlimentacionSelected = !mFabAlimentacionSelected
            setFabAlimentacionSelection()
        }

        // Ocio
        mFabOcio!!.setOnClickListener {
            mFabOcioSelected = !mFabOcioSelected
            setFabOcioSelection()
        }
        // Syncs every icon with the current flags so the menu matches state that already exists
        // when it is set up.
        setFabMenuSelection()
        setFabTransporteSelection()
        setFabEducacionSelection()
        setFabSaludSelection()
        setFabAlimentacionSelection()
        setFabOcioSelection()
    }
}
