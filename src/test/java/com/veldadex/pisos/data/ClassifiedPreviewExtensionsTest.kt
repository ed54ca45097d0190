/*
 * Checks how a ClassifiedPreview is mapped into a Property through toProperty and into a Promotion
 * through toPromotion. Each test builds one preview from the preview helper and changes only the
 * price, operation and status it needs, then reads the result through the same getters the listing
 * code uses. Every object is built in memory, so no server is involved. Koin is stopped after each
 * test so that a container left behind by a test does not carry over into the next one.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.property.ProductType
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getFloorName
import com.veldadex.pisos.data.property.getFormattedFloorName
import com.veldadex.pisos.data.property.getPrice
import com.veldadex.pisos.data.property.getPriceLiteral
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.data.property.getRoomsInt
import com.veldadex.pisos.data.property.toPromotion
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.domain.classified.ClassifiedContactInfo
import com.veldadex.pisos.domain.classified.ClassifiedPreview
import com.veldadex.pisos.domain.classified.Details
import com.veldadex.pisos.domain.classified.LegacyFeature
import com.veldadex.pisos.domain.classified.Multimedia
import com.veldadex.pisos.domain.classified.Owner
import com.veldadex.pisos.domain.classified.OwnerContactInfo
import com.veldadex.pisos.domain.classified.OwnerProducts
import com.veldadex.pisos.domain.classified.Price
import com.veldadex.pisos.domain.classified.Products
import com.veldadex.pisos.domain.classified.SaveAlertInfo
import com.veldadex.pisos.domain.classified.TrackingInfo
import com.veldadex.pisos.ui.PisosApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * An alert match arrives as a ClassifiedPreview; data/property/ClassifiedPreviewExtensions.kt turns
 * it into the Property (or Promotion) the listing cards read through PropertyExtensions.
 */
@RunWith(RobolectricTestRunner::class)
class ClassifiedPreviewExtensionsTest {

    /**
     * Runs after each test and clears the global Koin context, so the next test begins without the
     * previous test's definitions.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Builds the one preview used by every test. By default it is a temporary rental whose price
     * is shown and has dropped from 1350 to 1200, and whose statusId is 2. Its three multimedia
     * entries each end up in a different list: the first "own" entry becomes a photo, the youtube
     * entry becomes a video, and the type-5 entry becomes a plan.
     */
    private fun preview(
        price: Price = Price(1200.0, "1.200 €", 1350.0, 3, isVisible = true, isDropped = true),
        operation: String = "0100",
        operationType: Int = PisosApplication.OperationType.TEMPORARY_RENTAL.typeId,
        statusId: Int = 2
    ) = ClassifiedPreview(
        id = "enc-9",
        nonEncryptedId = "909",
        owner = Owner("o1", "77", "Fincas Centro", null, null, null, OwnerContactInfo(true, "910000000"),
            OwnerProducts(isProfessional = true, isSpecialist = false, isONSpecialist = true)),
        price = price,
        details = Details(rooms = 2, bathrooms = 1, surface = 70, floor = "3", garageSpaces = null),
        features = listOf(),
        title = "Piso en Chamberí",
        subtitle = "Madrid",
        classifiedContactInfo = ClassifiedContactInfo("Me interesa", "910000001", "600000000", "F001S001T001", null, "REF-9"),
        isTypology = false,
        isPromotion = false,
        saveAlertInfo = SaveAlertInfo("E28079", operation, operationType),
        trackingInfo = TrackingInfo("vivienda", "28079", "alquiler", 1),
        multimedia = listOf(
            Multimedia(1, 0, "own", "https://img/p1.jpg"),
            Multimedia(1, 2, "youtube", "https://video/v1"),
            Multimedia(5, 9, "own", "https://img/plan.jpg")
        ),
        statusId = statusId,
        products = listOf(Products(ProductType.EXCLUSIVE.type, "Exclusiva"), Products(ProductType.FEATURED.type, null)),
        legacyFeatures = listOf(LegacyFeature("Ascensor", "Con ascensor")),
        tag = "ab-1",
        url = "https://www.homes.example/piso/909/"
    )

