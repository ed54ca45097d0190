/*
 * Converts the specialist listing model and its parts into the general Property model, with one
 * extension function for each source type. toProperty is the entry point and reaches the other
 * converters through safe calls, so a missing location, operation, owner or other part stays null.
 * Nullable Boolean flags are compared with == true, so null counts as false. Fields the specialist
 * source lacks are filled with empty strings, null or false.
 */
package com.veldadex.pisos.data.property

import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.OpenHouse
import com.veldadex.pisos.domain.properties.Operation
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.Phones
import com.veldadex.pisos.domain.properties.Products
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.domain.properties.PropertyFeature
import com.veldadex.pisos.domain.properties.PropertyFeatures
import com.veldadex.pisos.domain.properties.PropertyLocation
import com.veldadex.pisos.domain.properties.PropertyMultimedia
import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import com.veldadex.pisos.domain.properties.PropertyPrice
import com.veldadex.pisos.domain.properties.PropertyProducts
import com.veldadex.pisos.domain.properties.PropertyType
import com.veldadex.pisos.domain.properties.SpecialistContactInfo
import com.veldadex.pisos.domain.properties.SpecialistOpenHouse
import com.veldadex.pisos.domain.properties.SpecialistOperation
import com.veldadex.pisos.domain.properties.SpecialistOwner
import com.veldadex.pisos.domain.properties.SpecialistProperty
import com.veldadex.pisos.domain.properties.SpecialistPropertyFeature
import com.veldadex.pisos.domain.properties.SpecialistPropertyLocation
import com.veldadex.pisos.domain.properties.SpecialistPropertyMultimedia
import com.veldadex.pisos.domain.properties.SpecialistPropertyPrice
import com.veldadex.pisos.domain.properties.SpecialistPropertyProducts

import java.util.Objects

/**
 * Arguments are passed by position, so their order must match the Property constructor exactly.
 * Only specialist is named, and it marks the result as a specialist listing. The PropertyType is
 * rebuilt from propertyTypeId alone, with its four strings left empty.
 */
fun SpecialistProperty.toProperty(): Property =
	Property(
		id,
		"",
		"",
		title,
		toBrandNew == true,
		subTitle,
		"",
		location?.toLocation(),
		url,
		contactInfo?.toContactInfo(),
		operation?.toOperation(),
		products?.toPropertyProducts(),
		multimedia?.map { it.toPropertyMultimedia() },
		null,
		null,
		null,
		orderDate,
		"",
		null,
		null,
		null,
		PropertyType(propertyTypeId, "", "", "", ""),
		owner?.toOwner(),
		// Features are grouped by block: blocks 1, 2 and 3 fill their own sections, the rest stay empty.
		PropertyFeatures(
			emptyList<PropertyFeature>() as? ArrayList<PropertyFeature>,
			features?.filter { it.block == 1 }?.map { it.toPropertyFeature() }
				?.takeIf { Objects.nonNull(it) }?.let { ArrayList(it) },
			features?.filter { it.block == 2 }?.map { it.toPropertyFeature() }
				?.takeIf { Objects.nonNull(it) }?.let { ArrayList(it) },
			emptyList(),
			emptyList<PropertyFeature>() as? ArrayList<PropertyFeature>,
			features?.filter { it.block == 3 }?.map { it.toPropertyFeature() }
				?.takeIf { Objects.nonNull(it) }?.let { ArrayList(it) },
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList(),
			emptyList()
		),
		nonEncryptedId,
		whatsAppNumber,
		openHouse?.toOpenHouse(),
		null,
		null,
		false,
		specialist = true
	)

/**
 * Copies label, value and the two text fields, and leaves the second slot empty.
 */
private fun SpecialistPropertyFeature.toPropertyFeature(): PropertyFeature =
	PropertyFeature(label, "", value, textInfo, textLabel)

/**
 * The source url appears twice, once as the item url and once as the sixth PropertyMultimediaUrls
 * entry. Every other URL entry is empty and the numeric field is 0.
 */
private fun SpecialistPropertyMultimedia.toPropertyMultimedia(): PropertyMultimedia =
	PropertyMultimedia(
		type, provider, id, url, 0, null,
		PropertyMultimediaUrls("", "", "", "", "", url, "")
	)

/**
 * Only id and geoAnalyticsId carry over, and the six other location fields are null.
 */
private fun SpecialistPropertyLocation.toLocation(): PropertyLocation =
	PropertyLocation(
		id,
		geoAnalyticsId,
		null,
		null,
		null,
		null,
		null,
		null
	)

/**
 * isTemporaryRental fills two Boolean slots, so either null or false gives false in both. A null
 * price list stays null rather than becoming an empty ArrayList.
 */
fun SpecialistOperation.toOperation(): Operation =
	Operation(
		id,
		type,
		isTemporaryRental == true,
		isTemporaryRental == true,
		false,
		prices?.map { it.toPropertyPrice() }?.let { ArrayList(it) }
	)

/**
 * Copies each price with its fourth argument fixed to false.
 */
private fun SpecialistPropertyPrice.toPropertyPrice() =
	PropertyPrice(
		type, value,
		currency,
		false, previousValue, showPreviousValue
	)

fun SpecialistContactInfo.toContactInfo(): ContactInfo =
	ContactInfo(message, phone)

fun SpecialistOpenHouse.toOpenHouse(): OpenHouse =
	OpenHouse(productTitle, null)

/**
 * exclusiveText is copied as is. isExclusive, ishighlighted and showLogo each become true only
 * when the source value is true.
 */
fun SpecialistPropertyProducts.toPropertyProducts(): PropertyProducts =
	PropertyProducts(
		exclusiveText,
		isExclusive == true,
		ishighlighted == true,
		showLogo == true,
		isTop == false,
		isNewHighlighted == false,
		isPremium == false
	)



/**
 * The first combined flag is true if any of isProfessional, isSpecialist or isONSpecialist is
 * true. For example, a professional with null specialist flags gets true there, while the two
 * flags after it stay false.
 */
fun SpecialistOwner.toOwner(): Owner =
	Owner(
		license.toString(),
		id,
		nonEncryptedId,
		name,
		null,
		null,
		null,
		null,
		logo,
		null,
		showPhone,
		false,
		null,
		Phones(phone, null),
		isProfessional == true || isSpecialist == true || isONSpecialist == true,
		isSpecialist == true,
		isONSpecialist == true,
		showPhoneAfterContact == true,
		false,
		null,
		Products(false)
	)
