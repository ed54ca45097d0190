package com.veldadex.pisos.detail

import android.view.ViewGroup
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityPriceAlertRegisterFormBinding
import com.veldadex.pisos.databinding.FragmentReportErrorBinding
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.priceDrops
import com.veldadex.pisos.stubs.api.routes.PollsRoutes.errorReports
import com.veldadex.pisos.ui.PisosApplication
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

/** J12, J15 and J26 from a listing's detail: a visit request, a price-drop alert, an error report. */
@RunWith(RobolectricTestRunner::class)
class DetailActionsTest {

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

    @Test
    fun visitRequestOnPickedDaysIsSentAndKeepsTheListingAsFavourite() {
        // Private advertisers take no visit requests: a professional's listing.
        val listing = api.forSale(6).first { api.store.advertisers[it.advertiserId]!!.professional }
        val detail = openFromResults(listOf(listing))
        val visit = detailScreen(detail).scrollRef.visitLayout
        visit.visitLunes.performClick()
        waitFor { detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) != null }

        // The day picked on the detail comes selected; another is picked on the sheet.
        val sheet = (detail.supportFragmentManager.findFragmentByTag(NewVisitBottomSheetDialog.TAG) as NewVisitBottomSheetDialog).binding
        assertTrue(sheet.visitLunes.isSelected && !sheet.visitMartes.isSelected)
        sheet.visitJueves.performClick()
        sheet.visitFormNombre.setText("Marta Gil")
        sheet.visitFormTelefono.setText("600123456")
        sheet.visitFormEmail.setText("marta@correo.example")
        sheet.visitHoursTarde.performClick()
        sheet.quieroVerloButton.performClick()

        waitFor { api.store.contacts.any { it.kind == "visit" } }
        val visitLead = api.store.contacts.single { it.kind == "visit" }
        assertEquals(listing.id, visitLead.listingId)
        assertEquals("ANDROID_detalle_Visita", visitLead.origin)
        assertEquals("1 [3]", visitLead.visitDate)
        waitFor { api.store.favourites.favsOf(null, PisosApplication.uuid).any { it.listingId == listing.id } }
    }

    @Test
    fun priceDropAlertIsSavedFromTheDetail() {
        val listing = api.forSale(1).single()
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).scrollRef.priceDropAlert.performClick()

        val form = open<PriceAlertRegisterFormActivity>(nextStarted(detail))
        val screen = ActivityPriceAlertRegisterFormBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(screen.currentPrice.text.toString().endsWith(listing.price.let { "%,d".format(it).replace(",", ".") } + " €"))
        screen.email.setText("marta@correo.example")
        screen.enableAlert.performClick()

        waitFor { form.isFinishing }
        val alert = api.store.priceDrops.values.single()
        assertEquals(listing.id, alert.listingId)
        assertEquals("marta@correo.example", alert.email)
        assertEquals(listing.price, alert.priceAtSave)
    }

    @Test
    fun errorReportIsSentWithTheChosenKindAndEmail() {
        val listing = api.forSale(1).single()
        val detail = openFromResults(listOf(listing))
        detailScreen(detail).scrollRef.reportErrorTitle.performClick()
        waitFor { detail.supportFragmentManager.findFragmentById(R.id.fragment_container) is ReportErrorFragment }
        val form = detail.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val screen = FragmentReportErrorBinding.bind(form.requireView())

        // Without a kind of error nothing is sent.
        screen.mail.setText("marta@correo.example")
        screen.send.performClick()
        assertEquals(form.getString(R.string.report_error_options_title), screen.commentInputLayout.error)
        assertTrue(api.store.errorReports.isEmpty())

        screen.error1.performClick()
        screen.comment.setText("El precio es otro")
        screen.send.performClick()
        waitFor { detail.supportFragmentManager.findFragmentById(R.id.fragment_container) == null }
        val report = api.store.errorReports.single()
        assertEquals(listing.id, report.listingId)
        assertNull(report.developmentId)
        assertEquals("1", report.errorType)
        assertEquals("marta@correo.example", report.email)
        assertEquals("El precio es otro", report.comment)
    }
}
