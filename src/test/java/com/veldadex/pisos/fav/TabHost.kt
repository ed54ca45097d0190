package com.veldadex.pisos.fav

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface

/**
 * Plays Home's part for its tab fragments until HomeActivity builds: shows one tab and records
 * the favourites list a tab asks Home to open.
 */
class TabHost : FragmentActivity(), OpenFragmentFromHomeInterface {
    var openedList: FavoriteList? = null

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    override fun openFavoritesOfFavoritesList(list: FavoriteList) { openedList = list }
    override fun openFragmentOnTopOf(fragmentOnTop: Class<*>, fragmentBehind: Class<*>?) {}
    override fun openSearchFragment(redirectToProximitySearch: Boolean) {}
    override fun openFavoritesFragment() {}
    override fun openPublishYourAd() {}
    override fun redirectSearchResultLauncher(data: Intent?, searchType: String) {}
    override fun openAISearchFromHome(origin: String) {}
    override fun openAlertsFragment() {}
    override fun openPromotionsFragment() {}
    override fun openHomeFragment() {}
    override fun openProfileFragment() {}
    override fun openMyPropertiesFragment(maxProperties: Boolean, phoneValidatedBySMS: Boolean) {}
    override fun openSubscriptionsFragment() {}
    override fun updateAlertCounter() {}
    override fun openLoginFragment() {}
    override fun openRememberPasswordFragment(email: String) {}
    override fun openLoginFragment(redirectClass: Class<*>) {}
    override fun openRegisterFragment(email: String?, redirectClass: String?) {}
}
