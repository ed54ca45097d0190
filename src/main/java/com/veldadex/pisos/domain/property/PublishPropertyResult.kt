/*
 * Models three outcomes: Ok carries a PublishPropertyResponse, while Error and Unauthorized carry
 * no data, so a when over them needs no else.
 */
package com.veldadex.pisos.domain.property

sealed class PublishPropertyResult {
    data class Ok(val PublishPropertyResponse: PublishPropertyResponse): PublishPropertyResult()
    object Error: PublishPropertyResult()
    object Unauthorized: PublishPropertyResult()
}
