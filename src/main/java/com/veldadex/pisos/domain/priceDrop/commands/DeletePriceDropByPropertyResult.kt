/*
 * A price-drop deletion ends as one of two singletons, Error or Ok, with no payload.
 */
package com.veldadex.pisos.domain.priceDrop.commands

sealed class DeletePriceDropByPropertyResult {
    object Error : DeletePriceDropByPropertyResult()

    object Ok : DeletePriceDropByPropertyResult()
}
