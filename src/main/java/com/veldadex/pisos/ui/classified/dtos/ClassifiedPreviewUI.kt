package com.veldadex.pisos.ui.classified.dtos

/**
 * UI model for the data of the preview screen.
 */
data class ClassifiedPreviewUI(
    val id: String,
    val nonEncryptedId: String,
    val owner: OwnerUI,
    val price: PriceUI,
    val details: DetailsUI,
    val features: List<String>,
    val title: String,
    val subtitle: String,
    val classifiedContactInfo: ClassifiedContactInfoUI,
    val isTypology: Boolean,
    val isPromotion: Boolean,
    val saveAlertInfo: SaveAlertInfoUI,
    val trackingInfo: TrackingInfoUI,
    val multimedia: List<MultimediaUI>,
    val statusId: Int,
    val products: List<ProductsUI>?,
    val legacyFeatures: List<LegacyFeatureUI>?,
    val tag: String?,
    val url: String?,
)
