package com.veldadex.pisos.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.isForRenting
import com.veldadex.pisos.databinding.ActivityPriceAlertRegisterFormBinding
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.databinding.BottomSheetMortgageCalculatorBinding
import com.veldadex.pisos.databinding.BottomSheetNewVisitBinding
import com.veldadex.pisos.databinding.FragmentReportErrorBinding
import com.veldadex.pisos.start.AppRun
import com.veldadex.pisos.start.clickComposeText
import com.veldadex.pisos.start.visibleTexts
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.SearchContext
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.priceDrops
import com.veldadex.pisos.stubs.api.savedSearches
import com.veldadex.pisos.stubs.api.routes.MortgageRoutes
import com.veldadex.pisos.stubs.api.routes.PollsRoutes.errorReports
import com.veldadex.pisos.stubs.api.routes.PropertiesRoutes
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.contact.SendContactActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.MortgageCalculatorBottomSheetDialog
import com.veldadex.pisos.ui.detail.NewVisitBottomSheetDialog
import com.veldadex.pisos.ui.priceDrop.PriceAlertRegisterFormActivity
import com.veldadex.pisos.ui.reportError.ReportErrorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * From a listing's detail: a visit request and an open house sign-up, a
 * price-drop alert, the mortgage calculator, an error report.
 */
@RunWith(RobolectricTestRunner::class)
class DetailActionsTest {

    private lateinit var api: ApiStandIn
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

    /**
     * The !! fail the test if the detail has no property or the store has no listing with its id.
     */
    private fun listingOf(detail: DetailActivity) = api.store.listing(detail.property!!.nonEncryptedId)!!

    /** Taps the view in [root] that shows [words], once it shows with a size, as a user would. */
    private fun tap(root: View, words: String) {
        // A lambda, so each call searches the current view tree. findViewsWithText matches
        // substrings without regard to case, hence the exact-text filter, and singleOrNull yields
        // null when none or several views match.
        val found = { ArrayList<View>().also { root.findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull { (it as TextView).text.toString() == words } }
        // Waits until the view is shown and laid out with a non-zero width and height.
        waitFor { found()?.let { it.isShown && it.width > 0 && it.height > 0 } == true }
        found()!!.performClick()
    }

    /** Fills the visit sheet's form as Marta Gil, for the afternoon. */
    private fun fillVisitForm(sheet: BottomSheetNewVisitBinding) {
        sheet.visitFormNombre.setText("Marta Gil")
        sheet.visitFormTelefono.setText("600123456")
        sheet.visitFormEmail.setText("marta@correo.example")
        // Picks the afternoon slot by its word on the sheet.
        tap(sheet.root, "Tarde")
    }

    @Test
    fun mortgageCalculatorShowsWhatBuyingAtTheListingsPriceCosts() {
        // Picks the first Home row that has prices and is not for renting.
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { it.operation?.prices != null && !it.isForRenting() } }
        val price = listingOf(detail).price
        val calculator = detailScreen(detail).scrollRef.mortgageCalculator
        waitFor { calculator.root.visibility == View.VISIBLE }
        calculator.root.performClick()
        // The calculator sheet is found by its TAG, and the test waits until its view exists.
        waitFor { detail.supportFragmentManager.findFragmentByTag(MortgageCalculatorBottomSheetDialog.TAG)?.view != null }
        val sheet = BottomSheetMortgageCalculatorBinding.bind(detail.supportFragmentManager.findFragmentByTag(MortgageCalculatorBottomSheetDialog.TAG)!!.requireView())

        // Madrid's transfer tax and the stand-in's registry and notary fees for that price.
        val render = Render(api.store)
        // Transfer tax is the price times the rate for that key, divided by 100 and rounded.
        // Registry is 400 plus price/1000, and notary is 600 plus price*3/1000, both in integer
        // division. For 200.000 € the last two come to 600 and 1.200.
        val costs = listOf(Math.round(price * MortgageRoutes.itp["P00000000000028"]!! / 100).toInt(), 400 + price / 1000, 600 + price * 3 / 1000)
        assertEquals(render.money(price) + " €", sheet.mortgageCalculatorPrice.text.toString())
        assertEquals(costs.map { render.money(it) + " €" }, listOf(sheet.mortgageCalculatorExpensesTaxesValue, sheet.mortgageCalculatorExpensesRegisterValue,
            sheet.mortgageCalculatorExpensesNotaryValue).map { it.text.toString() })
        assertEquals(render.money(costs.sum()) + " €", sheet.mortgageCalculatorExpensesTotalValue.text.toString())
        // Savings are shown as 15% of the price, in integer division.
        assertEquals(render.money(price * 15 / 100) + " €", sheet.mortgageCalculatorSavingsValue.text.toString())
        // Parses a shown amount by dropping the euro suffix and the dot separators, so 12.345 €
        // becomes 12345.
        val euros = { text: CharSequence -> text.toString().removeSuffix(" €").replace(".", "").toInt() }
        // The financed amount is the price plus the costs minus the savings. The mortgage total
        // less that amount must equal the interest shown.
        val financed = price + costs.sum() - price * 15 / 100
        assertEquals(euros(sheet.mortgageCalculatorMortgageValue.text) - financed, euros(sheet.mortgageCalculatorInterestValue.text))
        assertTrue(euros(sheet.mortgageCalculatorInterestValue.text) > 0)

        // Saving more lowers the monthly fee.
        val fee = euros(calculator.mortgageFeeValue.text)
        // Sets the progress directly to half the price, as a drag on the bar would.
        calculator.savingSeekbar.progress = price / 2
        assertTrue(euros(calculator.mortgageFeeValue.text) < fee)
    }

