/*
 * Immutable summary of one classified listing, bundling owner, price, details, contact, alert,
 * tracking and media values into a single object.
 */
package com.veldadex.pisos.domain.classified

/**
 * A null products or legacyFeatures list stays distinct from an empty one, unlike features and
 * multimedia.
 */
data class ClassifiedPreview(
    val id: String,
    val nonEncryptedId: String,
    val owner: Owner,
    val price: Price,
    val details: Details,
    val features: List<String>,
    val title: String,
    val subtitle: String,
    val classifiedContactInfo: ClassifiedContactInfo,
    val isTypology: Boolean,
    val isPromotion: Boolean,
    val saveAlertInfo: SaveAlertInfo,
    val trackingInfo: TrackingInfo,
    val multimedia: List<Multimedia>,
    val statusId: Int,
    val products: List<Products>?,
    val legacyFeatures: List<LegacyFeature>?,
    val tag: String?,
    val url: String?,
)
