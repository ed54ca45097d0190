/*
 * Reports a screen view; contentGroup is "varios" when omitted.
 */
package com.veldadex.pisos.domain.tracking

abstract class ScreenTracker {

    abstract fun trackScreenView(
        screenClass: String,
        screenName: String,
        contentGroup: String? = "varios"
    )
}
