/*
 * Sends analytics events to the Adjust SDK by implementing the EventTracker hooks. Each override
 * builds an AdjustEvent with a fixed token, attaches callback parameters and passes it to
 * Adjust.trackEvent. Listing events (viewed, shared, contact) share addListingParams, which
 * derives contract, availability, listing type and property type values from a ContactModel. The
 * saved-search event reuses the availability mapping but takes its property type from a kind code.
 * Login and register refresh the identity global parameters in AdjustGlobalParams before their
 * events are tracked.
 */
package com.veldadex.pisos.ui.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.tracking.ContactChannel
import com.veldadex.pisos.domain.tracking.EventTracker
import com.veldadex.pisos.domain.tracking.PropertyContract
import com.veldadex.pisos.domain.tracking.SavedSearchTrackingInfo
import com.veldadex.pisos.utils.removeAccents

/**
 * Holds no state, and every call creates a new event, so the methods can be called in any order.
 */
class AdjustEventTracker : EventTracker() {

    /**
     * Añade al evento los parámetros del inmueble para campañas de Facebook/TikTok
     */
    private fun addListingParams(event: AdjustEvent, contactModel: ContactModel?) {
        // These two content-type parameters are added even when contactModel is null, so every
        // listing event carries them.
        event.addCallbackParameter("tiktok_property_content_type", "product")
        event.addCallbackParameter("facebook_property_content_type", "home_listing")

        // With a null model only the two parameters above are sent, and nothing about the listing
        // is added.
        contactModel?.let { model ->
            // property_id
            model.id?.let { event.addCallbackParameter("property_id", it) }

            // property_contract
            val contract = PropertyContract.from(model)
            // Added for every non-null model, including when the contract is UNDEFINED, in which
            // case its adjustValue is sent.
            event.addCallbackParameter("property_contract", contract.adjustValue)

            // Parámetros para Facebook
            facebookAvailability(contract)?.let {
                // An UNDEFINED contract maps to null, so this key and the listing-type key are
                // left off the event.
                event.addCallbackParameter("facebook_property_availability", it)
            }

            facebookListingType(contract, model.isProfessional)?.let {
                // For example, an ALQUILER contract from a professional advertiser gives
                // "for_rent_by_agent".
                event.addCallbackParameter("facebook_property_listing_type", it)
            }

            facebookPropertyType(model.kindName)?.let {
                event.addCallbackParameter("facebook_property_type", it)
            }
        }
    }

    /**
     * Mapea contrato a facebook_property_availability
     * Valores: for_sale, for_rent, new_development
     */
    private fun facebookAvailability(contract: PropertyContract): String? = when (contract) {
        PropertyContract.VENTA -> "for_sale"
        PropertyContract.ALQUILER -> "for_rent"
        PropertyContract.OBRA_NUEVA -> "new_development"
        PropertyContract.UNDEFINED -> null
    }

    /**
     * Mapea contrato + tipo de anunciante a facebook_property_listing_type
     * Valores: for_sale_by_owner, for_rent_by_owner, new_development_by_owner,
     *          for_sale_by_agent, for_rent_by_agent, new_development_by_agent
     */
    private fun facebookListingType(contract: PropertyContract, isProfessional: Boolean): String? {
        // A non-professional advertiser gives the suffix "by_owner".
        val sellerType = if (isProfessional) "by_agent" else "by_owner"
        return when (contract) {
            PropertyContract.VENTA -> "for_sale_$sellerType"
            PropertyContract.ALQUILER -> "for_rent_$sellerType"
            PropertyContract.OBRA_NUEVA -> "new_development_$sellerType"
            PropertyContract.UNDEFINED -> null
        }
    }

    /**
     * Mapea tipo de inmueble (kindName) a facebook_property_type
     * Valores: apartment, house, land, manufactured, other
     */
    private fun facebookPropertyType(kindName: String?): String? {
        // A null or empty name omits the parameter, while any non-empty name that matches nothing
        // below yields "other".
        if (kindName.isNullOrEmpty()) return null
        // Lowercasing makes the substring checks case-insensitive, and the result also passes
        // through removeAccents before matching.
        val kind = kindName.lowercase().removeAccents()
        return when {
            // Checks run top to bottom and the first substring hit wins, so "casa apartamento"
            // maps to "apartment".
            kind.contains("apartamento") -> "apartment"
            kind.contains("atico") -> "apartment"
            kind.contains("casa") -> "house"
            kind.contains("villa") -> "house"
            kind.contains("terreno") -> "land"
            kind.contains("oficina") -> "manufactured"
            kind.contains("estudio") -> "manufactured"
            else -> "other"
        }
    }

