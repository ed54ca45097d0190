/*
 * Handles one Dexter permission request: when a rationale would be shown it continues without
 * showing one, and it ignores both grant and denial, so the result changes nothing here.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class SendContactWhatsAppActivityNotificationsPermissionListener : PermissionListener {
    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken,
    ) {
        // Continuing the token lets the request go on to the system prompt instead of stopping at
        // the rationale step.
        token.continuePermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) = Unit

    override fun onPermissionGranted(response: PermissionGrantedResponse) = Unit
}
