package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyOwner(
    var userId: Int?,
    var encryptedUserId: String?,
    val contactInfo: NewContactInfo?,
    var licenseId: Int
): java.io.Serializable{
    /**
     * Shallow copy: the new owner shares this owner's contactInfo object.
     */
    fun duplicate() = NewPropertyOwner(userId,encryptedUserId,contactInfo,licenseId)
}
