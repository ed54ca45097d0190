package com.veldadex.pisos.detail

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityContactPollBinding
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.databinding.ActivityWhatsappBinding
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.owner.viewWithText
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.stubs.api.routes.PollsRoutes.pollAnswers
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.MultiContactActivity
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.contactPoll.ContactPollActivity
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Contacting a listing's advertiser from its detail (form and the similar listings it
 * offers, phone, WhatsApp), the poll that follows a contact and the rate-app prompt.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAdvertiserTest {

    private lateinit var api: ApiStandIn
    /**
     * JUnit builds a new test instance for each test, so every test gets its own AppRun, and
     * tearDown closes it.
     */
    private val run = AppRun()

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        run.close()
        api.stop()
        stopKoin()
    }

    private fun similarTo(id: String?) = PropertiesRoutes.similar(api.store, api.store.listing(id)!!)

    /**
     * Returns the activity's own inflated layout, the first child of the framework content frame,
     * which is the view the binding classes bind to.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The contact form the detail's contact button opens. */
    private fun openContactForm(detail: Activity): SendContactActivity {
        // The click only starts an intent. open takes the intent the detail started and returns
        // the running form.
        detailScreen(detail).sendEmailContainer.performClick()
        return open(nextStarted(detail))
    }

    /**
     * Fills every field with a value the form accepts and sends it. Callers wait for the outcome
     * themselves.
     */
    private fun fillAndSend(form: SendContactActivity) {
        val screen = ActivitySendContactBinding.bind(content(form))
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.mail.setText("marta@correo.example")
        screen.send.performClick()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun contactAnsweredWithSimilarListingsContactsThemAllThenAsksThePoll() {
        // Picks the first Home row whose listing has at least two similar listings, so the next
        // screen offers more than one.
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { similarTo(it.nonEncryptedId).size >= 2 } }
        val listing = api.store.listing(detail.property!!.nonEncryptedId)!!
        detailScreen(detail).sendEmailContainer.performClick()
        run.settle()
        // After settling, the form started by the click is the activity in front.
        val form = run.resumed as SendContactActivity
        fillAndSend(form)

        // Some activity is started only once the contact's answer has come back.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // single fails unless exactly one contact carries this e-mail.
        val lead = api.store.contacts.single { it.email == "marta@correo.example" }
        assertEquals("contact", lead.kind)
        assertEquals(listing.id, lead.listingId)
        assertEquals("ANDROID_detalle", lead.origin)
        assertEquals("Marta Gil", lead.name)

        run.settle()
        val similar = run.resumed as MultiContactActivity
        // The stand-in's similar listings, then the developments of the same province.
        val offered = similarTo(listing.id).take(5).map { it.id }
        // getSerializableExtra(String) is deprecated and returns an unchecked Serializable, hence
        // both suppressions.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val promotions = similar.intent.getSerializableExtra("similar_promotions") as List<Promotion>
        assertEquals(offered, (similar.intent.getSerializableExtra("similar_properties") as List<*>).map { (it as Property).nonEncryptedId })
        val list = similar.findViewById<ListView>(R.id.list)
        // The list holds one header row, then one row per listing, then one row per development.
        assertEquals(1 + offered.size + promotions.size, list.adapter.count)
        // A development's own button (its row comes after the listings') contacts that development.
        list.adapter.getView(1 + offered.size, null, list).findViewById<View>(R.id.send_email).performClick()
        // The single-development contact is stored with the multicontact kind.
        waitFor { api.store.contacts.any { it.kind == "multicontact" } }
        assertEquals(promotions[0].nonEncryptedId, api.store.contacts.single { it.kind == "multicontact" }.developmentId)
        // Contact with all sends the rest. The button's text turns into the sent label once it is
        // done.
        similar.findViewById<View>(R.id.contact_with_all).performClick()
        waitFor { similar.findViewById<TextView>(R.id.contact_with_all).text == similar.getString(R.string.sent_contacts) }
        val more = api.store.contacts.filter { it.kind == "multicontact" }
        // Sets are compared, so the order and the earlier single-development send do not matter:
        // every offered listing and every development ends up contacted.
        assertEquals(offered.toSet(), more.mapNotNull { it.listingId }.toSet())
        assertEquals(promotions.map { it.nonEncryptedId }.toSet(), more.mapNotNull { it.developmentId }.toSet())
        assertTrue(more.all { it.email == "marta@correo.example" && it.name == "Marta Gil" })

        // Back to the detail through the form: the contact was sent, so the poll follows.
        similar.onBackPressed()
        // Results go back one level at a time, from the similar screen to the form and then from
        // the form to the detail. The second hand-back is what starts the poll.
        deliverResult(form, similar)
        deliverResult(detail, form)
        run.settle()
        val poll = run.resumed as ContactPollActivity
        // Answers are added after the screen opens. Waiting for the first child keeps the checks
        // from reading an empty list.
        waitFor { ActivityContactPollBinding.bind(content(poll)).answers.childCount > 0 }
        val screen = ActivityContactPollBinding.bind(content(poll))
        // The question reads before its answers; the free-text answer shows only once "other" is chosen.
        val texts = visibleTexts(poll)
        assertTrue(texts.indexOf(screen.ask.text.toString()) < texts.indexOf((screen.answers.getChildAt(0) as TextView).text.toString()))
        assertEquals(View.GONE, screen.other.visibility)
        (0 until screen.answers.childCount).map { screen.answers.getChildAt(it) as TextView }.single { it.text == "Otro" }.performClick()
        assertEquals(View.VISIBLE, screen.other.visibility)
        screen.other.setText("Me llamaron al momento")
        screen.send.performClick()

        waitFor { poll.isFinishing }
        // single fails unless exactly one poll answer was stored.
        val answer = api.store.pollAnswers.single()
        // The stored answer keeps the typed comment and the device id the app was started with.
        assertEquals(1, answer.pollId)
        assertEquals(6, answer.answerId)
        assertEquals("Me llamaron al momento", answer.comment)
        assertEquals(PisosApplication.uuid, answer.deviceId)
        // The poll is asked once.
        deliverResult(detail, form)
        // The second delivered result starts nothing.
        assertNull(shadowOf(detail).peekNextStartedActivity())
    }

    @Test
    fun contactOffersTheProvincesDevelopmentWithoutOpenHouse() {
        // In Valencia the province's development, Torre Marina, has no open house.
        val similar = similarAfterContactInValencia()
        val list = similar.findViewById<ListView>(R.id.list)
        // The development's row comes last, after the similar listings.
        viewWithText(list.adapter.getView(list.adapter.count - 1, null, list), api.store.developments.getValue("502").name)
    }

    @Test
    fun eachSimilarRowOpensItsOwnListingOrDevelopment() {
        val similar = similarAfterContactInValencia()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val offered = similar.intent.getSerializableExtra("similar_properties") as List<Property>
        val list = similar.findViewById<ListView>(R.id.list)
        // Under the header, the first row is the first listing; the last row, the development.
        shadowOf(list).performItemClick(1)
        assertEquals(offered.first().id, nextStarted(similar).getStringExtra("extra_id"))
        // The last row opens the development and passes its encId as arg_promotion_id.
        shadowOf(list).performItemClick(list.adapter.count - 1)
        assertEquals(api.store.developments.getValue("502").encId, nextStarted(similar).getStringExtra("arg_promotion_id"))
    }

    /** From Home, a Valencia listing outside any development contacted: the similar listings' screen that follows. */
    private fun similarAfterContactInValencia(): MultiContactActivity {
        // Home is limited to Valencia, and the first row whose stored listing belongs to no
        // development is picked.
        val detail = openFromHome(run, "Valencia") { rows -> rows.indexOfFirst { api.store.listing(it.nonEncryptedId)?.developmentId == null } }
        detailScreen(detail).sendEmailContainer.performClick()
        run.settle()
        fillAndSend(run.resumed as SendContactActivity)
        // The similar screen is started only after the contact's answer returns, so the test waits
        // for it before settling.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        run.settle()
        return run.resumed as MultiContactActivity
    }

    @Test
    fun theThirdPlainContactAsksToRateTheAppOnTheScreenTheUserReturnsTo() {
        // A listing with nothing similar to offer: no like listing and no development around.
        val listing = api.store.listings.values.first { it.status == 1 && similarTo(it.id).isEmpty() }
        // With no developments stored, none can be offered either, so each sent form returns
        // straight to the detail.
        api.store.developments.clear()
        val detail = openFromResults(listOf(listing))
        // Each round opens a new form from the same detail and hands its result back. No dialog
        // may be showing before the third result.
        repeat(3) {
            assertNull(ShadowDialog.getLatestDialog())
            val form = openContactForm(detail)
            fillAndSend(form)
            waitFor { form.isFinishing }
            deliverResult(detail, form)
        }
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // A dialog's context can be wrapped, so ContextWrapper layers are peeled off until an
        // Activity is reached. That activity shows which screen owns the prompt.
        var shownOn = prompt.context
        while (shownOn !is Activity) shownOn = (shownOn as ContextWrapper).baseContext
        assertSame(detail, shownOn)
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

        // The form refuses the send on screen: the message is on the e-mail layout, no contact is
        // stored and no screen is started.
        assertEquals(form.getString(R.string.mail_required), screen.mailInputLayout.error)
        assertEquals(before, api.store.contacts.size)
        assertNull(shadowOf(form).peekNextStartedActivity())
    }

    @Test
    fun callButtonShowsThePhoneAndDialsIt() {
        // A global flag, set before the detail is opened.
        PisosApplication.isTelephonyEnabled = true
        val listing = api.forSale(1).single()
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).callBtnContainer.performClick()

        // The sheet shows the advertiser's phone taken from the store.
        val sheet = ShadowDialog.getLatestDialog()
        val phone = sheet.findViewById<TextView>(R.id.phone_number)
        assertEquals(api.store.advertisers[listing.advertiserId]!!.phone, phone.text.toString())
        phone.performClick()
        // Tapping the number starts ACTION_DIAL with a tel: URI, which opens the dialer and places
        // no call.
        val dial = nextStarted(detail)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + api.store.advertisers[listing.advertiserId]!!.phone, dial.dataString)
    }

    @Test
    fun whatsAppContactGetsAConversationAndOpensWhatsApp() {
        // Picks the first listing of advertiser 305 with status 1.
        val listing = api.store.listings.values.first { it.advertiserId == "305" && it.status == 1 }
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).whatsappButtonContainer.performClick()
        // The device has WhatsApp: it answers the chat link.
        val chatScreen = ComponentName("com.whatsapp", "com.whatsapp.Chat")
        // Registered before the form is sent, because the chat is started at that point.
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
        // The form's send stores a lead of the whatsapp kind for the listing.
        val lead = api.store.contacts.single { it.kind == "whatsapp" }
        assertEquals(listing.id, lead.listingId)
        val chat = nextStarted(form)
        assertEquals("com.whatsapp", chat.`package`)
        val link = chat.dataString!!
        // The link is passed as the assertion message, so a failure shows it.
        assertTrue(link, link.startsWith("https://api.whatsapp.com/send?phone=34600000505&text="))
        // The chat link carries the conversation id of the stored lead, which ties the message to
        // that contact.
        assertTrue(link, link.contains("IdConversacion=${lead.conversationId}"))
    }

    @Test
    fun theAlertSavedWithAContactUnderTheFirstPriceStepRunsUpToTwoStepsAbove() {
        // A storage room for sale at 4.500 €, under the first step of its price table (0, 5.000, 10.000...).
        val listing = api.store.listings.values.first { it.type.startsWith("F008") && it.op == "sale" }.apply { price = 4500 }
        val form = openContactForm(openFromResults(listOf(listing)))
        ActivitySendContactBinding.bind(content(form)).saveAlertCheck.isChecked = true
        fillAndSend(form)

        waitFor { api.store.savedSearches.isNotEmpty() }
        val saved = SearchContext(api.store.savedSearches.values.single().search)
        // 4.500 lies under the first step of 5.000, so the alert runs from 0 up to 10.000, two
        // steps above.
        assertEquals(0 to 10000, saved.priceMin to saved.priceMax)
    }

    @Test
    fun cancelledContactAsksNoPoll() {
        val detail = openFromResults(api.forSale(1))
        detailScreen(detail).sendEmailContainer.performClick()
        val formIntent = nextStarted(detail)
        // Hands the detail an OK result carrying the cancel extra. The contact counts as not sent,
        // so no poll is started.
        shadowOf(detail).receiveResult(formIntent, Activity.RESULT_OK, Intent().putExtra("com.veldadex.pisos.extra.CANCEL", true))
        assertNull(shadowOf(detail).peekNextStartedActivity())
    }
}
