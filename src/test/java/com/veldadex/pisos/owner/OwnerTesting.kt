package com.veldadex.pisos.owner

import android.os.Looper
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

/** Runs the main looper until [done], letting the app's IO work (the stand-in's answers) come back. */
fun waitFor(timeoutMs: Long = 10_000, idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs} ms")
        Thread.sleep(20)
    }
}
