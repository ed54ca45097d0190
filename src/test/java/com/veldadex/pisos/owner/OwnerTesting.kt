package com.veldadex.pisos.owner

import android.os.Looper
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.User
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import org.robolectric.Shadows.shadowOf

/** Jorge: the seed's private owner, with ads of his own. */
const val OWNER_EMAIL = "jorge.ruiz@correo.example"

/** Signs [email]'s account in as the login screen leaves it: the session the app keeps. */
fun ApiStandIn.logIn(email: String = OWNER_EMAIL): User {
    val user = store.userByEmail(email)!!
    val (access, refresh) = store.issueTokens(user)
    UserHelperCompat.encryptedUserID = user.encId
    UserHelperCompat.userId = user.id
    UserHelperCompat.accessToken = access.value
    UserHelperCompat.refreshToken = refresh.value
    UserHelperCompat.email = user.email
    UserHelperCompat.name = user.name
    UserHelperCompat.phone = user.phone
    UserHelperCompat.phoneValidated = user.phoneValidated
    return user
}

/**
 * From Home: the operation button [operation] (R.id.buyButton, R.id.newDevelopmentButton), then
 * the search button, which with no place yet opens the location screen; [typed] there gives the
 * suggestions and [place] is picked. The location screen hands its result back to Home, which
 * opens the results.
 */
fun com.veldadex.pisos.start.AppRun.searchFromHome(home: com.veldadex.pisos.ui.home.HomeActivity, operation: Int, typed: String, place: String) {
    home.findViewById<android.view.View>(operation).performClick()
    home.findViewById<android.view.View>(com.veldadex.pisos.R.id.searchButton).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val request = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
    val screen = org.robolectric.Robolectric.buildActivity(com.veldadex.pisos.ui.search.SearchActivity::class.java, request).setup().get()
    screen.findViewById<androidx.appcompat.widget.SearchView>(com.veldadex.pisos.R.id.location_insert).setQuery(typed, false)
    val results = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.veldadex.pisos.R.id.search_results)
    waitFor { (results.adapter?.itemCount ?: 0) > 0 }
    rowsOf(results).first {
        it.findViewById<android.widget.TextView>(com.veldadex.pisos.R.id.search_suggestion_text)?.text?.toString() == place
    }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    settle()
}

/** Lays [list] out at the screen's width and returns its rows. */
fun rowsOf(list: androidx.recyclerview.widget.RecyclerView): List<android.view.View> {
    val width = android.view.View.MeasureSpec.makeMeasureSpec(list.rootView.width.coerceAtLeast(720), android.view.View.MeasureSpec.EXACTLY)
    list.measure(width, android.view.View.MeasureSpec.UNSPECIFIED)
    list.layout(0, 0, list.measuredWidth, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The list [id] of the activity on screen, once it holds rows. */
fun com.veldadex.pisos.start.AppRun.listWithRows(id: Int): androidx.recyclerview.widget.RecyclerView {
    waitFor { (resumed!!.findViewById<androidx.recyclerview.widget.RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
    settle()
    return resumed!!.findViewById(id)
}

/** [view] is shown inside its window with a non-zero size, as on the phone's screen. */
fun assertOnScreen(view: android.view.View) {
    val rect = android.graphics.Rect()
    val name = view.resources.getResourceEntryName(view.id)
    org.junit.Assert.assertTrue("$name is not on screen",
        view.isShown && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0)
    org.junit.Assert.assertTrue("$name lies outside the screen", rect.right <= view.rootView.width && rect.bottom <= view.rootView.height)
}

/**
 * Starts the [type] activity the app asked for last, as the system would, over the one that asked
 * (which stays resumed to take its result).
 */
fun <T : android.app.Activity> startNext(type: Class<T>): T {
    val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: throw AssertionError("no activity started")
    org.junit.Assert.assertEquals(type.name, intent.component?.className)
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}

/** Runs the main looper with the clock moving: Compose frames and delayed posts run. */
fun frames() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

/** The view under [root] that shows [text]. */
fun viewWithText(root: android.view.View, text: String): android.view.View {
    fun find(view: android.view.View): android.view.View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    return find(root) ?: throw AssertionError("no \"$text\" on screen")
}

/**
 * UserHelperCompat keeps in a static the session store it met first, which outlives the test's
 * app: each test's app gets its own store, as a new process would.
 */
fun freshSessionStore() {
    val production = UserHelperCompat::class.java.declaredClasses.single { it.simpleName == "ProductionImplementation" }
    val store = production.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    UserHelperCompat.setImplementation(store as UserHelperCompat.Implementation)
}
