/*
 * Mortgage activity parameters with no nullable fields, so every value, including the newSession
 * flag, must be supplied.
 */
package com.veldadex.pisos.domain.activity

data class SaveMortgageActivityDomainParams (
    val origin: String,
    val pageName: String,
    val sessionId: String,
    val newSession: Boolean,
    val ownerId: String,
    val reference: String,
    val userId: String,
    val realEstateId: String
)
