/*
 * Both promotion models, old and v5, share one preference file keyed by promotion id. The setters
 * store the current time in milliseconds, and the checks only ask whether the key exists, so the
 * stored time is never read here.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.v5.promotion.Promotion as PromotionV5

/**
 * New-build developments the user has opened, by id, with the time.
 */
object PromotionViewedHelper {

    private const val PREFS_NAME = "viewed_promotions"

    private fun preferences() = PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun setViewed(id: String?) {
        if (id.isNullOrEmpty()) return
        preferences().edit().putLong(id, System.currentTimeMillis()).apply()
    }

    /**
     * Null or empty ids read as not viewed without touching the preferences; any value stored
     * under the id counts as viewed.
     */
    private fun viewed(id: String?): Boolean = !id.isNullOrEmpty() && preferences().contains(id)

    @JvmStatic
    fun setPromotionViewedDate(promotion: Promotion) = setViewed(promotion.id)

    @JvmStatic
    fun setPromotionViewedDate(promotion: PromotionV5) = setViewed(promotion.id)

    @JvmStatic
    fun isViewed(promotion: Promotion?): Boolean = viewed(promotion?.id)

    @JvmStatic
    fun isViewed(promotion: PromotionV5?): Boolean = viewed(promotion?.id)
}
