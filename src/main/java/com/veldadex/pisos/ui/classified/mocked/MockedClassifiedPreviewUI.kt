package com.veldadex.pisos.ui.classified.mocked

import com.veldadex.pisos.ui.classified.dtos.ClassifiedContactInfoUI
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.dtos.DetailsUI
import com.veldadex.pisos.ui.classified.dtos.LegacyFeatureUI
import com.veldadex.pisos.ui.classified.dtos.MultimediaUI
import com.veldadex.pisos.ui.classified.dtos.OwnerContactInfoUI
import com.veldadex.pisos.ui.classified.dtos.OwnerLocationUI
import com.veldadex.pisos.ui.classified.dtos.OwnerProductsUI
import com.veldadex.pisos.ui.classified.dtos.OwnerUI
import com.veldadex.pisos.ui.classified.dtos.PriceUI
import com.veldadex.pisos.ui.classified.dtos.ProductsUI
import com.veldadex.pisos.ui.classified.dtos.SaveAlertInfoUI
import com.veldadex.pisos.ui.classified.dtos.TrackingInfoUI

/**
 * Fixed sample data for a classified preview. Because it is a top-level val, it is built once and
 * every reader shares the same instance. Several values are kept in step across fields: legacyIdAd
 * "523188" also appears as the second part of faId, in shareLink and in the logo file name.
 * conceptList in saveAlertInfo equals trackingInfo.reference. The same phone number fills
 * owner.info, contactPhone and ownerPhone. priceLabel "548.000 €" is the formatted listPrice
 * 548000.0, not totalPrice 535000.0, so the two prices can be told apart on screen.
 * categoryHighlights and features carry the same five names in a different order. multimedia holds
 * six entries that all share one URL. They differ only in type (1, 2, 3) and mediaId, and mediaId
 * repeats within type 1, so consumers of this sample must not treat mediaId as unique. Keep these
 * matches when editing, or the shared values will no longer agree.
 */
val mockedClassifiedPreviewUI = ClassifiedPreviewUI(
    trackingCode = "01F0FEEA63D3901BE336A215432BF5E4231C742A24014FA4",
    faId = "50848454141,523188",
    owner = OwnerUI(
        ownerId = "CEF3EF65B6574603",
        adCode = "1986454",
        ownerName = "DEMO AGENCY",
        logo = "https://images.example/prof/logos/Logo_523188_20210608113351.jpg",
        contactInfo = OwnerLocationUI(
            address = "Calle Ficticia, 1"
        ),
        cui = "",
        info = OwnerContactInfoUI(
            isActive = true,
            phone = "600000000"
        ),
        products = OwnerProductsUI(
            gallery = true,
            highlight = false,
            premium = false,
            premiumPlus = false
        )
    ),
    price = PriceUI(
        priceLabel = "548.000 €",
        totalPrice = 535000.0,
        listPrice = 548000.0,
        offerType = 1,
        showPricePerSquareMeter = true,
        showPriceMessage = true
    ),
    details = DetailsUI(
        area = 3,
        bedrooms = 2,
        buildArea = 100,
        serviceDescriptor = "1",
        kindOfProperty = 1
    ),
    categoryHighlights = listOf(
        "Ascensor",
        "Calefacción",
        "Terraza",
        "Trastero",
        "Aire acondicionado"
    ),
    title = "Piso en calle del Espíritu Santo",
    zoneText = "Universidad-Malasaña (Distrito Centro. Madrid Capital)",
    contactInfo = ClassifiedContactInfoUI(
        contactInfoText = "Estoy interesado/a en su Piso de 80 m², 2 habitaciones y 548.000€ en Universidad-Malasaña (Distrito Centro. Madrid Capital).",
        contactPhone = "600000000",
        ownerPhone = "600000000",
        whatsapp = "1",
        whatsappSaveAlert = "0",
        legacyIdAd = "523188"
    ),
    isComercial = true,
    isSuperComercial = true,
    saveAlertInfo = SaveAlertInfoUI(
        conceptList = "P28/M28079/G2807901",
        conceptListType = "Sale",
        rangeListType = 1
    ),
    trackingInfo = TrackingInfoUI(
        key = "Piso",
        reference = "P28/M28079/G2807901",
        rangeType = "Venta",
        totalImages = 1
    ),
    multimedia = listOf(
        MultimediaUI(
            type = 1,
            mediaId = 1,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            type = 1,
            mediaId = 1,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            type = 1,
            mediaId = 1,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            type = 1,
            mediaId = 2,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            type = 2,
            mediaId = 1,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            type = 3,
            mediaId = 1,
            legacyOrigin = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
    ),
    bundleId = 1,
    products = listOf(
        ProductsUI(
            id = 1,
            name = "Destacado"
        ), ProductsUI(
            id = 2,
            name = "Premium"
        ), ProductsUI(
            id = 3,
            name = "Premium Plus"
        )
    ),
    features = listOf(
        LegacyFeatureUI(
            name = "Terraza",
            featureGroup = "Terraza"
        ),
        LegacyFeatureUI(
            name = "Ascensor",
            featureGroup = "Ascensor"
        ),
        LegacyFeatureUI(
            name = "Calefacción",
            featureGroup = "Calefacción"
        ),
        LegacyFeatureUI(
            name = "Aire acondicionado",
            featureGroup = "Aire acondicionado"
        ),
        LegacyFeatureUI(
            name = "Trastero",
            featureGroup = "Trastero"
        ),
    ),
    packLabel = "Super Tag",
    shareLink = "https://www.listings.example/comprar/piso-universidad_malasana-523188_1_1_523188/"
)
