/*
 * Pairs a lead's ad id with previews of similar ads, serializable together.
 */
package com.veldadex.pisos.domain.leads

import com.veldadex.pisos.domain.properties.AdPreview

data class LeadSimilars(
    val leadAdId: String,
    val similars: List<AdPreview>
) : java.io.Serializable
