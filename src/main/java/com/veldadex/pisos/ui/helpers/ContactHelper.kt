/*
 * Keeps contact data in the private preferences file "contact_prefs". The user's name, phone and
 * e-mail are strings, where null is stored as "" and a missing value reads as "". Each contacted
 * listing is a key "contacted_" plus its id, holding the time in seconds. saveSentContact updates
 * both after a sent contact. buildContactModel maps a property, promotion or favourite into a
 * ContactModel, using cleanPrice for the price.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import android.content.SharedPreferences
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.contact.ContactPropertyRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.utils.FormValidator
import com.veldadex.pisos.ui.v5.favorites.Favorite as FavoriteV5
import com.veldadex.pisos.ui.v5.properties.Property as PropertyV5

/**
 * The name, phone and e-mail the user last contacted with (the forms start with them), the
 * listings already contacted with the time, and the contact model of a listing.
 */
object ContactHelper {

    private const val PREFS_NAME = "contact_prefs"
    private const val KEY_NAME = "contacted_name"
    private const val KEY_PHONE = "contacted_phone"
    private const val KEY_EMAIL = "contacted_email"
    /**
     * Per-listing key; the listing "123" is stored under "contacted_123".
     */
    private const val PREFIX_CONTACTED = "contacted_"

    /**
     * Reopened on every access from the application context, so any screen reads the same values.
     */
    private fun preferences(): SharedPreferences =
        PisosApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The JvmName renames keep the property accessors from clashing with the explicit
     * getContactedName and setContactedName below on the JVM.
     */
    @get:JvmName("contactedNameValue")
    @set:JvmName("contactedNameValue")
    var contactedName: String
        get() = preferences().getString(KEY_NAME, "") ?: ""
        set(value) = preferences().edit().putString(KEY_NAME, value).apply()

    @JvmStatic
    fun getContactedName(): String = contactedName

    @JvmStatic
    fun setContactedName(name: String?) {
        // Null is stored as an empty string, so the getter never returns null.
        contactedName = name ?: ""
    }

    @get:JvmName("contactedPhoneValue")
    @set:JvmName("contactedPhoneValue")
    var contactedPhone: String
        get() = preferences().getString(KEY_PHONE, "") ?: ""
        set(value) = preferences().edit().putString(KEY_PHONE, value).apply()

    @JvmStatic
    fun getContactedPhone(): String = contactedPhone

    @JvmStatic
    fun setContactedPhone(phone: String?) {
        contactedPhone = phone ?: ""
    }

    @get:JvmName("contactedEmailValue")
    @set:JvmName("contactedEmailValue")
    var contactedEmail: String
        get() = preferences().getString(KEY_EMAIL, "") ?: ""
        set(value) = preferences().edit().putString(KEY_EMAIL, value).apply()

    @JvmStatic
    fun getContactedEmail(): String = contactedEmail

    @JvmStatic
    fun setContactedEmail(email: String?) {
        contactedEmail = email ?: ""
    }

    /**
     * True when the stored name, phone and e-mail pass the form rules, so a contact can be sent
     * without showing the form.
     */
    @JvmStatic
    val isValidContactInfo: Boolean
        get() = FormValidator.nameValidation(contactedName) == FormValidator.ValidationResult.VALID &&
            FormValidator.phoneValidation(contactedPhone) == FormValidator.ValidationResult.VALID &&
            FormValidator.emailValidation(contactedEmail) == FormValidator.ValidationResult.VALID

    /**
     * Marks the listing [nonEncryptedId] as contacted now, or forgets it.
     */
    @JvmStatic
    fun setContacted(nonEncryptedId: String?, contacted: Boolean) {
        // A null or empty id stores and removes nothing.
        if (nonEncryptedId.isNullOrEmpty()) return
        if (contacted) {
            // Stores whole seconds: 90500 ms since the epoch is stored as 90.
            preferences().edit().putLong(PREFIX_CONTACTED + nonEncryptedId, System.currentTimeMillis() / 1000).apply()
        } else {
            preferences().edit().remove(PREFIX_CONTACTED + nonEncryptedId).apply()
        }
    }

