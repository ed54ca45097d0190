package com.veldadex.pisos.ui.promotions

import android.os.Bundle
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.ui.fragments.BaseFragment

/**
 * New-build developments for the current search.
 */
class PromotionsFragment : BaseFragment() {

    companion object {
        const val TAG = "PromotionsFragment"
        const val ARG_FROM_DEACTIVATED_PROPERTY = "arg_from_deactivated_property"
        const val ARG_FROM_DEACTIVATED_FAVORITE = "arg_from_deactivated_favorite"
        const val ARG_INVALID_PROMOTION = "arg_invalid_promotion"

        /**
         * The two flags and the promotion tell that the user came from an ad or favourite that is
         * no longer active; the deactivated promotion is then shown above the list.
         */
        fun newInstance(
            fromDeactivatedProperty: Boolean,
            fromDeactivatedFavorite: Boolean,
            invalidPromotion: Promotion?
        ): PromotionsFragment {
            val fragment = PromotionsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_FROM_DEACTIVATED_PROPERTY, fromDeactivatedProperty)
                putBoolean(ARG_FROM_DEACTIVATED_FAVORITE, fromDeactivatedFavorite)
                putSerializable(ARG_INVALID_PROMOTION, invalidPromotion)
            }
            return fragment
        }
    }
}
