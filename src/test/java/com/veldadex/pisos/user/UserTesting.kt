package com.veldadex.pisos.user

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.Login
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], letting the app's IO work (the stand-in's answers) come back. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/**
 * Logs [email] in against the stand-in as the login screen does on success: tokens and the
 * user's info stored in UserHelperCompat.
 */
fun logIn(email: String, password: String) = runBlocking {
    val login = KoinJavaComponent.get<Login>(Login::class.java)
    val tokens = (login(email, EncryptionHelper.Utils.toBase64(password)) as LoginResult.Ok).response
    UserHelperCompat.accessToken = tokens.access_token
    UserHelperCompat.refreshToken = tokens.refresh_token
    UserHelperCompat.encryptedUserID = tokens.userId
    val info = KoinJavaComponent.get<GetUserInfo>(GetUserInfo::class.java)
        .invoke("YOUR_API_KEY", tokens.access_token!!, PisosApplication.uuid, tokens.userId!!)
    val user = (info as GetUserInfoResult.Ok).userInfo
    UserHelperCompat.email = user.email
    UserHelperCompat.name = user.name
    UserHelperCompat.emailValidated = user.emailValidated ?: false
    UserHelperCompat.phoneValidated = user.phoneValidated ?: false
}

/**
 * Plays Home's part for a fragment of this area: holds it in Home's content frame and records
 * the navigation calls it makes.
 */
class HomeHost : AppCompatActivity(), OpenFragmentFromHomeInterface {
    val calls = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
    }

    fun show(fragment: Fragment, backStack: Boolean = false) {
        val t = supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
        if (backStack) t.addToBackStack(null)
        t.commit()
        supportFragmentManager.executePendingTransactions()
    }

    override fun openFragmentOnTopOf(fragmentOnTop: Class<*>, fragmentBehind: Class<*>?) { calls += "onTop:${fragmentOnTop.simpleName}" }
    override fun openSearchFragment(redirectToProximitySearch: Boolean) { calls += "search" }
    override fun openFavoritesFragment() { calls += "favorites" }
    override fun openPublishYourAd() { calls += "publish" }
    override fun redirectSearchResultLauncher(data: Intent?, searchType: String) { calls += "searchResult" }
    override fun openAISearchFromHome(origin: String) { calls += "aiSearch" }
    override fun openAlertsFragment() { calls += "alerts" }
    override fun openPromotionsFragment() { calls += "promotions" }
    override fun openHomeFragment() { calls += "home" }
    override fun openProfileFragment() { calls += "profile" }
    override fun openMyPropertiesFragment(maxProperties: Boolean, phoneValidatedBySMS: Boolean) { calls += "myProperties" }
    override fun openFavoritesOfFavoritesList(list: FavoriteList) { calls += "favoritesOf" }
    override fun openSubscriptionsFragment() { calls += "subscriptions" }
    override fun updateAlertCounter() {}
    override fun openLoginFragment() { calls += "login" }
    override fun openRememberPasswordFragment(email: String) { calls += "remember:$email" }
    override fun openLoginFragment(redirectClass: Class<*>) { calls += "login:${redirectClass.simpleName}" }
    override fun openRegisterFragment(email: String?, redirectClass: String?) { calls += "register" }
}

/** Starts Home's stand-in with [fragment] shown. */
fun host(fragment: Fragment): HomeHost {
    val activity = Robolectric.buildActivity(HomeHost::class.java).setup().get()
    activity.show(fragment)
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun startApi(): ApiStandIn = ApiStandIn().startForApp()
