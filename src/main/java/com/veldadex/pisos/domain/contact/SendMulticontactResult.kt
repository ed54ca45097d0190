/*
 * Multi-contact outcome: Ok wraps the response, and Error carries no detail.
 */
package com.veldadex.pisos.domain.contact

sealed class SendMulticontactResult {
    data class Ok(val multicontactResponse: MulticontactResponse) : SendMulticontactResult()
    object Error : SendMulticontactResult()
}
