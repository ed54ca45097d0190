package com.veldadex.pisos.data

import com.veldadex.pisos.domain.contact.SendContact
import com.veldadex.pisos.domain.contact.SendContactDomainParams
import com.veldadex.pisos.domain.contact.SendContactResult
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdRequest
import com.veldadex.pisos.domain.contact.SendWhatsAppConversationIdResult
import com.veldadex.pisos.domain.leads.GetUserLastLeadResult
import com.veldadex.pisos.domain.leads.LeadTracking
import com.veldadex.pisos.domain.leads.LeadsRepository
import com.veldadex.pisos.domain.leads.SaveLeadTrackingResult
import com.veldadex.pisos.domain.whatsApp.SendWhatsApp
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.PisosApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Contacting an advertiser (form and WhatsApp) and the leads it leaves, through the clients and
 * repositories the application builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAndLeadsRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun contactFormLeavesALeadWithSimilarListingsAndAFavourite() = runBlocking {
        // Picks a sale listing and passes its plain id as nonEncryptedId.
        val listing = api.store.listings.values.first { it.op == "sale" }
        val uuid = PisosApplication.uuid

        // searchSimilar = true asks for similar listings in the response. The body has surrounding
        // spaces so that the trimming can be checked below.
        val result = get<SendContact>()(
            SendContactDomainParams(
                name = "Marta", mail = "marta@correo.example", phone = "600123456", body = "  ¿Sigue disponible?  ",
                origin = "ANDROID_detalle", apiKey = "YOUR_API_KEY", language = "es", searchSimilar = true,
                openHouseId = "", deviceType = "AppAndroid", nonEncryptedId = listing.id, isPromotion = false,
                userId = "0", uuid = uuid, token = "push-1", zoneSpecialistId = null, search = null,
                userOriginName = "Directo", sessionOriginName = "Directo"
            )
        ) as SendContactResult.Ok
        val response = result.contactResponse
        assertTrue(response.properties!!.isNotEmpty())
        // similarProperties is the total count, so it must equal the number of similar properties
        // plus promotions. For example, 3 properties and 1 promotion give 4.
        assertEquals(response.properties!!.size + response.promotions!!.size, response.similarProperties)
        // The contact also saves the listing as a favourite.
        assertTrue(response.isFavoriteSaved)
        // The comment is sent trimmed.
        assertEquals("¿Sigue disponible?", result.contactRequest.comment)

        val leads = get<LeadsRepository>()
        // Looks up the last lead by email alone, with no ad id, which returns the lead just
        // created.
        val lead = (leads.getUserLastLead("YOUR_API_KEY", null, "marta@correo.example", null, null, uuid) as GetUserLastLeadResult.Ok).userLastLead
        assertEquals(response.transactionId, lead.id)
        assertEquals(listing.id, lead.adId)
        assertEquals("¿Sigue disponible?", lead.comments)
        // Passing the contacted listing's id in the ad-id position gives an Error rather than the
        // lead.
        assertTrue(leads.getUserLastLead("YOUR_API_KEY", null, "marta@correo.example", null, listing.id, uuid) is GetUserLastLeadResult.Error)
        // Tracking is saved with the lead's id and advertiser id from the lookup and the listing's
        // encrypted id.
        assertTrue(leads.saveLeadTracking(LeadTracking(lead.id, lead.id, listing.encId, "", lead.advertiserId, 0, "app", true, 4)) is SaveLeadTrackingResult.Ok)
    }

    @Test
    fun whatsAppContactGetsAConversationId() = runBlocking {
        val listing = api.store.listings.values.first()
        // The conversation id sent is the listing's encrypted id, with conversation type "AV".
        val result = get<SendWhatsApp>()(
            SendWhatsAppConversationIdRequest(
                conversationId = listing.encId, conversationType = "AV", name = "Marta", phone = "600123456",
                userId = "0", email = "marta@correo.example", message = "Hola", fromNumber = "910000101",
                deviceId = PisosApplication.uuid, pushToken = "push-1", origin = "ANDROID_DatosGenerales"
            )
        )
        val id = (result as SendWhatsAppConversationIdResult.Ok).whatsAppConversationId
        // Only the "WA" prefix of the returned id is checked, not its full value.
        assertTrue(id.startsWith("WA"))
    }
}
