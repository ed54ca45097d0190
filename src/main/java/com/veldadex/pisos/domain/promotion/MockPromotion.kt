/*
 * Builds a fixed sample Promotion from placeholder values, with each nested object made by its own
 * private factory. Only getMockedPromotion is public. Every call builds new objects rather than
 * returning a shared instance. Phone fields reuse one placeholder number.
 */
package com.veldadex.pisos.domain.promotion

import com.veldadex.pisos.domain.Promotion
import com.veldadex.pisos.domain.PromotionLocation
import com.veldadex.pisos.domain.PromotionOperation
import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.Location
import com.veldadex.pisos.domain.properties.OpenHouse
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.Phones
import com.veldadex.pisos.domain.properties.Products
import com.veldadex.pisos.domain.properties.PropertyProducts

private fun getMockedContactInfo() = ContactInfo("message", "+34600000000")

private fun getMockedLocation() = Location("08750", "address", "city")

private fun getMockedOpenHouse() = OpenHouse("productTitle", listOf())

/**
 * The Owner nests a Location and Phones from the other factories. Its address is left null and its
 * Products feature is disabled.
 */
private fun getMockedOwner() = Owner(
    id = "1",
    license = "license",
    licenseCU = "1",
    name = "name",
    location = getMockedLocation(),
    webName = "webName",
    web = "web",
    mapUrl = "mapUrl",
    logo = "logo",
    stamp = "stamp",
    needsQualification = true,
    without_flags = false,
    email = "email",
    phones = getMockedPhones(),
    is_imasd = true,
    call_from_crm = true,
    hide_external_owner = true,
    rcs_enabled = true,
    rcs_visible = false,
    address = null,
    products = Products(enabled = false)
)

private fun getMockedPhones() = Phones("+34600000000", "+34600000000")

/**
 * All list fields stay empty, and the operations hold no folders, so the sample has no list
 * content. id and encryptedPromotionId share the value 1234.
 */
fun getMockedPromotion() = Promotion(
    id = "1234",
    encryptedPromotionId = "1234",
    title = "Title",
    subTitle = "Subtitle",
    subTitleNew = "Description lorem ipsum",
    area = 80,
    propertiesCount = 3,
    contactTypes = listOf(),
    covers = listOf(),
    covers_attached = listOf(),
    labels = listOf(),
    labels_raw = listOf(),
    location = getMockedPromotionLocation(),
    rcs = listOf(),
    owner = getMockedOwner(),
    contactInfo = getMockedContactInfo(),
    website = "https://www.homes.example/",
    products = getMockedPropertyProducts(),
    operations = getMockedPromotionOperations(),
    urls = listOf(),
    phone = "+34600000000",
    openHouse = getMockedOpenHouse(),
)

/**
 * Coordinates are Float literals, so only about seven significant digits survive.
 */
private fun getMockedPromotionLocation() = PromotionLocation(
    id = "1",
    geo = "geo",
    address = "address",
    name = "name",
    longitude = 2.2324233f,
    latitude = 41.232323f,
    mapUrl = "https://www.google.com/maps"
)

private fun getMockedPromotionOperations() = PromotionOperation(folders = listOf())

/**
 * Exclusive, automatic update and rcs are switched on; the analytics, favorite and responseOrder
 * flags are off.
 */
private fun getMockedPropertyProducts() = PropertyProducts(
    exclusiveText = "exclusiveText",
    exclusive = true,
    automatic_update = true,
    rcs = true,
    sendGoogleAnalytics = false,
    favorite = false,
    responseOrder = false,
)
