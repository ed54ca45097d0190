/*
 * Callbacks marking the start and end of a location lookup.
 */
package com.veldadex.pisos.ui.activity

interface LocationUpdateListener {
    fun onStartFindLocationTaskComplete()
    fun onFindLocationTaskComplete(error: Boolean = false)
}
