/*
 * Runs new-build searches from Home under Robolectric against an ApiStandIn. searchFromHome picks
 * a place, listWithRows waits for the promotions list, and rowsOf lays out the rows so their cards
 * can be clicked. Each test then follows one path out of the list: detail and contact form, a
 * change of place, the specialist's microsite and contact, or the financing calculator. Each
 * checks the resumed activity and what the store and request log recorded. sendForm is the shared
 * last step of both lead tests, which then poll the store's contacts for the form's email.
 */
package com.veldadex.pisos.owner

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityPromotionDetailBinding
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.specialist.ZoneSpecialist
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.launchHome
import com.veldadex.pisos.start.screenshot
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.detail.PromotionDetailActivity
import com.veldadex.pisos.ui.microsite.MicrositeActivity
import com.veldadex.pisos.ui.mortgage.MortgageRequestActivity
import com.veldadex.pisos.ui.search.onLocationScreen
import com.veldadex.pisos.ui.search.pickSuggestion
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * New builds from Home. "Obra nueva" and a place list the developments the API finds, each once; one
 * opens in its detail with its units, and the detail's contact form sends a lead for it. A
 * development that offers financing shows its text link and its mortgage calculator. The
 * place's zone specialist under the list's second development opens its microsite and takes a lead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewBuildsTest {

    private lateinit var api: ApiStandIn
    /**
     * Set by each test from launchHome, so tearDown can close the app.
     */
    private var run: AppRun? = null

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        run?.close()
        api.stop()
        stopKoin()
    }

    /** Fills the contact [form] with Marta's details and sends it. */
    private fun sendForm(form: SendContactActivity) {
        // The form's root layout is the first child of the content frame; binding it gives access
        // to the fields.
        val fields = ActivitySendContactBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        fields.name.setText("Marta Gil")
        fields.phone.setText("600123456")
        fields.mail.setText("marta@correo.example")
        // The click only sends the form; the callers wait for the contact to appear in the store.
        fields.send.performClick()
    }

    @Test
    fun obraNuevaListsEachDevelopmentOnceAndOneOpensItsDetailAndItsContactSendsALead() {
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.newDevelopmentButton, "Alcob", "Alcobendas")
        // Las Encinas, the first of Alcobendas' developments.
        val development = api.store.developments.getValue("501")
        // Units are the listings that point at the development, and the detail's typologies list
        // must show exactly as many.
        val units = api.store.listings.values.filter { it.developmentId == development.id }

        val list = app.listWithRows(R.id.promotions_list)
        // Scrolled to its end, the list holds each of Alcobendas' developments once, from one request for page 1.
        list.scrollBy(0, 10_000)
        app.settle()
        // Lays the list out again after the scroll, so its current rows are children before their
        // texts are read.
        rowsOf(list)
        val names = listOf(development.name, api.store.developments.getValue("504").name)
        // Filtering the visible texts down to the two names must give each name exactly once, in
        // this order, so a repeated development fails here.
        assertEquals(names, visibleTexts(app.resumed!!).filter { it in names })
        // The query is split on & and must contain exactly page=1, so a request for page=10 does
        // not count.
        assertEquals(1, api.requests.count { it.startsWith("GET /v1/promotions?") && "page=1" in it.substringAfter('?').split('&') })
        // The development's card opens its detail.
        rowsOf(list).first { it.findViewById<ViewGroup>(R.id.card) != null }.findViewById<ViewGroup>(R.id.card).performClick()
        app.settle()

        val detail = app.resumed as PromotionDetailActivity
        // The detail is opened with the development's encId, not its plain id.
        assertEquals(development.encId, detail.intent.getStringExtra("arg_promotion_id"))
        val screen = ActivityPromotionDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Polls until the typologies adapter holds one item per unit.
        waitFor { screen.scrollRef.typologies.adapter?.itemCount == units.size }
        assertTrue(visibleTexts(detail).any { development.name in it })
        assertOnScreen(screen.sendEmailContainer)

        screen.sendEmailContainer.performClick()
        app.settle()
        val form = app.resumed as SendContactActivity
        sendForm(form)
        waitFor { api.store.contacts.any { it.email == "marta@correo.example" } }
        // single fails if more than one lead was stored with this email.
        assertEquals(development.id, api.store.contacts.single { it.email == "marta@correo.example" }.developmentId)
    }

    @Test
    fun thePlaceNameOpensTheLocationScreenAndTheListFollowsThePlacePicked() {
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.newDevelopmentButton, "Alcob", "Alcobendas")
        app.listWithRows(R.id.promotions_list)
        // The request count before the place changes; only requests after it are checked for the
        // new place's code.
        val asked = api.requests.size

        onLocationScreen(home, R.id.toolbar_search) { pickSuggestion(it, "Valen", "Valencia") }
        // Torre Marina, Valencia's development, in place of Alcobendas' two.
        val titles = { visibleTexts(home).joinToString() }
        // frames lets delayed main-looper work run while the test waits for the new list.
        waitFor(idle = ::frames) { api.store.developments.getValue("502").name in titles() }
        assertFalse(api.store.developments.getValue("501").name in titles())
        // The app's current search must hold the picked place, and some later promotions request
        // must carry that place's code.
        assertTrue(api.requests.drop(asked).any { it.startsWith("GET /v1/promotions") && PisosApplication.search!!.location.code in it })
        assertEquals("Valencia", home.findViewById<TextView>(R.id.toolbar_search).text.toString())
    }

    @Test
    fun theZoneSpecialistOnRowOneOpensItsMicrositeAndItsContactSendsALeadToAProfessional() {
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.newDevelopmentButton, "Alcob", "Alcobendas")
        // single requires exactly one advertiser in the store flagged onSpecialist; that is the
        // one the card must open.
        val developer = api.store.advertisers.values.single { it.onSpecialist }

        val list = app.listWithRows(R.id.promotions_list)
        // Row index 1 is the list's second row; the lookup runs again on each call, because rowsOf
        // lays the rows out again.
        val specialist = { rowsOf(list)[1].findViewById<View>(R.id.specialist) }
        waitFor { specialist().visibility == View.VISIBLE }
        specialist().findViewById<View>(R.id.specialist_card).performClick()
        // The microsite is never built; only the intent taken from the started-activity queue is
        // checked.
        val microsite = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MicrositeActivity::class.java.name, microsite.component?.className)
        // The one-argument getSerializableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        assertEquals(developer.id, (microsite.getSerializableExtra(PisosApplication.EXTRA_SPECIALIST_NEW) as ZoneSpecialist).id)

        specialist().findViewById<View>(R.id.specialist_contact).performClick()
        app.settle()
        val form = app.resumed as SendContactActivity
        @Suppress("DEPRECATION")
        assertTrue((form.intent.getSerializableExtra("com.veldadex.pisos.contactact.contactmodel") as ContactModel).isProfessional)
        sendForm(form)
        waitFor { api.store.contacts.any { it.email == "marta@correo.example" } }
        val lead = api.store.contacts.single { it.email == "marta@correo.example" }
        // The lead's kind and advertiser id show that it went to the specialist, not to a
        // development.
        assertEquals("specialist", lead.kind)
        assertEquals(developer.id, lead.advertiserId)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDevelopmentWithoutOpenHouseListsAndOpensWithItsFinancingCalculator() {
        val (app, home) = launchHome().also { run = it.first }
        app.searchFromHome(home, R.id.newDevelopmentButton, "Valen", "Valencia")
        // Torre Marina has no open house and offers financing.
        val development = api.store.developments.getValue("502")

        val list = app.listWithRows(R.id.promotions_list)
        assertTrue(visibleTexts(app.resumed!!).any { development.name in it })
        screenshot(app.resumed!!, File("target/screens/developments-list.png"))
        // mapNotNull drops rows without a card, and the first remaining card is clicked.
        rowsOf(list).mapNotNull { it.findViewById<ViewGroup>(R.id.card) }.first().performClick()
        app.settle()

        val detail = app.resumed as PromotionDetailActivity
        val screen = ActivityPromotionDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val calculator = screen.scrollRef.mortgageCalculator
        // Polls until the calculator shows, which happens once the detail has loaded the
        // development.
        waitFor { calculator.root.isShown }
        // The financing link's text must equal the title field of the development's textLink JSON.
        assertEquals(development.textLink!!["title"].asString, screen.scrollRef.hipoteca.text.toString())
        fun scrollTo(view: View) {
            // offsetDescendantRectToMyCoords maps the view's origin into the scroll view, so
            // scrolling to that top brings the view to the top of the viewport.
            screen.scroll.scrollTo(0, Rect().also { screen.scroll.offsetDescendantRectToMyCoords(view, it) }.top)
            app.settle()
        }
        scrollTo(screen.scrollRef.hipoteca)
        assertOnScreen(screen.scrollRef.hipoteca)
        screenshot(detail, File("target/screens/development-detail.png"))
        scrollTo(calculator.root)
        // Each calculator control must lie fully inside the window after the scroll.
        listOf(calculator.mortgagePropertyPrice, calculator.mortgageSavingText, calculator.savingInfo, calculator.savingSeekbar, calculator.mortgageTerm,
            calculator.termSeekbar, calculator.fixedInterest, calculator.variableInterest, calculator.substractMortgageInterestFixed,
            calculator.addMortgageInterestFixed, calculator.mortgageFeeValue, calculator.mortgageTotalCostValue, calculator.mortgageRequest)
            .forEach { assertOnScreen(it) }
        calculator.savingInfo.performClick()
        app.settle()
        assertOnScreen(calculator.tipMinFinanceText)
        screenshot(detail, File("target/screens/development-calculator.png"))
        // More savings, a lower fee.
        val fee = { calculator.mortgageFeeValue.text.filter(Char::isDigit).toString().toInt() }
        val before = fee()
        // Setting progress in code calls the seekbar's listener at once, so the fee is read right
        // after without settling.
        calculator.savingSeekbar.progress = calculator.savingSeekbar.max / 2
        assertTrue(fee() < before)
        calculator.mortgageRequest.performClick()
        app.settle()
        assertTrue(app.resumed is MortgageRequestActivity)
    }
}
