package com.veldadex.pisos.ui.propertiesListing

import android.os.Bundle
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.fragments.BaseFragment

/**
 * The results of the global search: a paged list, or the map in its content frame.
 */
class PropertiesListingFragment : BaseFragment() {

    fun showSaveAlertButton() {
    }

    fun hideSaveAlertButton() {
    }

    companion object {
        val TAG: String = PropertiesListingFragment::class.java.simpleName

        /**
         * These argument keys must match the ones read in onCreate.
         */
        fun newInstance(
            tabPosition: Int,
            origin: String?,
            redirectToMapFreeHandDraw: Boolean,
            redirectToMapProximitySearch: Boolean,
            fromAlertsActivity: Boolean,
            fromDeactivatedProperty: Boolean,
            fromDeactivatedFavorite: Boolean,
            property: Property?,
            propertyId: String?,
            sendingId: String?
        ): PropertiesListingFragment {
            val fragment = PropertiesListingFragment()
            fragment.arguments = Bundle().apply {
                putInt("tab_position", tabPosition)
                putString("origin", origin)
                putBoolean("redirect", redirectToMapFreeHandDraw)
                putBoolean("redirect_proximity_search", redirectToMapProximitySearch)
                putBoolean("fromAlerts", fromAlertsActivity)
                putBoolean("deactivated_property", fromDeactivatedProperty)
                putBoolean("deactivated_favorite", fromDeactivatedFavorite)
                putSerializable("invalid_property", property)
                putString("invalid_property_id", propertyId)
                putString("sending_id", sendingId)
            }
            return fragment
        }
    }
}
