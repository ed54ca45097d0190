package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.ui.PisosApplication

/**
 * New-build developments the user asked to visit, by id, with the time of the request.
 */
object PromotionVisitedHelper {

    private const val PREFS_NAME = "visited_promotions"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setVisitedDate(promotion: Promotion) {
        preferences().edit().putLong(promotion.id, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun isVisited(promotion: Promotion?): Boolean =
        promotion?.id != null && preferences().contains(promotion.id)

    /**
     * Time of the visit request in milliseconds, or 0 when there was none.
     */
    @JvmStatic
    fun getVisitedDate(promotion: Promotion?): Long =
        if (promotion?.id == null) 0L else preferences().getLong(promotion.id, 0L)
}
