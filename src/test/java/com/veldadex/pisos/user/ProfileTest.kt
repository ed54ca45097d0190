package com.veldadex.pisos.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.veldadex.pisos.databinding.ActivityEditProfileBinding
import com.veldadex.pisos.databinding.ActivityUnsubscriptionReasonsBinding
import com.veldadex.pisos.databinding.FragmentProfileBinding
import com.veldadex.pisos.databinding.FragmentSubscriptionsBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.editUser.EditUserActivity
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.profile.ProfileFragment
import com.veldadex.pisos.ui.subscriptions.SubscriptionsFragment
import com.veldadex.pisos.ui.unsubscribeUserReasons.UnsubscribeUserReasonsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J19: Home's profile tab, edit profile, delete account, subscriptions, logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var api: ApiStandIn
    private val lucia get() = api.store.users["9001"]!!

    @Before
    fun setUp() {
        api = startApi()
        UserHelperCompat.logout()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun openEditUser(): Pair<EditUserActivity, ActivityEditProfileBinding> {
        val activity = Robolectric.buildActivity(EditUserActivity::class.java).setup().get()
        return activity to ActivityEditProfileBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun loggedUserSeesTheProfileMenuAndLogoutClearsTheStoredUser() {
        logIn(lucia.email, "Casa2024!")
        val home = host(ProfileFragment.newInstance())
        val screen = FragmentProfileBinding.bind(home.supportFragmentManager.fragments.single().requireView())

        assertEquals(lucia.email, screen.email.text.toString())
        assertEquals(View.GONE, screen.emailValidationLayout.visibility)
        screen.mySubscriptions.performClick()
        screen.mySearches.performClick()
        assertEquals(listOf("subscriptions", "alerts"), home.calls)
        screen.editProfile.performClick()
        assertEquals(EditUserActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        screen.exit.performClick()
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())
        assertTrue(UserHelperCompat.getAccessToken().isNullOrEmpty())
        assertTrue(PisosApplication.newFavorites.isEmpty())
        assertEquals("home", home.calls.last())
    }

    @Test
    fun withoutUserTheProfileTabAsksForTheLogin() {
        val home = host(ProfileFragment.newInstance())
        assertEquals(listOf("login:ProfileFragment"), home.calls)
    }

    @Test
    fun editedNameIsStoredOnTheServerAndOnTheDevice() {
        logIn(lucia.email, "Casa2024!")
        val (_, screen) = openEditUser()
        assertEquals("Lucía Martín", screen.nameEdit.text.toString())

        screen.nameEdit.setText("Lucía Martín Pardo")
        screen.nameEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { UserHelperCompat.getName() == "Lucía Martín Pardo" }
        assertEquals("Lucía Martín Pardo", lucia.name)
    }

    @Test
    fun deletedAccountLogsOutAndTheReasonsAreSent() {
        logIn(lucia.email, "Casa2024!")
        val encryptedId = UserHelperCompat.getEncryptedUserID()
        val (activity, screen) = openEditUser()

        screen.deleteAccount.performClick()
        confirmLatestDialog()
        waitFor { activity.isFinishing }
        assertFalse(lucia.active)
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UnsubscribeUserReasonsActivity::class.java.name, next.component!!.className)
        assertEquals(encryptedId, next.getStringExtra("encryptedUserId"))

        val reasons = Robolectric.buildActivity(UnsubscribeUserReasonsActivity::class.java, next).setup().get()
        val form = ActivityUnsubscriptionReasonsBinding.bind(reasons.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        form.reason0.isChecked = true
        form.comment.setText("Ya vivo en mi casa nueva")
        form.saveUnsubscribeReason.performClick()
        waitFor { reasons.isFinishing }
        assertEquals("0 Ya vivo en mi casa nueva", lucia.unsubscribeReason)
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeTheAccountIsDeleted() {
        logIn(lucia.email, "Casa2024!")
        val oldToken = UserHelperCompat.getAccessToken()
        val (activity, screen) = openEditUser()
        api.store.expireAccessTokens()

        screen.deleteAccount.performClick()
        confirmLatestDialog()
        // The first call answers 401: the token is refreshed and the question asked again.
        waitFor { UserHelperCompat.getAccessToken() != oldToken && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(lucia.active)
        confirmLatestDialog()
        waitFor { activity.isFinishing }
        assertFalse(lucia.active)
    }

    @Test
    fun subscriptionsAreLoadedAndSaved() {
        logIn(lucia.email, "Casa2024!")
        lucia.subscriptions["PRICEDROP"] = false
        val home = host(SubscriptionsFragment())
        val screen = FragmentSubscriptionsBinding.bind(home.supportFragmentManager.fragments.single().requireView())
        waitFor { screen.saveSubscriptions.isEnabled }
        assertTrue(screen.favorites.isChecked)
        assertFalse(screen.priceDrop.isChecked)

        screen.favorites.isChecked = false
        screen.priceDrop.isChecked = true
        screen.saveSubscriptions.performClick()
        waitFor { lucia.subscriptions["FAVORITES"] == false }
        assertEquals(true, lucia.subscriptions["PRICEDROP"])
    }
}
