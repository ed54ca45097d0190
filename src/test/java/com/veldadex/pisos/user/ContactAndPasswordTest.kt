package com.veldadex.pisos.user

import android.view.ViewGroup
import com.veldadex.pisos.databinding.ActivityContactUsBinding
import com.veldadex.pisos.databinding.FragmentRememberUserPasswordBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.routes.ContactUsRoutes
import com.veldadex.pisos.ui.contactUs.ContactUsActivity
import com.veldadex.pisos.ui.rememberPassword.RememberUserPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J28 contact us, and the checks of the contact-us and password-reminder forms (J18). */
@RunWith(RobolectricTestRunner::class)
class ContactAndPasswordTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApi()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun <T : android.app.Activity> start(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get()

    private fun content(activity: android.app.Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun passwordReminderChecksTheAddressFirst() {
        val home = host(RememberUserPasswordFragment.newInstance(""))
        val screen = FragmentRememberUserPasswordBinding.bind(home.supportFragmentManager.fragments.single().requireView())
        screen.rememberPassword.performClick()
        assertEquals("Campo obligatorio", screen.emailInputLayout.error.toString())
        screen.email.setText("lucia.martin")
        screen.rememberPassword.performClick()
        assertEquals("Email no válido", screen.emailInputLayout.error.toString())
        Thread.sleep(200)
        assertTrue(api.store.outbox.isEmpty())
    }

    @Test
    fun contactUsMessageReachesTheServiceDesk() {
        val activity = start(ContactUsActivity::class.java)
        val form = ActivityContactUsBinding.bind(content(activity))
        form.suggestion.performClick()
        form.body.setText("Estaría bien poder ordenar por fecha de bajada de precio.")
        form.email.setText("ana@correo.example")
        form.send.performClick()

        waitFor { activity.isFinishing }
        val mail = api.store.outbox.single()
        assertEquals(ContactUsRoutes.SERVICE_DESK, mail.to)
        assertEquals("Sugerencia", mail.subject)
        assertTrue(mail.body.contains("ana@correo.example"))
        assertTrue(mail.body.contains("ordenar por fecha"))
    }

    @Test
    fun contactUsNeedsABodyAndAValidAddress() {
        val activity = start(ContactUsActivity::class.java)
        val form = ActivityContactUsBinding.bind(content(activity))
        form.email.setText("ana@")
        form.send.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(form.bodyInputLayout.error)
        assertNotNull(form.emailInputLayout.error)
        assertFalse(activity.isFinishing)
        assertTrue(api.store.outbox.isEmpty())
    }
}
