/*
 * Covers Home's profile for a logged-in user: what it shows, logout, editing the name, deleting
 * the account with a valid and with an expired token, the reasons sent after deletion, and the
 * subscription switches. setUp clears any stored user and logs user 9001 in with logIn, so each
 * test starts with that user's tokens on the device. Screens are reached by tapping visible texts
 * from the profile tab. Changes are checked on both sides, in the ApiStandIn's store and in
 * UserHelperCompat, and every run is closed before the API and Koin stop.
 */
package com.veldadex.pisos.user

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityEditProfileBinding
import com.veldadex.pisos.databinding.ActivityUnsubscriptionReasonsBinding
import com.veldadex.pisos.databinding.FragmentSubscriptionsBinding
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.editUser.EditUserActivity
import com.veldadex.pisos.ui.fragments.HomeFragment
import com.veldadex.pisos.ui.helpers.UserHelperCompat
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From Home's Perfil tab: the profile, edit profile, delete account, subscriptions, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {

    private lateinit var api: ApiStandIn
    private val runs = mutableListOf<AppRun>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the store's current copy of user 9001.
     */
    private val lucia get() = api.store.users["9001"]!!

    @Before
    fun setUp() {
        api = startApi()
        UserHelperCompat.logout()
        logIn(lucia.email, "Casa2024!")
    }

    @After
    fun tearDown() {
        runs.forEach { it.close() }
        api.stop()
        stopKoin()
    }

    private fun profile(): AppRun = launchHome().first.also { runs.add(it) }.openProfile()

    private fun openEditUser(): Pair<EditUserActivity, ActivityEditProfileBinding> {
        // The my-account entry must open EditUserActivity, which is bound through the root under
        // android.R.id.content.
        val activity = profile().tap(app.getString(R.string.profile_my_account)).resumed as EditUserActivity
        return activity to ActivityEditProfileBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * Presses the positive button of the newest dialog; the cast fails if that dialog is not an
     * AlertDialog.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun profileShowsTheUserAndLogoutClearsTheStoredUser() {
        val run = profile()
        assertTrue(lucia.email in visibleTexts(run.home))

        // There is no wait after this tap: the stored id, the token and newFavorites must already
        // be cleared once the tap has settled.
        run.tap(app.getString(R.string.profile_exit))
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())
        assertTrue(UserHelperCompat.getAccessToken().isNullOrEmpty())
        assertTrue(PisosApplication.newFavorites.isEmpty())
        assertTrue(run.content is HomeFragment)
    }

    @Test
    fun editedNameIsStoredOnTheServerAndOnTheDevice() {
        val (_, screen) = openEditUser()
        assertEquals("Lucía Martín", screen.nameEdit.text.toString())

        screen.nameEdit.setText("Lucía Martín Pardo")
        // The keyboard's action key
        screen.nameEdit.onEditorAction(screen.nameEdit.imeOptions and EditorInfo.IME_MASK_ACTION)
        waitFor { UserHelperCompat.getName() == "Lucía Martín Pardo" }
        // Reading lucia looks up the store again, so this checks the server's copy as well as the
        // device's.
        assertEquals("Lucía Martín Pardo", lucia.name)
    }

    @Test
    fun deletedAccountLogsOutAndTheReasonsAreSent() {
        // Read before deleting, because deleting clears it and the reasons screen must receive
        // this same id.
        val encryptedId = UserHelperCompat.getEncryptedUserID()
        val (activity, _) = openEditUser()

        // runs holds only the run opened by openEditUser, so single() finds it.
        runs.single().tap(app.getString(R.string.unsubscribe_user))
        confirmLatestDialog()
        waitFor { activity.isFinishing }
        assertFalse(lucia.active)
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())
        // settle lets the reasons screen come to the front after the edit screen finishes.
        val reasons = runs.single().settle().resumed as UnsubscribeUserReasonsActivity
        assertEquals(encryptedId, reasons.intent.getStringExtra("encryptedUserId"))
        val form = ActivityUnsubscriptionReasonsBinding.bind(reasons.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        form.reason0.isChecked = true
        form.comment.setText("Ya vivo en mi casa nueva")
        form.saveUnsubscribeReason.performClick()
        waitFor { reasons.isFinishing }
        // The stored reason joins the ticked reason's index and the comment with a space: reason0
        // plus the comment gives "0 Ya vivo en mi casa nueva".
        assertEquals("0 Ya vivo en mi casa nueva", lucia.unsubscribeReason)
    }

    @Test
    fun expiredAccessTokenIsRefreshedBeforeTheAccountIsDeleted() {
        val oldToken = UserHelperCompat.getAccessToken()
        val (activity, screen) = openEditUser()
        // The store's access tokens are expired after the screen opens, so the delete call is the
        // first request to meet an expired token.
        api.store.expireAccessTokens()

        screen.deleteAccount.performClick()
        confirmLatestDialog()
        // The first call answers 401: the token is refreshed and the question asked again.
        waitFor { UserHelperCompat.getAccessToken() != oldToken && ShadowDialog.getLatestDialog()?.isShowing == true }
        // The account is still active: the first delete did not go through, and the question is
        // asked again.
        assertTrue(lucia.active)
        confirmLatestDialog()
        waitFor { activity.isFinishing }
        assertFalse(lucia.active)
    }

    @Test
    fun subscriptionsAreLoadedAndSaved() {
        // Set in the store before the screen loads, so an unchecked switch shows the value came
        // from the server.
        lucia.subscriptions["PRICEDROP"] = false
        val run = profile().tap(app.getString(R.string.profile_my_subscriptions))
        val screen = FragmentSubscriptionsBinding.bind((run.content as SubscriptionsFragment).requireView())
        // The save button becoming enabled marks the subscriptions as loaded.
        waitFor { screen.saveSubscriptions.isEnabled }
        assertTrue(screen.favorites.isChecked)
        assertFalse(screen.priceDrop.isChecked)

        screen.favorites.isChecked = false
        screen.priceDrop.isChecked = true
        screen.saveSubscriptions.performClick()
        // FAVORITES turning false marks the save as reached, and PRICEDROP is then read from the
        // same store.
        waitFor { lucia.subscriptions["FAVORITES"] == false }
        assertEquals(true, lucia.subscriptions["PRICEDROP"])
    }
}
