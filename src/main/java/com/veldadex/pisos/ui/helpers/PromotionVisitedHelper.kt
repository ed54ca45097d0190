package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.promotion.Promotion as PromotionV5

/**
 * New-build developments the user asked to visit, by id, with the time of the request in
 * seconds.
 */
object PromotionVisitedHelper {

    private const val PREFS_NAME = "visited_promotions"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun setVisited(id: String?) {
        if (id.isNullOrEmpty()) return
        preferences().edit().putLong(id, System.currentTimeMillis() / 1000).apply()
    }

    private fun visitedDate(id: String?): Long = if (id.isNullOrEmpty()) 0L else preferences().getLong(id, 0L)

    @JvmStatic
    fun setVisitedDate(promotion: Promotion) = setVisited(promotion.id)

    @JvmStatic
    fun setVisitedDate(promotion: PromotionV5) = setVisited(promotion.id)

    @JvmStatic
    fun isVisited(promotion: Promotion?): Boolean = visitedDate(promotion?.id) > 0

    @JvmStatic
    fun isVisited(promotion: PromotionV5?): Boolean = visitedDate(promotion?.id) > 0

    /**
     * Time of the visit request in seconds, or 0 when there was none.
     */
    @JvmStatic
    fun getVisitedDate(promotion: Promotion?): Long = visitedDate(promotion?.id)

    @JvmStatic
    fun getVisitedDate(promotion: PromotionV5?): Long = visitedDate(promotion?.id)
}