    @Test
    fun aMatchBecomesAListingTheCardsRead() {
        // Uses the defaults, so the operation type is TEMPORARY_RENTAL and the price is visible
        // and dropped.
        val property = preview().toProperty()

        // Price: a temporary rental read through the monthly price, with its suffix.
        assertTrue(property.operation!!.temporaryRental)
        // For a temporary rental the price is read from the monthly entry, which is why its type
        // is "monthlyRental" and the suffix below is "/mes".
        assertEquals("monthlyRental", property.getPrice()!!.type)
        assertEquals("1.200 €", property.getPriceLiteral())
        assertEquals("/mes", property.getPriceSuffix())
        // The previous value comes from the third argument of Price, 1350.0, and is converted to a
        // Float.
        assertEquals(1350f, property.getPrice()!!.previousValue)
        // showPreviousPrice follows isDropped = true.
        assertTrue(property.getPrice()!!.showPreviousPrice)
        // Basics: rooms, baths and floor from the details.
        assertEquals(2, property.getRoomsInt())
        // bathsInt is a property, while rooms are read through the method getRoomsInt.
        assertEquals(1, property.bathsInt)
        assertEquals("3", property.getFloorName())
        assertEquals("3", property.getFormattedFloorName())
        // Status, reference, contact, products, owner and media.
        assertEquals("Active", property.state)
        assertEquals("REF-9", property.referenceId)
        assertEquals("Me interesa", property.contactInfo!!.message)
        // The WhatsApp number is taken from the third contact field, "600000000", and not from the
        // phone "910000001".
        assertEquals("600000000", property.whatsappNumber)
        assertEquals("Exclusiva", property.products!!.exclusiveText)
        assertTrue(property.products!!.isExclusive)
        assertTrue(property.owner!!.isONSpecialist)
        assertEquals(true, property.owner!!.showPhone)
        // Only the first entry stays in multimedia. The plan is also "own", but it is moved to
        // plans because of its type 5.
        assertEquals(listOf("https://img/p1.jpg"), property.multimedia!!.map { it.urls!!.apps })
        assertEquals(listOf("https://video/v1"), property.videos)
        assertEquals(listOf("https://img/plan.jpg"), property.plans)
        assertEquals("ab-1", property.ab)
        // The description of a legacy feature, not its name, becomes the textLabel under equipment
        // and installations.
        assertEquals("Con ascensor", property.features!!.equipmentAndInstallations!!.first().textLabel)
    }

    @Test
    fun hiddenPricesAndOtherStatesAreCarriedAsSuch() {
        // The price is hidden and has no formatted text and no previous value. The operation is a
        // sale and statusId is 1.
        val property = preview(
            price = Price(250000.0, null, null, 0, isVisible = false, isDropped = false),
            operation = "1000",
            operationType = PisosApplication.OperationType.SALE.typeId,
            statusId = 1
        ).toProperty()

        assertEquals("Sale", property.operation!!.type)
        assertFalse(property.operation!!.temporaryRental)
        assertTrue(property.getPrice()!!.hideValue)
        // With hideValue set, the literal text is "Precio a consultar" in place of the missing
        // formatted price.
        assertEquals("Precio a consultar", property.getPriceLiteral())
        assertEquals("", property.state)
    }

    @Test
    fun aDevelopmentMatchBecomesAPromotion() {
        // The same preview is used even though its isPromotion is false, so toPromotion maps the
        // fields regardless of that flag.
        val promotion = preview().toPromotion()

        assertEquals("enc-9", promotion.id)
        // surfaceFrom and roomsFrom are taken from the single values in Details, 70 and 2.
        assertEquals(70, promotion.surfaceFrom)
        assertEquals(2, promotion.roomsFrom)
        assertEquals("Me interesa", promotion.contactInfo!!.message)
        assertEquals("https://img/p1.jpg", promotion.multimedia!!.single().urls!!.apps)
        // In a promotion the floor is carried as a feature labelled "Planta", not as a field of
        // its own.
        assertEquals("3", promotion.features!!.first { it.label == "Planta" }.textInfo)
        // isExclusive comes from the EXCLUSIVE product, and isHighlighted comes from the FEATURED
        // product even though its text is null.
        assertTrue(promotion.isExclusive())
        assertTrue(promotion.isHighlighted())
    }
}
