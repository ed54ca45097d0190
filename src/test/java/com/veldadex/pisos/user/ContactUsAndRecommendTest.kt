/*
 * Checks the contact-us and recommend-app screens reached from Home's profile menu. A valid form
 * sends exactly one mail, read from the ApiStandIn store's outbox, and closes its screen; an
 * invalid form shows field errors and sends nothing. Each test logs user 9001 in first, launches
 * Home, opens the profile tab, taps a menu entry by its visible text and then fills that screen's
 * views through its view binding. Every AppRun opened is kept in runs, so tearDown can close them
 * all before stopping the API and Koin.
 */
package com.veldadex.pisos.user

import android.app.Activity
import android.view.ViewGroup
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityContactUsBinding
import com.veldadex.pisos.databinding.ActivityRecommendAppBinding
import com.veldadex.pisos.fav.until
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.routes.ContactUsRoutes
import com.veldadex.pisos.ui.contactUs.ContactUsActivity
import com.veldadex.pisos.ui.recommendApp.RecommendAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** From Home's profile menu: contact us (and its form's checks), recommend the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContactUsAndRecommendTest {

    private lateinit var api: ApiStandIn
    /**
     * Filled by fromProfile; tearDown closes each entry.
     */
    private val runs = mutableListOf<AppRun>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        api = startApi()
        logIn(api.store.users["9001"]!!.email, "Casa2024!")
    }

    @After
    fun tearDown() {
        runs.forEach { it.close() }
        api.stop()
        stopKoin()
    }

    /** Taps [item] in Home's profile menu: the app run, on the screen it opens. */
    private fun fromProfile(item: Int): AppRun {
        // The run is added to runs before openProfile, so tearDown still closes it if a later step
        // throws.
        val run = launchHome().first.also { runs.add(it) }.openProfile()
        // tap settles the run after clicking, so the returned run's resumed activity is the screen
        // the item opened.
        return run.tap(app.getString(item))
    }

    /**
     * The first child of android.R.id.content is the activity's inflated root, which the binding
     * classes bind to.
     */
    private fun content(activity: Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun contactUsMessageReachesTheServiceDesk() {
        val run = fromProfile(R.string.profile_contact_us)
        val activity = run.resumed as ContactUsActivity
        val form = ActivityContactUsBinding.bind(content(activity))
        // The test expects the mail's subject to follow this type choice, as the "Sugerencia"
        // check below shows.
        run.tap(app.getString(R.string.suggestion))
        assertTrue(form.suggestion.isSelected)
        form.body.setText("Estaría bien poder ordenar por fecha de bajada de precio.")
        form.email.setText("ana@correo.example")
        run.tap(app.getString(R.string.label_send))

        // The activity finishing marks the send as done; the outbox is read only after that.
        waitFor { activity.isFinishing }
        // single() also fails if more than one mail went out.
        val mail = api.store.outbox.single()
        assertEquals(ContactUsRoutes.SERVICE_DESK, mail.to)
        assertEquals("Sugerencia", mail.subject)
        assertTrue(mail.body.contains("ana@correo.example"))
        assertTrue(mail.body.contains("ordenar por fecha"))
        // The profile the user returns to confirms it.
        run.back()
        // Waits until the confirmation text is among Home's visible texts after going back.
        until { app.getString(R.string.message_sent) in visibleTexts(run.home) }
    }

    @Test
    fun contactUsNeedsABodyAndAValidAddress() {
        val run = fromProfile(R.string.profile_contact_us)
        val activity = run.resumed as ContactUsActivity
        val form = ActivityContactUsBinding.bind(content(activity))
        // The body is left empty and the address has no domain, so both checks must fail on one
        // tap.
        form.email.setText("ana@")
        run.tap(app.getString(R.string.label_send))
        assertNotNull(form.bodyInputLayout.error)
        assertNotNull(form.emailInputLayout.error)
        // The screen staying open and the empty outbox together show that the send never reached
        // the server.
        assertFalse(activity.isFinishing)
        assertTrue(api.store.outbox.isEmpty())
    }

    @Test
    fun recommendationIsMailedToTheFriend() {
        val run = fromProfile(R.string.profile_recommend)
        val activity = run.resumed as RecommendAppActivity
        val form = ActivityRecommendAppBinding.bind(content(activity))
        form.name.setText("ana")
        form.senderMail.setText("ana@correo.example")
        form.mail.setText("luis@correo.example")
        // No message text is typed; the test expects the mail to go out with only the name and the
        // two addresses.
        run.tap(app.getString(R.string.label_send))

        waitFor { activity.isFinishing }
        val mail = api.store.outbox.single()
        assertEquals("luis@correo.example", mail.to)
        // The expected subject is built from the name typed above.
        assertEquals("ana te recomienda esta app", mail.subject)
    }
}
