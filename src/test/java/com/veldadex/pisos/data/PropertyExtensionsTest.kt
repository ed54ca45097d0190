/*
 * Checks the listing rules in PropertyExtensions on domain Property objects built by hand, with no
 * server. Two helpers build a price row and a PropertyFeatures whose basics list holds the given
 * features. Each test copies one base object to change a single input and compares the outputs.
 * The tests cover price literals and suffixes, operation codes, rooms, baths, floors, the new and
 * old model conversions, open-house dates and share links.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.data.property.addCampaignToShareUrl
import com.veldadex.pisos.data.property.bathsInt
import com.veldadex.pisos.data.property.getFloorName
import com.veldadex.pisos.data.property.getFormattedFloorName
import com.veldadex.pisos.data.property.getOperation
import com.veldadex.pisos.data.property.getOperationSerialized
import com.veldadex.pisos.data.property.getPrice
import com.veldadex.pisos.data.property.getPriceLiteral
import com.veldadex.pisos.data.property.getPriceSuffix
import com.veldadex.pisos.data.property.getRoomsInt
import com.veldadex.pisos.data.property.toNewProperty
import com.veldadex.pisos.data.property.toOldOpenHouseDate
import com.veldadex.pisos.data.property.toOldProperty
import com.veldadex.pisos.domain.properties.OpenHouseDate
import com.veldadex.pisos.domain.properties.Operation
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.properties.PropertyFeatures
import com.veldadex.pisos.domain.properties.PropertyLocation
import com.veldadex.pisos.domain.properties.PropertyMultimedia
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.domain.properties.PropertyPrice
import com.veldadex.pisos.domain.properties.PropertyProducts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The listing rules of data/property/PropertyExtensions.kt: prices, basics, the new and old models and dates. */
@RunWith(RobolectricTestRunner::class)
class PropertyExtensionsTest {

    /**
     * Only clears any global Koin context after each test, since nothing here needs one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Always uses the euro sign, with the remaining flags false and 0f, so only the type and the
     * value differ between rows.
     */
    private fun price(type: String, value: Int) = PropertyPrice(type, value, "€", false, 0f, false)

    /**
     * Puts the given features in the second of the fourteen lists, the one the rooms, baths and
     * floor rules read. Every other list starts empty, and tests set energy or price later through
     * copy.
     */
    private fun basics(vararg features: PropertyFeature) = PropertyFeatures(
        arrayListOf(), arrayListOf(*features), arrayListOf(), listOf(), arrayListOf(), arrayListOf(),
        listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf()
    )

    @Test
    fun salePricesAreGroupedWithDotsAndZeroAsksForThePrice() {
        // All Property arguments not named here keep their defaults.
        val sale = Property(id = "a1", operation = Operation("Sale", "Sale", false, false, false, arrayListOf(price("sale", 1250000))))
        // 1250000 is grouped in threes from the right: 1.250.000, then a space and the currency.
        assertEquals("1.250.000 €", sale.getPriceLiteral())
        // A sale has no suffix, unlike rentals.
        assertEquals("", sale.getPriceSuffix())
        assertEquals("1000", sale.getOperationSerialized())
        // A sale has two codes: a serialized one for searches and the one getOperation returns.
        assertEquals("4", sale.getOperation())

        // Only the price changes, and a 0 value gives the literal that asks for the price.
        val onRequest = sale.copy(operation = Operation("Sale", "Sale", false, false, false, arrayListOf(price("sale", 0))))
        assertEquals("Precio a consultar", onRequest.getPriceLiteral())
    }

    @Test
    fun temporaryRentalsShowTheirFirstPeriodPriceWithItsSuffix() {
        // The third Operation argument is temporaryRental, which the copy below turns off.
        val rental = Property(operation = Operation("ResidentialRental", "ResidentialRental", true, false, false,
            arrayListOf(price("rental", 900), price("dailyRental", 0), price("weeklyRental", 300))))

        // With a temporary rental, the daily price of 0 is passed over and the weekly 300 is
        // chosen, even though the plain rent of 900 comes first.
        assertEquals("weeklyRental", rental.getPrice()!!.type)
        // The rows show the literal (with its currency) then the suffix
        assertEquals("300 €/semana", rental.getPriceLiteral() + rental.getPriceSuffix())
        // A rental serializes its operation as 0100, where a sale gives 1000.
        assertEquals("0100", rental.getOperationSerialized())

        // Not temporary: the first price, and a plain rent is monthly.
        val longTerm = rental.copy(operation = rental.operation!!.copy(temporaryRental = false))
        // Once the rental is no longer temporary, the first price in the list is used, so 900 wins
        // over the weekly 300.
        assertEquals(900, longTerm.getPrice()!!.value)
        assertEquals("/mes", longTerm.getPriceSuffix())
    }

