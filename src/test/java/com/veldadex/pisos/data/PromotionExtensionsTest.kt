/*
 * Checks, without any server, how toOldPromotion turns a domain Promotion into the model the older
 * screens read. One fixed development is built by a helper, and only its prices change between
 * tests. The first test follows one priced development through each converted field. The second
 * shows that a missing price list and a zero price give two different literals.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.promotion.toOldPromotion
import com.veldadex.pisos.domain.Download
import com.veldadex.pisos.domain.Feature
import com.veldadex.pisos.domain.Multimedia
import com.veldadex.pisos.domain.Price
import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.PromotionLocation
import com.veldadex.pisos.domain.PromotionOperation
import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.domain.properties.PropertyProducts
import com.veldadex.pisos.domain.properties.Typology
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** data/promotion/PromotionExtensions.kt: a development in the domain model read by the old (Java) screens. */
@RunWith(RobolectricTestRunner::class)
class PromotionExtensionsTest {

    /**
     * There is no setUp here. Any global Koin context left after the test is still cleared, so it
     * cannot leak into the next test class.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Builds the same development each time, with only the operation's prices varying. It has one
     * photo with only its last two URLs set and one video whose urls are null. Its location has a
     * null latitude and a longitude of -3.87. Its PropertyProducts has a single true flag, the
     * second.
     */
    private fun promotion(prices: List<Price>?) = Promotion(
        "enc-p1", "501", "Residencial Las Lomas", "Boadilla", "Obra nueva", 80, 2,
        listOf(Typology("t1", "601", 310000, "Sale", 3, 2, 95, "Disponible", "Piso", "F001", "Hola")),
        listOf(
            Multimedia("photo", "own", null, "m1", null, "", 1, "ok",
                PropertyMultimediaUrls(null, null, null, null, null, "https://img/a.jpg", "https://img/a-wm.jpg"), null),
            Multimedia("video", "youtube", "https://video/v", "yt-7", "https://img/thumb.jpg", "", 2, "ok", null, null)
        ),
        listOf("https://video/v"), null, null,
        PromotionLocation("E28022", "true", "Calle Sol", "Boadilla del Monte", null, -3.87f, ""),
        listOf(Feature("NumHabitaciones", "text", "2", "2 hab.", "Habitaciones")),
        null, ContactInfo("Quiero información", "910000002"), "https://www.homes.example/obra-nueva/501/",
        PropertyProducts(null, true, false, false, false, false, false),
        PromotionOperation(prices), listOf(Download(1, "https://docs/memoria.pdf")), "600000002", null
    )

    @Test
    fun theOldPromotionKeepsItsPricesMediaAndTypologies() {
        // A single price of 310000.0 is enough to check how the price literal is formatted.
        val old = promotion(listOf(Price(310000.0, false, "€"))).toOldPromotion()

        assertEquals("enc-p1", old.id)
        // 310000.0 is written with dots every three digits and no decimals, followed by a space
        // and the currency.
        assertEquals("310.000 €", old.price)
        // The video item, whose urls are null, adds nothing to either image list.
        assertEquals(listOf("https://img/a.jpg"), old.images)
        assertEquals(listOf("https://img/a-wm.jpg"), old.imagesWithWaterMark)
        // Every item gets its video info: the id, thumbnail and url of the item.
        val video = old.multimedia[1]
        assertTrue(video.isVideo)
        assertEquals("yt-7", video.video.idVideo)
        assertEquals("https://img/thumb.jpg", video.video.videoThumbnailUrl)
        assertEquals("Disponible", old.typologies[0].state)
        // The typology price passes through unchanged as an Int.
        assertEquals(310000, old.typologies[0].price)
        assertEquals("2 hab.", old.features[0].textInfo)
        assertEquals("https://docs/memoria.pdf", old.downloads[0].url)
        // A missing coordinate becomes 0.
        assertEquals(0f, old.location.latitude)
        assertEquals(-3.87f, old.location.longitude)
        // The expected true value rests on the one true flag set in PropertyProducts.
        assertTrue(old.isExclusive)
    }

    @Test
    fun withoutPricesThePromotionAsksForThem() {
        // With no prices at all, the prices stay null rather than turning into an empty list.
        val old = promotion(null).toOldPromotion()

        assertNull(old.operations.prices)
        assertEquals("Solicitar", old.price)
        // A price list whose only value is 0 gives a different literal from a missing list.
        assertEquals("Precio a consultar", promotion(listOf(Price(0.0, false, "€"))).toOldPromotion().price)
    }
}
