/*
 * Reports a screen view to Adobe Mobile Core, using screenClass as the state name and attaching a
 * fixed set of context values. screenName and contentGroup are not sent.
 */
package com.veldadex.pisos.ui.tracking

import com.adobe.marketing.mobile.MobileCore
import com.veldadex.pisos.domain.tracking.ScreenTracker

class AdobeScreenTracker: ScreenTracker() {
    override fun trackScreenView(screenClass: String, screenName: String, contentGroup: String?) {
        MobileCore.trackState(
            screenClass,
            mapOf(
                "sistemaPublicacion" to "app-and",
                "plataformaContenido" to "app-and",
                "prop9" to "app-and",
                "nombreActivo" to "pisos",
                "pantallaVistaSC" to "1",
                "prop72" to "pisos"
            )
        )
    }

}
