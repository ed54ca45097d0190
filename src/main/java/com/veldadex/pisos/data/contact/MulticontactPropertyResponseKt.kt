/*
 * Converts the multi-contact network reply into the domain MulticontactResponse, passing the
 * possibly null transaction id through unchanged.
 */
@file:JvmName("MulticontactPropertyResponseKt")

package com.veldadex.pisos.data.contact

import com.veldadex.pisos.domain.contact.MulticontactResponse

fun MulticontactPropertyResponse.toModel(): MulticontactResponse =
    MulticontactResponse(
        transactionId
    )