    @Test
    fun visitRequestOnPickedDaysIsSentAndKeepsTheListingAsFavourite() {
        // Private advertisers take no visit requests: a professional's listing.
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { it.owner?.isProfessional == true } }
        val listing = listingOf(detail)
        val visit = detailScreen(detail).scrollRef.visitLayout
        // Monday is picked on the detail, and that opens the visit sheet.
        visit.visitLunes.performClick()
        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) != null }

        // The day picked on the detail comes selected; another day and a time are picked on the sheet by their words.
        val sheet = (detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) as NewVisitBottomSheetDialog).binding
        assertTrue(sheet.visitLunes.isSelected && !sheet.visitMartes.isSelected)
        tap(sheet.root, "Jueves")
        fillVisitForm(sheet)
        sheet.quieroVerloButton.performClick()

        // The answer closes the sheet.
        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) == null }
        // The visit is stored as a contact of the visit kind, with the detail's visit origin.
        val visitLead = api.store.contacts.single { it.kind == "visit" }
        assertEquals(listing.id, visitLead.listingId)
        assertEquals("ANDROID_detalle_Visita", visitLead.origin)
        // visitDate must match the string the app sends, exactly.
        assertEquals("1,4 [3]", visitLead.visitDate)
        // The favourite is looked up under the device uuid with no user id, and it is saved after
        // the visit is sent.
        waitFor { api.store.favourites.favsOf(null, PisosApplication.uuid).any { it.listingId == listing.id } }
    }

    @Test
    fun aVisitRequestSentAfterThePhoneTurnsStillKeepsTheListingAsFavourite() {
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { it.owner?.isProfessional == true } }
        val listing = listingOf(detail)
        detailScreen(detail).scrollRef.visitLayout.visitLunes.performClick()
        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) != null }
        // recreate rebuilds the activity as a rotation would. The restored sheet belongs to the
        // new instance, which run provides after settling.
        detail.recreate()
        run.settle()
        val turned = run.resumed as DetailActivity
        val sheet = (turned.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) as NewVisitBottomSheetDialog).binding
        fillVisitForm(sheet)
        sheet.quieroVerloButton.performClick()
        // The favourite must still be saved when the request comes from the restored sheet.
        waitFor { api.store.favourites.favsOf(null, PisosApplication.uuid).any { it.listingId == listing.id } }
    }

    @Test
    fun aVisitRequestThatSavesAnAlertForAHomeInTheNextToLastPriceStepSavesItsRange() {
        // A home for sale between the last two steps of the price table (500.000 and 1.000.000).
        val detail = openFromHome(run) { rows ->
            rows.indexOfFirst { it.owner?.isProfessional == true && it.typeId.startsWith("F002") && (it.price?.value ?: 0) in 500_001..1_000_000 }
        }
        // Opening the sheet from the detail's day picks Monday, as in the other visit tests.
        detailScreen(detail).scrollRef.visitLayout.visitLunes.performClick()
        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) != null }
        val sheet = (detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) as NewVisitBottomSheetDialog).binding
        fillVisitForm(sheet)
        // Ticks the box that saves a search alongside the visit.
        sheet.saveAlertCheck.performClick()
        sheet.quieroVerloButton.performClick()

        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) == null && api.store.savedSearches.isNotEmpty() }
        val alert = SearchContext(api.store.savedSearches.values.single().search)
        // The price lies between 500.000 and 1.000.000, and the saved range runs from 300.000 up
        // to the upper step of 1.000.000.
        assertEquals(300_000 to 1_000_000, alert.priceMin to alert.priceMax)
    }

    @Test
    fun signingUpToAListingsOpenHouseShowsItSignedUp() {
        // Picks the first listing with an open house that belongs to no development.
        val listing = api.store.listings.values.first { it.openHouse && it.developmentId == null }
        val detail = openFromResults(listOf(listing))
        // The sign-up button is Compose content, so it is reached by its text.
        clickComposeText(detail, detail.getString(R.string.open_house_sign_up))
        val form = open<SendContactActivity>(nextStarted(detail))
        val screen = ActivitySendContactBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        screen.name.setText("Marta Gil")
        screen.phone.setText("600123456")
        screen.mail.setText("marta@correo.example")
        screen.send.performClick()

        // Sent once the similar listings are offered.
        waitFor { shadowOf(form).peekNextStartedActivity() != null }
        // The only stored contact is for this listing.
        assertEquals(listing.id, api.store.contacts.single().listingId)
        // A new detail of the same listing shows the signed-up label.
        val again = openFromResults(listOf(listing))
        waitFor { detail.getString(R.string.open_house_signed_up) in visibleTexts(again) }
    }

    @Test
    fun anOpenHouseSignUpOnAnEarlierDetailContactsItsOwnListing() {
        // Gives the first two listings outside developments an open house. The first is opened,
        // and then the second is opened on top of it.
        val (first, second) = api.store.listings.values.filter { it.developmentId == null }.take(2).onEach { it.openHouse = true }
        val earlier = openFromResults(listOf(first))
        openFromResults(listOf(second))
        // A click on the earlier detail, now covered, must start the form for its own listing and
        // not for the one opened last.
        clickComposeText(earlier, earlier.getString(R.string.open_house_sign_up))
        assertEquals(first.encId, nextStarted(earlier).getStringExtra("extra_id"))
    }

    @Test
    fun priceDropAlertIsSavedFromTheDetail() {
        // A listing with similar ones: the form hands them on and closes.
        val detail = openFromHome(run) { rows -> rows.indexOfFirst { PropertiesRoutes.similar(api.store, api.store.listing(it.nonEncryptedId)!!).isNotEmpty() } }
        val listing = listingOf(detail)
        detailScreen(detail).scrollRef.priceDropAlert.performClick()

        val form = open<PriceAlertRegisterFormActivity>(nextStarted(detail))
        val screen = ActivityPriceAlertRegisterFormBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // %,d groups digits by the default locale, and commas then become dots, so 245000 reads
        // 245.000.
        assertTrue(screen.currentPrice.text.toString().endsWith(listing.price.let { "%,d".format(it).replace(",", ".") } + " €"))
        screen.email.setText("marta@correo.example")
        screen.enableAlert.performClick()

        waitFor { form.isFinishing }
        // The single stored price drop keeps the listing, the e-mail and the price at saving time.
        val alert = api.store.priceDrops.values.single()
        assertEquals(listing.id, alert.listingId)
        assertEquals("marta@correo.example", alert.email)
        assertEquals(listing.price, alert.priceAtSave)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun errorReportIsSentWithTheChosenKindAndEmail() {
        val detail = openFromHome(run)
        val listing = listingOf(detail)
        detailScreen(detail).scrollRef.reportErrorTitle.performClick()
        waitFor { detail.supportFragmentManager.findFragmentById(R.id.fragment_container) is ReportErrorFragment }
        val form = detail.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val screen = FragmentReportErrorBinding.bind(form.requireView())
        // The page covers the listing beneath it, and keeps its taps.
        assertEquals(Color.WHITE, (screen.root.background as ColorDrawable).color)
        assertTrue(screen.root.isClickable)

        // Without a kind of error nothing is sent.
        screen.mail.setText("marta@correo.example")
        // With no kind chosen, the message shows on the comment layout and nothing reaches the
        // store.
        screen.send.performClick()
        assertEquals(form.getString(R.string.report_error_options_title), screen.commentInputLayout.error)
        assertTrue(api.store.errorReports.isEmpty())

        // Choosing error1 is what sends errorType 1.
        screen.error1.performClick()
        screen.comment.setText("El precio es otro")
        screen.send.performClick()
        // The fragment leaves its container once the report has been sent.
        waitFor { detail.supportFragmentManager.findFragmentById(R.id.fragment_container) == null }
        val report = api.store.errorReports.single()
        assertEquals(listing.id, report.listingId)
        // A report for a plain listing carries no development id.
        assertNull(report.developmentId)
        assertEquals("1", report.errorType)
        assertEquals("marta@correo.example", report.email)
        assertEquals("El precio es otro", report.comment)
    }
}
