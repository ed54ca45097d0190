/*
 * Holds a new property's owner data for kotlinx and Java serialization, with nullable fields for
 * the listing converter.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyOwner(
    var userId: Int? = null,
    var encryptedUserId: String? = null,
    val contactInfo: NewContactInfo? = null,
    var licenseId: Int = 0,
    // Names the listing converter sends.
    var ownerId: Int? = null,
    var accountId: String? = null,
    var leadId: String? = null,
    var ownerTypeId: Int? = null
): java.io.Serializable{
    /**
     * Positional copy in constructor order; contactInfo is shared by reference, and any new field
     * must be added here.
     */
    fun duplicate() = NewPropertyOwner(userId,encryptedUserId,contactInfo,licenseId,ownerId,accountId,leadId,ownerTypeId)
}