    /**
     * Mapea tipo de inmueble desde código F00x (para Saved Search)
     */
    private fun facebookPropertyTypeFromKindCode(kindCode: String?): String? {
        if (kindCode.isNullOrEmpty()) return null
        return when {
            // The code is matched by substring. F005 is checked before F007, and every other
            // non-empty code gives "other".
            kindCode.contains("F005") -> "land"
            kindCode.contains("F007") -> "manufactured"
            else -> "other"
        }
    }

    override fun trackListingViewed(contactModel: ContactModel?) {
        // Each override pairs its own fixed token with a fresh event.
        val event = AdjustEvent("9j7pne")
        addListingParams(event, contactModel)
        Adjust.trackEvent(event)
    }

    override fun trackListingShared(contactModel: ContactModel?, method: String) {
        val event = AdjustEvent("aisqen")

        // Uses the same listing parameters as a viewed listing.
        addListingParams(event, contactModel)

        Adjust.trackEvent(event)
    }

    override fun trackListingSaved(propertyId: String?, type: String, subtype: String) {
        // Only the type "guardar" is tracked; every other type returns before an event is built.
        if (type != "guardar") return

        val event = AdjustEvent("u4iiw3")

        // property_id del inmueble guardado
        if (!propertyId.isNullOrEmpty()) {
            // A null or empty propertyId leaves this key off the event.
            event.addCallbackParameter("property_id", propertyId)
        }

        // Transformar parámetros para facebook (siempre 'home_listing') y tiktok (siempre 'product')
        event.addCallbackParameter("tiktok_property_content_type", "product")
        event.addCallbackParameter("facebook_property_content_type", "home_listing")

        Adjust.trackEvent(event)
    }

    override fun trackContact(
        channel: ContactChannel,
        contactModel: ContactModel?,
        origin: String,
        transactionId: String?
    ) {
        val event = AdjustEvent("76f59v")

        // Always sent, whether or not a model or transactionId is present.
        event.addCallbackParameter("contact_type", channel.adjustValue)
        // contact_id: prefijo + transactionId
        if (!transactionId.isNullOrEmpty()) {
            // The channel's prefix and the id are joined by a hyphen, so the id "abc" becomes
            // "<prefix>-abc".
            event.addCallbackParameter("contact_id", "${channel.contactIdPrefix}-$transactionId")
        }

        addListingParams(event, contactModel)

        Adjust.trackEvent(event)
    }

    override fun trackLogin(provider: String) {
        // The refresh runs first, so the global user_id and hashed email and phone parameters hold
        // the current user's values when this event is sent.
        AdjustGlobalParams.refreshIdentityParams()
        val event = AdjustEvent("nkr4p0")
        Adjust.trackEvent(event)
    }

    override fun trackRegister(provider: String) {
        AdjustGlobalParams.refreshIdentityParams()
        val event = AdjustEvent("nqned8")
        Adjust.trackEvent(event)
    }

    override fun trackOnboardingCompleted() {
        // Carries no parameters of its own beyond any global ones.
        val event = AdjustEvent("rrcu8m")
        Adjust.trackEvent(event)
    }

    override fun trackSaveSearchConfirmed(info: SavedSearchTrackingInfo) {
        val event = AdjustEvent("m1gdg1")

        // Saved-search keys use the plural "properties" prefix and the "product_group" content
        // type, unlike the single-listing keys in addListingParams.
        event.addCallbackParameter("facebook_properties_content_type", "home_listing")
        event.addCallbackParameter("tiktok_properties_content_type", "product_group")

        // facebook_properties_availability
        facebookAvailability(info.contract)?.let {
            event.addCallbackParameter("facebook_properties_availability", it)
        }

        // facebook_properties_type
        facebookPropertyTypeFromKindCode(info.kindCode)?.let {
            // The type comes from the kind code, not from kindName, so only land, manufactured or
            // other can result.
            event.addCallbackParameter("facebook_properties_type", it)
        }

        // criteo_properties_ids (max 3 IDs separated by comma)
        if (info.matchedPropertyIds.isNotEmpty()) {
            // With 7 matched IDs, criteo gets the first 3 and rtbhouse the first 5. With 2 IDs,
            // both get the same "id1,id2". With none, neither key is sent.
            val criteoIds = info.matchedPropertyIds.take(3).joinToString(",")
            event.addCallbackParameter("criteo_properties_ids", criteoIds)

            // rtbhouse_properties_ids (max 5 IDs separated by comma)
            val rtbhouseIds = info.matchedPropertyIds.take(5).joinToString(",")
            event.addCallbackParameter("rtbhouse_properties_ids", rtbhouseIds)
        }

        Adjust.trackEvent(event)
    }
}
