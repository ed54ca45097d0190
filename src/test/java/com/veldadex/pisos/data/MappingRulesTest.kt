/*
 * Tests the pure mapping functions for alerts, init data, user profiles and notifications, with no
 * server involved. The alert tests build Search strings from a fixed location tail, turn Alerts
 * back into Searches, and compare the result field by field and through toString. Other tests
 * check that a Search clone is independent of its source, and that init data survives Java
 * serialization unchanged. The notification test builds a notification for each status and checks
 * both the viewed flag and which field each value lands in.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.alerts.getAsSearch
import com.veldadex.pisos.data.notification.toModel
import com.veldadex.pisos.data.user.toInitData
import com.veldadex.pisos.data.user.toUserInfoResponse
import com.veldadex.pisos.domain.alerts.Alert
import com.veldadex.pisos.domain.alerts.AlertsPreview
import com.veldadex.pisos.domain.favorites.models.Favorite
import com.veldadex.pisos.domain.home.GetInitDataResponse
import com.veldadex.pisos.domain.home.UserLeadResponse
import com.veldadex.pisos.domain.leads.LeadSimilars
import com.veldadex.pisos.domain.notifications.Notification
import com.veldadex.pisos.ui.PisosApplication.NotificationStatus
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.v5.user.UserInfoResponse
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The mapping rules of the alerts, users and notifications data: a stored alert as a search, the
 * user's init data and profile, and V2 notifications as push notifications.
 */
