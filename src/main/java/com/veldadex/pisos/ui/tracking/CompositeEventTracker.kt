/*
 * Passes every event tracking call on to each EventTracker given to the constructor, in argument
 * order, so several back ends can be driven through one instance. It keeps no state besides that
 * array, and each override calls the same method on each tracker with the arguments unchanged.
 */
package com.veldadex.pisos.ui.tracking

import com.veldadex.pisos.domain.contact.ContactModel
import com.veldadex.pisos.domain.tracking.ContactChannel
import com.veldadex.pisos.domain.tracking.EventTracker
import com.veldadex.pisos.domain.tracking.SavedSearchTrackingInfo

/**
 * With zero trackers every call does nothing; for CompositeEventTracker(a, b), a is called before
 * b, and if a throws, the exception leaves forEach and b is not reached.
 */
class CompositeEventTracker(private vararg val trackers: EventTracker) : EventTracker() {

    override fun trackContact(channel: ContactChannel, contactModel: ContactModel?, origin: String, transactionId: String?) {
        trackers.forEach { it.trackContact(channel, contactModel, origin, transactionId) }
    }

    override fun trackListingSaved(propertyId: String?, type: String, subtype: String) {
        trackers.forEach { it.trackListingSaved(propertyId, type, subtype) }
    }
    override fun trackListingShared(contactModel: ContactModel?, method: String) {
        trackers.forEach { it.trackListingShared(contactModel, method) }
    }

    override fun trackListingViewed(contactModel: ContactModel?) {
        trackers.forEach { it.trackListingViewed(contactModel) }
    }

    override fun trackLogin(provider: String) {
        trackers.forEach { it.trackLogin(provider) }
    }

    override fun trackOnboardingCompleted() {
        trackers.forEach { it.trackOnboardingCompleted() }
    }

    override fun trackRegister(provider: String) {
        trackers.forEach { it.trackRegister(provider) }
    }

    override fun trackSaveSearchConfirmed(info : SavedSearchTrackingInfo) {
        trackers.forEach { it.trackSaveSearchConfirmed(info) }
    }
}