    @Test
    fun roomsBathsAndFloorComeFromTheBasics() {
        // Rooms, baths and floor are found by feature name inside the basics list.
        val flat = Property(features = basics(
            PropertyFeature("NumHabitaciones", "text", "3"),
            PropertyFeature("NumBanos", "text", "2"),
            PropertyFeature("Planta", "text", "2", textInfo = "2ª planta")
        ))
        assertEquals(3, flat.getRoomsInt())
        assertEquals(2, flat.bathsInt)
        // getFloorName returns the raw value, while the formatted name below uses textInfo.
        assertEquals("2", flat.getFloorName())
        assertEquals("2ª planta", flat.getFormattedFloorName())

        val plot = Property(features = basics())
        // When no room or bath feature is present, both give -1 rather than 0.
        assertEquals(-1, plot.getRoomsInt())
        assertEquals(-1, plot.bathsInt)
    }

    @Test
    fun theNewListingModelKeepsEmissionsApartFromConsumption() {
        // The emission feature is listed first, so the mapping must go by feature name, not by
        // position.
        val energy = arrayListOf(PropertyFeature("EnergiaEmisionesValor", "text", "20"), PropertyFeature("EnergiaConsumoValor", "text", "90"))

        // A null location still converts, and the certification comes only from the energy list.
        val certification = Property(description = "Piso", location = null, features = basics().copy(energy = energy),
            operation = Operation("Sale", "Sale", false, false, false, arrayListOf(price("sale", 250000)))).toNewProperty().certification!!

        assertEquals("90", certification.consumptionRate)
        assertEquals("20", certification.emissionRate)
    }

    @Test
    fun theNewListingModelKeepsThePreviousRentApartFromTheReferencePrice() {
        // The reference price and the previous rent are told apart by feature name.
        val prices = listOf(PropertyFeature("IndiceReferenciaPreciosVivienda", "text", "1290"), PropertyFeature("PrecioAlquilerAnterior", "text", "1350"))

        val index = Property(description = "Piso", location = null, features = basics().copy(price = prices),
            operation = Operation("ResidentialRental", "ResidentialRental", false, false, false, arrayListOf(price("rental", 1290)))).toNewProperty().rentalReferenceIndex!!

        // The text values become Floats, so "1290" is read as 1290f.
        assertEquals(1290f, index.referencePrice)
        assertEquals(1350f, index.previousPrice)
    }

    @Test
    fun theOldListingModelKeepsIdsPricesMediaAndOwnerFlags() {
        // The location's third argument "true" comes back as the old model's geopositionate. The
        // owner has only its ON specialist flag set.
        val property = Property(
            id = "enc-1",
            nonEncryptedId = "101",
            location = PropertyLocation("E1", "28079", "true", "Calle Mayor 1", "Madrid", 40.41f, -3.70f, ""),
            operation = Operation("Sale", "Sale", false, false, false, arrayListOf(price("sale", 250000))),
            products = PropertyProducts("Exclusiva", true, true, false, false, false, false),
            multimedia = listOf(PropertyMultimedia("photo", null, "m1", null, 1, null,
                PropertyMultimediaUrls(null, null, null, null, null, "https://img/1.jpg", null))),
            owner = Owner(id = "o1", nonEncryptedId = "7", name = "Inmobiliaria Sol", location = null, logo = null,
                stamp = null, phones = null, isSpecialist = false, isONSpecialist = true, products = null)
        )

        val old = property.toOldProperty()

        assertEquals("enc-1", old.encrypted_id)
        assertEquals("101", old.nonEncryptedId)
        assertEquals(250000, old.operation.pricesList[0].value)
        // The photo's sixth URL becomes the old model's apps URL.
        assertEquals("https://img/1.jpg", old.multimedia_items[0].urls.apps)
        assertTrue(old.products.ishighlighted)
        assertEquals("Exclusiva", old.products.exclusiveText)
        assertEquals("true", old.location.geopositionate)
        // The two specialist flags of the owner are kept apart rather than merged.
        assertFalse(old.owner.isSpecialist)
        assertTrue(old.owner.isONSpecialist)
    }

    @Test
    fun openHouseDatesAreReadAsUtcAndMissingTextsBecomeEmpty() {
        // The date text ends in Z and is read as UTC, so the stored millisecond value does not
        // depend on the device's time zone.
        val date = OpenHouseDate(null, null, null, 3, "2024-05-01T10:00:00Z", "10", "13").toOldOpenHouseDate()

        assertEquals(1714557600000L, date.date!!.time)
        // The null id becomes 0, and the null title becomes an empty string.
        assertEquals(0, date.id)
        assertEquals("", date.title)
        assertEquals("10", date.startHour)
    }

    @Test
    fun sharedUrlsCarryTheCampaign() {
        // The link already has a query, so the campaign parameters follow an ampersand. The source
        // and medium are fixed, and the campaign is the channel passed in.
        assertEquals(
            "https://www.homes.example/piso/1/?ref=x&utm_source=appAndroid&utm_medium=share_button&utm_campaign=whatsapp",
            addCampaignToShareUrl("https://www.homes.example/piso/1/?ref=x", "whatsapp")
        )
    }
}
