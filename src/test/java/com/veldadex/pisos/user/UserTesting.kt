package com.veldadex.pisos.user

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.Login
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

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

fun startApi(): ApiStandIn = ApiStandIn().startForApp()

val AppRun.home: HomeActivity get() = resumed as HomeActivity

/** The fragment in Home's content frame. */
val AppRun.content: Fragment get() = home.supportFragmentManager.findFragmentById(R.id.content_frame)!!

/**
 * Taps what shows [text] on the screen in front, as a user would: scrolled to, the text must lie
 * inside the window with a size, and the tap goes to the clickable view that holds it.
 */
fun AppRun.tap(text: String): AppRun {
    val activity = resumed!!
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) {
            var holder: View? = view
            while (holder != null && !holder.isClickable) holder = holder.parent as? View
            if (holder != null) return view
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    val view = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" to tap in ${visibleTexts(activity)}")
    // A user scrolls to it first
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val shown = Rect()
    if (!view.getGlobalVisibleRect(shown) || shown.width() == 0 || shown.height() == 0) throw AssertionError("\"$text\" is off screen")
    var holder = view
    while (!holder.isClickable) holder = holder.parent as View
    holder.performClick()
    return settle()
}

/** Taps Home's Perfil tab. */
fun AppRun.openProfile(): AppRun {
    home.findViewById<TabLayout>(R.id.navigation_tabs).getTabAt(3)!!.view.performClick()
    return settle()
}
