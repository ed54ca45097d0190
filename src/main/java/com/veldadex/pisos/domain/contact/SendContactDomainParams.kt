/*
 * Values needed to send one contact message: sender details, message text, context flags and
 * identifiers, where the nullable ones may be absent.
 */
package com.veldadex.pisos.domain.contact

data class SendContactDomainParams(
    val name: String,
    val mail: String,
    val phone: String,
    val body: String,
    val origin: String,
    val apiKey: String,
    val language: String,
    val searchSimilar: Boolean,
    val openHouseId: String,
    val deviceType: String,
    val nonEncryptedId: String?,
    val isPromotion: Boolean,
    val userId: String,
    val uuid: String,
    val token: String?,
    val zoneSpecialistId: String?,
    val search: String?,
    val userOriginName: String?,
    val sessionOriginName: String
)