    /**
     * Only checks that the key exists, whatever its time.
     */
    @JvmStatic
    fun alreadyContacted(nonEncryptedId: String?): Boolean =
        !nonEncryptedId.isNullOrEmpty() && preferences().contains(PREFIX_CONTACTED + nonEncryptedId)

    /**
     * When the listing was contacted, in seconds since the epoch; 0 when it wasn't.
     */
    @JvmStatic
    fun getContactedTs(nonEncryptedId: String?): Long =
        if (nonEncryptedId.isNullOrEmpty()) 0L else preferences().getLong(PREFIX_CONTACTED + nonEncryptedId, 0L)

    /**
     * Keeps the sender's details of a contact that was sent and marks its listing as contacted.
     */
    @JvmStatic
    fun saveSentContact(request: ContactPropertyRequest) {
        // A null field keeps the stored value, while an empty string replaces it. The listing is
        // marked only when the request id is not null or empty.
        request.name?.let { contactedName = it }
        request.phone?.let { contactedPhone = it }
        request.email?.let { contactedEmail = it }
        setContacted(request.id, true)
    }

    /**
     * The contact model of the listing given: a property, a promotion or a favourite (the first
     * one that is not null).
     */
    @JvmStatic
    @JvmOverloads
    fun buildContactModel(
        property: PropertyV5? = null,
        promotion: Promotion? = null,
        favorite: FavoriteV5? = null,
        province: String? = null,
        openHouseId: String? = null
    ): ContactModel {
        // Province and open-house id are set in every case; with no property, promotion or
        // favourite, only those two are filled.
        val model = ContactModel()
        model.province = province
        model.openHouseId = openHouseId
        when {
            property != null -> {
                model.id = property.nonEncryptedId
                model.newHome = property.toBrandNew
                model.geoCode = property.geoCode
                model.geoAnalyticsId = property.location?.geoAnalyticsId
                model.kind = property.kindStr
                model.operation = property.getOperation()
                model.operationName = property.operationName
                model.operationSerialized = property.operationSerialized
                model.rooms = property.rooms
                model.price = cleanPrice(property.priceLiteral)
                model.surface = property.surface
                model.location = property.location?.id
                // A missing owner counts as professional.
                model.isProfessional = property.owner?.isProfessional ?: true
                model.ownerName = property.owner?.name
                model.ownerLogo = property.owner?.logo
            }
            promotion != null -> {
                model.id = promotion.nonEncryptedId
                model.isPromotion = true
                model.newHome = true
                model.promotionName = promotion.title
                model.geoCode = promotion.location?.id
                model.location = promotion.location?.id
                // Promotions always use operation "4" and are always professional, new-home
                // listings.
                model.operation = "4"
                model.isProfessional = true
                model.ownerName = promotion.owner?.name
                model.ownerLogo = promotion.owner?.logo
            }
            favorite != null -> {
                model.id = favorite.nonEncryptedAdId
                model.isPromotion = favorite.isNewDevelopment
                // A new development is a new home even when toBrandNew is false.
                model.newHome = favorite.toBrandNew || favorite.isNewDevelopment
                model.geoCode = favorite.location?.id
                model.location = favorite.location?.id
                model.kind = favorite.kindStr
                model.operationSerialized = favorite.operationSerialized
                model.price = cleanPrice(favorite.priceLiteral)
                // Rooms and surface come from the favourite's lower bounds, as strings.
                model.rooms = favorite.roomsFrom.toString()
                model.surface = favorite.surfaceFrom.toString()
                model.isProfessional = favorite.owner?.isProfessional ?: true
                model.ownerName = favorite.owner?.name
                model.ownerLogo = favorite.owner?.logo
            }
        }
        return model
    }

    /**
     * "1.200 €/mes" gives "1200".
     */
    private fun cleanPrice(priceLiteral: String?): String? = priceLiteral
        ?.replace("€", "")?.replace(" ", "")?.replace(".", "")
        ?.replace("/día", "")?.replace("/semana", "")?.replace("/mes", "")
}
