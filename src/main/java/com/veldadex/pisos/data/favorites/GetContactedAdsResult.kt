/*
 * Outcome of a contacted-ads lookup: Ok carries the list, and Error carries no detail.
 */
package com.veldadex.pisos.data.favorites

import com.veldadex.pisos.ui.v5.favorites.Favorite

sealed class GetContactedAdsResult {
    data class Ok(val getContactedAdsResponse: ArrayList<Favorite>) : GetContactedAdsResult()

    object Error : GetContactedAdsResult()
}
