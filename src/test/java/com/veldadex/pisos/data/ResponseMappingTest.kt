/*
 * Parses hand-written JSON bodies with a plain Gson instance and maps them with each response's
 * toModel, with no Koin, Robolectric or server. The tests cover alert listings, a contact reply,
 * the home start-up data and active features. Each test shows how absent or null fields come out:
 * as null lists, false, 0 or a dropped field. A shared helper writes an owner object in which only
 * the id and name are filled.
 */
package com.veldadex.pisos.data

import com.google.gson.Gson
import com.veldadex.pisos.data.alerts.AlertPropertiesResponse
import com.veldadex.pisos.data.contact.ContactPropertyResponse
import com.veldadex.pisos.data.contact.toModel
import com.veldadex.pisos.data.home.ActiveFeatureResponse
import com.veldadex.pisos.data.home.InitialDataResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules that turn API bodies (parsed with Gson, as the app's Retrofit converter does) into the
 * domain models of alerts, contacts and the home start-up.
 */
class ResponseMappingTest {

    /**
     * A default Gson with no adapters, so missing or null JSON fields reach toModel as they are.
     */
    private val gson = Gson()

    /**
     * Writes an owner object from an id, with the name derived from it and every other field null.
     */
    private fun owner(id: String) =
        """{"id":"$id","nonEncryptedId":"$id","name":"Inmobiliaria $id","logo":null,"stamp":null,"location":null,"phones":null,"products":null}"""

    @Test
    fun alertPropertiesMarkOnlyTheSimilarListingsOwnersAsVerified() {
        // The new listing has owner o1, the first similar listing has owner o2, and the second
        // similar listing has no owner. There is no loweredProperties key at all.
        val body = """{"title":"Pisos en Getafe","subtitle":"3 nuevos","total":3,
            "newProperties":[{"id":"n1","owner":${owner("o1")}}],
            "similarProperties":[{"id":"s1","owner":${owner("o2")}},{"id":"s2"}],
            "promotions":[]}"""

        val model = gson.fromJson(body, AlertPropertiesResponse::class.java).toModel()

        assertEquals("Pisos en Getafe", model.title)
        assertEquals(3, model.total)
        // The same owner shape is marked as not verified among the new listings.
        assertFalse(model.newProperties!!.single().owner!!.isVerified)
        // Among the similar listings, the owner is marked as verified.
        assertTrue(model.similarProperties!![0].owner!!.isVerified)
        assertEquals("o2", model.similarProperties!![0].owner!!.id)
        // A similar listing without owner keeps none.
        assertNull(model.similarProperties!![1].owner)
        // An absent list stays null rather than becoming empty.
        assertNull(model.loweredProperties)
    }

    @Test
    fun contactResponseCountsSimilarListingsAndDevelopmentsAndDropsTheResultText() {
        // The body has two similar listings and one similar development, plus a result text that
        // the model drops.
        val body = """{"result":"OK","similar":[{"id":"a"},{"id":"b"}],"similarPromotions":[{"id":"p"}],
            "isFavoriteSaved":true,"transactionId":"tx-1"}"""

        val model = gson.fromJson(body, ContactPropertyResponse::class.java).toModel()

        // The count adds listings and developments: 2 + 1 = 3.
        assertEquals(3, model.similarProperties)
        // The similar listings themselves are kept in their order.
        assertEquals(listOf("a", "b"), model.properties!!.map { it.id })
        assertEquals(1, model.promotions!!.size)
        assertTrue(model.isFavoriteSaved)
        assertEquals("tx-1", model.transactionId)
    }

    @Test
    fun initialDataKeepsFavouriteNewsFavouritesAndTheNotificationFlag() {
        val body = """{"favoriteNews":[{"id":"f1"}],
            "favorites":[{"id":"f1","adId":"ad1","operation":"Sale","contacted":true,"photo":"x.jpg"},{"id":"f2","adId":"ad2"}],
            "notificationNews":true}"""

        // The second favourite has no contacted or photo fields.
        val model = gson.fromJson(body, InitialDataResponse::class.java).toModel()

        assertEquals(listOf("f1"), model.favoriteNews!!.map { it.id })
        assertEquals(listOf("ad1", "ad2"), model.favorites!!.map { it.adId })
        assertTrue(model.favorites!![0].contacted)
        // A favourite without contacted maps to false.
        assertFalse(model.favorites!![1].contacted)
        assertEquals("x.jpg", model.favorites!![0].photo)
        assertTrue(model.notificationNews)
        // A body without the flag means no news.
        assertFalse(gson.fromJson("{}", InitialDataResponse::class.java).toModel().notificationNews)
    }

    @Test
    fun activeFeatureWithoutTestingFlagOrDefaultVariationGetsFalseAndZero() {
        // The first feature has null isTesting and defaultVariationId and no assigned variation.
        // The second feature sets all of them.
        val features = gson.fromJson(
            """[{"id":44,"name":"Listado","isTesting":null,"defaultVariationId":null},
                {"id":45,"isTesting":true,"defaultVariationId":96,"assignedVariation":{"id":97,"name":"B","trackingName":"listado_b"},"finishesOn":"2030-01-01"}]""",
            Array<ActiveFeatureResponse>::class.java
        ).map { it.toModel() }

        // A null isTesting maps to false.
        assertFalse(features[0].isTesting)
        // A null default variation maps to 0.
        assertEquals(0, features[0].defaultVariationId)
        assertNull(features[0].assignedVariation)
        assertTrue(features[1].isTesting)
        assertEquals(96, features[1].defaultVariationId)
        assertEquals(97, features[1].assignedVariation!!.id)
        assertEquals("listado_b", features[1].assignedVariation!!.trackingName)
        // finishesOn passes through as the text it was given.
        assertEquals("2030-01-01", features[1].finishesOn)
    }
}