@RunWith(RobolectricTestRunner::class)
class MappingRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A location code used as the tail of every search string in these tests. The alerts' zones
     * repeat its last block.
     */
    private val madrid = "W00000000000001E00000000000034P00000000000028Z00000000002801M00000000028079"

    /**
     * Builds an alert with distinct counters 4, 3 and 2 and sendType 1, so the first test can tell
     * each counter apart.
     */
    private fun alert(type: String?, search: String, oldSearch: String) = Alert(
        id = "77", search = search, oldSearch = oldSearch, name = "Pisos en Madrid", registrationId = "push-1",
        type = type, propertyType = "Viviendas", operationType = "Alquiler", zones = listOf("M00000000028079"),
        isImmediate = false, sendId = "S77", newPropertiesCounter = 4, newAdsCounter = 3, recommendedAdsCounter = 2, sendType = 1
    )

    @Test
    fun alertBecomesTheSearchItWasSavedFrom() {
        // Sets filter bits 2, 3 and 12 on a rental search, then passes it as both search and
        // oldSearch.
        val saved = Search("0.0100.F002.$madrid").apply { filter.set(2); filter.set(3); filter.set(12) }
        val search = alert("Android", saved.toString(), saved.toString()).getAsSearch()

        assertEquals("77", search.Id)
        assertEquals(Search.AlertType.ANDROID, search.type)
        assertEquals("Pisos en Madrid", search.title)
        assertEquals("Pisos en Madrid", search.location.name)
        assertEquals(listOf("M00000000028079"), search.zones)
        assertEquals("push-1", search.registeredDevice)
        assertFalse(search.isImmediate)
        assertEquals("S77", search.sendId)
        // Each counter is copied to the field of the same name.
        assertEquals(listOf(4, 3, 2, 1), listOf(search.newPropertiesCounter, search.newAdsCounter, search.recommendedAdsCounter, search.sendType))
        assertEquals("0100", search.operation)
        // Digit i of the tenth block of the old search is filter i + 1.
        assertEquals(listOf(2, 3, 12), generateSequence(search.filter.nextSetBit(0)) { search.filter.nextSetBit(it + 1).takeIf { b -> b >= 0 } }.toList())
        // The rebuilt search must print as the same string it was saved from.
        assertEquals(saved.toString(), search.toString())
        assertFalse(search.isON)
    }

    @Test
    fun alertTypeAndNewBuildFlagFollowTheServersValues() {
        val plain = Search("0.1000.F002.$madrid").toString()
        // "iPhone" is not an email type, so it still maps to ANDROID.
        assertEquals(Search.AlertType.ANDROID, alert("iPhone", plain, plain).getAsSearch().type)
        assertEquals(Search.AlertType.EMAIL, alert("email", plain, plain).getAsSearch().type)
        // A new-build search (F010-) is marked as such.
        assertTrue(alert("android", "0.1111.F010-F002.$madrid", plain).getAsSearch().isON)
    }

    @Test
    fun aCopiedSearchChangedLeavesTheSearchItWasCopiedFrom() {
        val search = Search("0.0100.F002.$madrid").apply { filter.set(2) }
        // The clone's filters are cleared and its location code changed. The assertions show the
        // original keeps bit 2 and its own code, so the clone shares neither object.
        search.clone().apply { filter.clear(); location.setCode("M00000000008019") }
        assertEquals(2, search.filter.nextSetBit(0))
        assertEquals("M00000000028079", search.location.getCode())
    }

    @Test
    fun initDataReadsLeadDatesAndKeepsAlertsSimilarsAndFavourites() {
        // The lead date has two fractional digits, ".12". It must still parse to the second.
        val response = GetInitDataResponse(
            userLeads = listOf(UserLeadResponse("100001", "p-enc", "301", "2025-03-04T10:20:30.12", "ANDROID_detalle", "Hola")),
            alertsPreview = listOf(AlertsPreview(5, "Pisos en Getafe", emptyList())),
            leadSimilars = LeadSimilars("100001", emptyList()),
            favorites = emptyList()
        )
        val data = response.toInitData()

        val lead = data.userLeads.single()
        assertEquals("100001", lead.adId)
        assertEquals("p-enc", lead.encryptedAdId)
        assertEquals("ANDROID_detalle", lead.origin)
        assertEquals("Hola", lead.comments)
        val created = Calendar.getInstance().apply { time = lead.created }
        // The fields are read with a default Calendar, so they are compared in the same time zone
        // used for parsing.
        assertEquals(listOf(2025, Calendar.MARCH, 4, 10, 20, 30), listOf(created.get(Calendar.YEAR), created.get(Calendar.MONTH),
            created.get(Calendar.DAY_OF_MONTH), created.get(Calendar.HOUR_OF_DAY), created.get(Calendar.MINUTE), created.get(Calendar.SECOND)))
        assertEquals(listOf(5L to "Pisos en Getafe"), data.alertsPreview.map { it.id to it.title })
        assertEquals("100001", data.leadSimilars.leadAdId)
        // No leads at all is an empty list.
        assertTrue(response.copy(userLeads = null).toInitData().userLeads.isEmpty())
    }

    @Test
    fun initDataGoesThroughJavaSerializationWithItsSimilarsAlertsAndFavourites() {
        val response = GetInitDataResponse(null, listOf(AlertsPreview(5, "Pisos en Getafe", emptyList())),
            LeadSimilars("100001", emptyList()), listOf(Favorite("1", "p-enc", "", mutableListOf("L1"))))
        // Writes the response into a byte array and reads it back. This only works if the response
        // and every object inside it are Serializable.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(response) } }.toByteArray()
        assertEquals(response, ObjectInputStream(bytes.inputStream()).readObject())
    }

    @Test
    fun profileKeepsEveryField() {
        // The same nine values are passed in and then compared in the same order.
        val info = UserInfoResponse("u-enc", 9001, "Lucía", "https://img/1.png", "lucia@correo.example", 0, "600111222", true, false)
            .toUserInfoResponse()
        assertEquals(listOf("u-enc", 9001, "Lucía", "https://img/1.png", "lucia@correo.example", 0, "600111222", true, false),
            listOf(info.encryptedUserId, info.userId, info.name, info.profileImageUrl, info.email, info.userType, info.phone,
                info.phoneValidated, info.emailValidated))
    }

    @Test
    fun notificationsAreViewedOnceViewedOrVisited() {
        val sent = Date(1_700_000_000_000)
        // Each notification gets the id "n" plus its status and the number 40 plus its status. For
        // status 1 these are "n1" and 41.
        fun notification(status: Int) = Notification("n$status", 40L + status, "Bajada de precio", "Tu favorito ha bajado", "https://img/p.png", sent, 2, status)
        val mapped = listOf(NotificationStatus.RECEIVED, NotificationStatus.VIEWED, NotificationStatus.VISITED)
            .map { notification(it.type) }.toModel()

        // RECEIVED maps to not viewed, while VIEWED and VISITED both map to viewed.
        assertEquals(listOf(false, true, true), mapped.map { it.isViewed })
        val first = mapped.first()
        // The mapped id is the number as text, "41", while the "n1" string becomes
        // trackingSupplierId. This also shows that RECEIVED has type 1.
        assertEquals("41", first.id)
        assertEquals("n1", first.trackingSupplierId)
        assertEquals(1, first.pushStatus)
        assertEquals("Bajada de precio", first.pushTitle)
        assertEquals("Tu favorito ha bajado", first.pushSubtitle)
        assertEquals("https://img/p.png", first.imageUrl)
        assertEquals(2, first.notificationType)
        assertEquals(sent, first.executionDate)
        // The send date fills both dates, and the date string is Date.toString() of it.
        assertEquals(sent, first.creationDate)
        assertEquals(sent.toString(), first.executionDateString)
    }
}
