/*
 * Holds an alert's id, optional title and the ad previews shown for it; it is Java-serializable.
 */
package com.veldadex.pisos.domain.alerts

import com.veldadex.pisos.domain.properties.AdPreview

data class AlertsPreview(val id: Long, val title: String?, val adPreview: List<AdPreview>) : java.io.Serializable
