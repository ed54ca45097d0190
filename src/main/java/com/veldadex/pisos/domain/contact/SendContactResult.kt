/*
 * Contact-send outcome: Ok pairs the response with the request that was sent, while Error,
 * Specialist and BlackList carry no data.
 */
package com.veldadex.pisos.domain.contact

sealed class SendContactResult {
    data class Ok(val contactResponse: ContactResponse, val contactRequest: ContactPropertyRequest) : SendContactResult()
    object Error : SendContactResult()
    object Specialist : SendContactResult()
    object BlackList : SendContactResult()
}
