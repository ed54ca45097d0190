/*
 * Declares the analytics events the app reports: onboarding, login, registration, contacts,
 * confirmed saved searches, and listing views, saves and shares; subclasses decide where each
 * event is sent.
 */
package com.veldadex.pisos.domain.tracking

import com.veldadex.pisos.domain.contact.ContactModel

abstract class EventTracker {

    abstract fun trackOnboardingCompleted()

    abstract fun trackLogin(provider: String)

    abstract fun trackRegister(provider: String)

    abstract fun trackContact(
        channel: ContactChannel,
        contactModel: ContactModel?,
        origin: String,
        transactionId: String?
    )

    abstract fun trackSaveSearchConfirmed(info: SavedSearchTrackingInfo)

    /**
     * The model is nullable, so implementations must cope with a listing viewed without contact
     * data.
     */
    abstract fun trackListingViewed(contactModel: ContactModel?)

    abstract fun trackListingSaved(
        propertyId: String?,
        type: String,
        subtype: String
    )

    abstract fun trackListingShared(contactModel: ContactModel?, method: String)
}
