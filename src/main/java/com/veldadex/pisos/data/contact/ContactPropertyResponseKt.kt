/*
 * Converts the network contact reply into the domain ContactResponse, keeping the lists, combined
 * count, favourite flag and transaction id but not result.
 */
@file:JvmName("ContactPropertyResponseKt")

package com.veldadex.pisos.data.contact

import com.veldadex.pisos.domain.contact.ContactResponse

fun ContactPropertyResponse.toModel(): ContactResponse =
    ContactResponse(
        this.properties,
        this.promotions,
        this.similarProperties,
        this.isFavoriteSaved,
        this.transactionId
    )
