package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.ui.PisosApplication

/**
 * New-build developments the user has opened, by id, with the time.
 */
object PromotionViewedHelper {

    private const val PREFS_NAME = "viewed_promotions"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setPromotionViewedDate(promotion: Promotion) {
        preferences().edit().putLong(promotion.id, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun isViewed(promotion: Promotion?): Boolean =
        promotion?.id != null && preferences().contains(promotion.id)
}
