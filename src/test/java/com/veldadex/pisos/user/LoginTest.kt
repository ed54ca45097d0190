/*
 * Walks the login screen reached from Home's profile tab. It covers a wrong and an invalid
 * password, a successful login, registration and the password reminder opened from the login's
 * links, a reminder sent with the server stopped or left mid-call, and a login reached from the
 * onboarding. setUp logs out any stored user, and the tests cast the tab's content to
 * LoginFragment. loginFromProfile and reminderFromLogin bind the shown fragment, so tests type
 * into its fields and tap by visible text. Server effects are read from the ApiStandIn store's
 * users and outbox, device effects from UserHelperCompat.
 */
package com.veldadex.pisos.user

import androidx.appcompat.app.AlertDialog
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentLoginBinding
import com.veldadex.pisos.databinding.FragmentRememberUserPasswordBinding
import com.veldadex.pisos.databinding.FragmentUserRegisterBinding
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.clickComposeText
import com.veldadex.pisos.start.fragmentsOf
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.ui.fragments.HomeFragment
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.login.LoginFragment
import com.veldadex.pisos.ui.profile.ProfileFragment
import com.veldadex.pisos.ui.register.UserRegisterFragment
import com.veldadex.pisos.ui.rememberPassword.RememberUserPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From Home's Perfil tab: log in, and register and the password reminder from the login's links; the login after the onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {

    private lateinit var api: ApiStandIn
    private val runs = mutableListOf<AppRun>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read looks the user up in the store again.
     */
    private val lucia get() = api.store.users["9001"]!!
    private val signIn get() = app.getString(R.string.label_sign_in_button)

    @Before
    fun setUp() {
        api = startApi()
        UserHelperCompat.logout()
    }

    @After
    fun tearDown() {
        runs.forEach { it.close() }
        api.stop()
        stopKoin()
    }

    private fun loginFromProfile(): Pair<AppRun, FragmentLoginBinding> {
        val run = launchHome().first.also { runs.add(it) }.openProfile()
        // openProfile has already settled, so the login fragment's view exists when it is bound.
        return run to FragmentLoginBinding.bind((run.content as LoginFragment).requireView())
    }

    private fun reminderFromLogin(): Pair<AppRun, FragmentRememberUserPasswordBinding> {
        val (run, _) = loginFromProfile()
        // Tapping the forgot-password link puts the reminder fragment in Home's content frame,
        // where the cast below expects it.
        run.tap(app.getString(R.string.login_forget_password))
        return run to FragmentRememberUserPasswordBinding.bind((run.content as RememberUserPasswordFragment).requireView())
    }

    @Test
    fun profileTabRefusesAWrongPasswordThenLogsInAndShowsTheProfile() {
        val (run, login) = loginFromProfile()
        val home = run.home
        login.email.setText(lucia.email)
        // Differs from the right password by one digit, so the server must refuse it.
        login.password.setText("Casa2023!")
        run.tap(signIn)
        // The wait is on the password field's error, but the generic login message is checked on
        // the e-mail field.
        waitFor { login.passwordInputLayout.error != null }
        assertEquals(app.getString(R.string.error_generic_login), login.emailInputLayout.error.toString())
        // A refused login leaves no encrypted user id stored.
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())

        // Only the password is corrected: the e-mail's error goes with the next try
        login.password.setText("abc")
        run.tap(signIn)
        // Checked with no wait: "abc" is rejected at once with error_invalid_password, and the
        // e-mail's earlier error is gone.
        assertNull(login.emailInputLayout.error)
        assertEquals(app.getString(R.string.error_invalid_password), login.passwordInputLayout.error.toString())

        login.password.setText("Casa2024!")
        run.tap(signIn)
        // Waits for both the profile fragment and the user's e-mail on screen; settle then lets
        // pending work finish before the checks that Home is still in front.
        waitFor { run.content is ProfileFragment && lucia.email in visibleTexts(home) }
        run.settle()
        // A login from the tab stays inside Home and leaves no other activity on top.
        assertSame(home, run.resumed)
        assertEquals(lucia.encId, UserHelperCompat.getEncryptedUserID())
    }

    @Test
    fun registerFromTheLoginLinkCreatesTheAccountAndLogsIn() {
        val (run, login) = loginFromProfile()
        // The address typed in the login is expected to carry over to the register form.
        login.email.setText("marta@correo.example")
        run.tap(app.getString(R.string.onboarding_login_register))
        val form = FragmentUserRegisterBinding.bind((run.content as UserRegisterFragment).requireView())
        assertEquals("marta@correo.example", form.email.text.toString())
        // Each consent box has its words under it.
        val texts = visibleTexts(run.home)
        // The consent texts are compared by visible order: the offers label at offers, its text at
        // offers + 1 and the communications label at offers + 2; offers + 3 is skipped and the
        // communications subtext is expected at offers + 4.
        val offers = texts.indexOf(app.getString(R.string.label_commercial_offers_checkbox))
        assertEquals(listOf(R.string.label_commercial_offers_checkbox, R.string.register_commercial_offers_text, R.string.label_comercial_communications_checkbox).map { app.getString(it) },
            texts.subList(offers, offers + 3))
        assertEquals(app.getString(R.string.register_commercial_communications_subtext), texts[offers + 4])

        run.tap(app.getString(R.string.label_register))
        // An empty submit marks the required fields, and both name and password get
        // error_field_required.
        assertEquals(app.getString(R.string.error_field_required), form.nameInputLayout.error.toString())
        // A field typed in loses its own error, and only its own
        form.name.setText("Marta")
        assertNull(form.nameInputLayout.error)
        assertEquals(app.getString(R.string.error_field_required), form.passwordInputLayout.error.toString())
        form.password.setText("Nueva#2025")
        assertNull(form.passwordInputLayout.error)
        // Only "Quiero recibir ofertas" is ticked, and only that consent is sent.
        form.commercialOffersCheckbox.performClick()

        // The wait needs both the stored name and a showing dialog; the dialog is then dismissed
        // with its negative button.
        run.tap(app.getString(R.string.label_register))
        waitFor { UserHelperCompat.getName() == "Marta" && ShadowDialog.getLatestDialog()?.isShowing == true }
        val marta = api.store.users.values.single { it.email == "marta@correo.example" }
        // Only the offers consent was ticked, so the server's user must have offers on and
        // communications off.
        assertTrue(marta.commercialOffers)
        assertFalse(marta.communications)
        assertEquals(marta.encId, UserHelperCompat.getEncryptedUserID())
        // Some mail in the outbox was sent to the new address.
        assertTrue(api.store.outbox.any { it.to == marta.email })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        run.settle()
        // Once the dialog is dismissed and the run settled, Home's content frame holds
        // HomeFragment.
        assertTrue(run.content is HomeFragment)
    }

    @Test
    fun passwordReminderFromTheLoginLinkChecksTheAddressThenSendsIt() {
        val (run, form) = reminderFromLogin()
        val send = app.getString(R.string.label_remember_password)
        // An empty address and then one without @ each show an error, and the outbox stays empty.
        run.tap(send)
        assertEquals(app.getString(R.string.error_field_required), form.emailInputLayout.error.toString())
        form.email.setText("lucia.martin")
        run.tap(send)
        assertEquals(app.getString(R.string.error_invalid_email), form.emailInputLayout.error.toString())
        assertTrue(api.store.outbox.isEmpty())

        form.email.setText(lucia.email)
        run.tap(send)
        // The return to LoginFragment marks the reminder as sent.
        waitFor { run.content is LoginFragment }
        assertEquals(lucia.email, api.store.outbox.single().to)
    }

    @Test
    fun passwordReminderWithTheServerUnreachableSaysItWasNotSent() {
        val (run, form) = reminderFromLogin()
        // The API is stopped only after the reminder screen is open, so only the send call meets
        // the stopped server.
        api.stop()
        form.email.setText(lucia.email)
        run.tap(app.getString(R.string.label_remember_password))
        val sent = app.getString(R.string.password_sent)
        val notSent = app.getString(R.string.error_send_retry)
        // Either toast ends the wait, so the assertions below say which one showed instead of the
        // test timing out.
        waitFor { ShadowToast.showedCustomToast(sent, R.id.toast) || ShadowToast.showedCustomToast(notSent, R.id.toast) }
        assertFalse(ShadowToast.showedCustomToast(sent, R.id.toast))
        assertTrue(ShadowToast.showedCustomToast(notSent, R.id.toast))
        assertTrue(run.content is RememberUserPasswordFragment)
    }

    @Test
    fun leavingThePasswordReminderBeforeItsAnswerComesBackIsSafe() {
        val (run, form) = reminderFromLogin()
        form.email.setText(lucia.email)
        // Sent, and back at once: the answer waits on the main looper until the screen has gone
        form.rememberPassword.performClick()
        run.home.onBackPressed()
        assertTrue(run.content is LoginFragment)
        // With an empty idle block the wait only checks the outbox; the answer queued on the main
        // looper is run by the settle below, after the screen has gone.
        waitFor(idle = {}) { api.store.outbox.isNotEmpty() }
        run.settle()
        // The late answer leaves the screen on the login.
        assertTrue(run.content is LoginFragment)
        assertEquals(lucia.email, api.store.outbox.single().to)
    }

    @Test
    fun loginAfterTheOnboardingLeavesHomeAlone() {
        // Set before launch, so the preference is already stored when the app starts.
        PreferenceHelper.setLegalConditions(true)
        val run = AppRun().launch().also { runs.add(it) }
        // Three taps on Next, each followed by settle, move the onboarding to the page with the
        // e-mail login entry.
        repeat(3) { clickComposeText(run.resumed!!, app.getString(R.string.onboarding_next)); run.settle() }
        clickComposeText(run.resumed!!, app.getString(R.string.onboarding_login_email))
        run.settle()
        val login = FragmentLoginBinding.bind((run.content as LoginFragment).requireView())
        login.email.setText(lucia.email)
        login.password.setText("Casa2024!")
        run.tap(signIn)
        waitFor { UserHelperCompat.getName() == lucia.name }
        run.settle()
        // Home must hold only HomeFragment, so neither the login nor the profile is left stacked
        // after this login.
        assertEquals(listOf(HomeFragment::class.java.name), fragmentsOf(run.home))
        assertFalse(run.home.isFinishing)
    }
}
