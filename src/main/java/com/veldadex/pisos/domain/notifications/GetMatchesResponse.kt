/*
 * Groups the previews returned for a matches request into seven lists, one per kind.
 */
package com.veldadex.pisos.domain.notifications

import com.veldadex.pisos.domain.classified.ClassifiedPreview
import java.io.Serializable

/**
 * Java serialization works only if the held lists and ClassifiedPreview objects are serializable
 * too.
 */
data class GetMatchesResponse(
    val newPropertyMatches: List<ClassifiedPreview>,
    val newPromotions: List<ClassifiedPreview>,
    val priceDroppedMatches: List<ClassifiedPreview>,
    val priceUpdatedMatches: List<ClassifiedPreview>,
    val similars: List<ClassifiedPreview>,
    val recommendeds: List<ClassifiedPreview>,
    val recommendedPromotions: List<ClassifiedPreview>
) : Serializable
