/*
 * Navigation contract for opening screens and passing them data such as Intent results, favorite
 * lists, emails and redirect classes; callers depend only on this interface, and the implementer
 * decides how each screen is shown.
 */
package com.veldadex.pisos.ui

import android.content.Intent
import com.veldadex.pisos.domain.favorites.models.FavoriteList

interface OpenFragmentFromHomeInterface {
    fun openFragmentOnTopOf(fragmentOnTop: Class<*>, fragmentBehind: Class<*>?)
    /**
     * Callers may omit the flag; a Kotlin override cannot redeclare this default value.
     */
    fun openSearchFragment(redirectToProximitySearch: Boolean = false)
    fun openFavoritesFragment()
    fun openPublishYourAd()
    fun redirectSearchResultLauncher(data: Intent?, searchType:String)
    fun openAISearchFromHome(origin:String)
    fun openAlertsFragment()
    fun openPromotionsFragment()
    fun openHomeFragment()
    fun openProfileFragment()
    fun openMyPropertiesFragment(maxProperties: Boolean, phoneValidatedBySMS : Boolean)
    fun openFavoritesOfFavoritesList(list : FavoriteList)
    fun openSubscriptionsFragment()
    fun updateAlertCounter()
    fun openLoginFragment()
    fun openRememberPasswordFragment(email:String)
    fun openLoginFragment(redirectClass: Class<*>)
    fun openRegisterFragment(email: String?, redirectClass: String?)
}
