package com.veldadex.pisos.detail

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.ViewGroup
import android.widget.TextView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityContactPollBinding
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.databinding.ActivityWhatsappBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.routes.PollsRoutes.pollAnswers
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.contactPoll.ContactPollActivity
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J11 and J27: contacting a listing's advertiser from its detail (form, phone, WhatsApp) and the
 * poll that follows a contact.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAdvertiserTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The contact form the detail's contact button opens. */
    private fun openContactForm(detail: Activity): SendContactActivity {
        detailScreen(detail).sendEmailContainer.performClick()
        return open(nextStarted(detail))
    }

    @Test
    fun contactFromTheDetailIsStoredAndSimilarListingsAreOffered() {
        val listing = api.forSale(1).single()
        val form = openContactForm(openFromResults(listOf(listing)))
        val screen = ActivitySendContactBinding.bind(content(form))
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.mail.setText("marta@correo.example")
        screen.send.performClick()

        waitFor { shadowOf(form).peekNextStartedActivity() != null }
        val lead = api.store.contacts.single { it.email == "marta@correo.example" }
        assertEquals("contact", lead.kind)
        assertEquals(listing.id, lead.listingId)
        assertEquals("ANDROID_detalle", lead.origin)
        assertEquals("Marta Gil", lead.name)

        val similar = nextStarted(form)
        assertEquals("com.veldadex.pisos.ui.contact.MultiContactActivity", similar.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val offered = similar.getSerializableExtra("similar_properties") as List<Property>
        assertTrue(offered.isNotEmpty())
        assertTrue(offered.none { it.nonEncryptedId == listing.id })
        assertEquals(listing.id, similar.getStringExtra("original_place"))
        assertEquals("marta@correo.example", similar.getStringExtra("original_contact_request_email"))
    }

    @Test
    fun contactWithoutEmailIsRefusedOnScreen() {
        val form = openContactForm(openFromResults(api.forSale(1)))
        val screen = ActivitySendContactBinding.bind(content(form))
        val before = api.store.contacts.size
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.mail.setText("")
        screen.send.performClick()
        waitFor { true }

        assertEquals(form.getString(R.string.mail_required), screen.mailInputLayout.error)
        assertEquals(before, api.store.contacts.size)
        assertNull(shadowOf(form).peekNextStartedActivity())
    }

    @Test
    fun callButtonShowsThePhoneAndDialsIt() {
        PisosApplication.isTelephonyEnabled = true
        val listing = api.forSale(1).single()
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).callBtnContainer.performClick()

        val sheet = ShadowDialog.getLatestDialog()
        val phone = sheet.findViewById<TextView>(R.id.phone_number)
        assertEquals(api.store.advertisers[listing.advertiserId]!!.phone, phone.text.toString())
        phone.performClick()
        val dial = nextStarted(detail)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + api.store.advertisers[listing.advertiserId]!!.phone, dial.dataString)
    }

    @Test
    fun whatsAppContactGetsAConversationAndOpensWhatsApp() {
        val listing = api.store.listings.values.first { it.advertiserId == "305" && it.status == 1 }
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).whatsappButtonContainer.performClick()
        // The device has WhatsApp: it answers the chat link.
        val chatScreen = ComponentName("com.whatsapp", "com.whatsapp.Chat")
        shadowOf(app.packageManager).addActivityIfNotPresent(chatScreen)
        shadowOf(app.packageManager).addIntentFilterForActivity(chatScreen, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataAuthority("api.whatsapp.com", null)
        })

        val form = open<SendContactWhatsAppActivity>(nextStarted(detail))
        val screen = ActivityWhatsappBinding.bind(content(form))
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.email.setText("marta@correo.example")
        screen.send.performClick()

        waitFor { form.isFinishing }
        val lead = api.store.contacts.single { it.kind == "whatsapp" }
        assertEquals(listing.id, lead.listingId)
        val chat = nextStarted(form)
        assertEquals("com.whatsapp", chat.`package`)
        val link = chat.dataString!!
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=34600000505&text="))
        assertTrue(link, link.contains("IdConversacion=${lead.conversationId}"))
    }

    @Test
    fun pollAfterAContactIsAnsweredAndStored() {
        val detail = openFromResults(api.forSale(1))
        detailScreen(detail).sendEmailContainer.performClick()
        // The contact form answers that the contact was sent.
        val formIntent = nextStarted(detail)
        shadowOf(detail).receiveResult(formIntent, Activity.RESULT_OK, Intent())

        val pollIntent = nextStarted(detail)
        assertEquals(ContactPollActivity::class.java.name, pollIntent.component!!.className)
        val poll = open<ContactPollActivity>(pollIntent) { ActivityContactPollBinding.bind(content(it)).answers.childCount > 0 }
        val screen = ActivityContactPollBinding.bind(content(poll))
        screen.answers.getChildAt(1).performClick()
        screen.send.performClick()

        waitFor { poll.isFinishing }
        val answer = api.store.pollAnswers.single()
        assertEquals(1, answer.pollId)
        assertEquals(2, answer.answerId)
        assertEquals(PisosApplication.uuid, answer.deviceId)
        // The poll is asked once.
        shadowOf(detail).receiveResult(formIntent, Activity.RESULT_OK, Intent())
        assertNull(shadowOf(detail).peekNextStartedActivity())
    }

    @Test
    fun cancelledContactAsksNoPoll() {
        val detail = openFromResults(api.forSale(1))
        detailScreen(detail).sendEmailContainer.performClick()
        val formIntent = nextStarted(detail)
        shadowOf(detail).receiveResult(formIntent, Activity.RESULT_OK, Intent().putExtra("com.veldadex.pisos.extra.CANCEL", true))
        assertNull(shadowOf(detail).peekNextStartedActivity())
    }
}
