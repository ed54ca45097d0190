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
 * every reader shares the same instance. Several values are kept in step across fields: referenceId
 * "523188" also appears as the second part of nonEncryptedId, in url and in the logo file name.
 * geoCode in saveAlertInfo equals trackingInfo.geoAnalyticsId. The same phone number fills
 * owner.contactInfo, classifiedContactInfo.phone and whatsApp. formattedPrice "548.000 €" is the
 * formatted previousAmount 548000.0, not amount 535000.0, so the two prices can be told apart on
 * screen. features and legacyFeatures carry the same five names in a different order. multimedia
 * holds six entries that all share one URL. They differ only in typeId (1, 2, 3) and subTypeId, and
 * subTypeId repeats within typeId 1, so consumers of this sample must not treat subTypeId as unique.
 * Keep these matches when editing, or the shared values will no longer agree.
 */
val mockedClassifiedPreviewUI = ClassifiedPreviewUI(
    id = "01F0FEEA63D3901BE336A215432BF5E4231C742A24014FA4",
    nonEncryptedId = "50848454141,523188",
    owner = OwnerUI(
        id = "CEF3EF65B6574603",
        nonEncryptedId = "1986454",
        name = "DEMO AGENCY",
        logo = "https://images.example/prof/logos/Logo_523188_20210608113351.jpg",
        location = OwnerLocationUI(
            address = "Calle Ficticia, 1"
        ),
        stamp = "",
        contactInfo = OwnerContactInfoUI(
            showPhone = true,
            phone = "600000000"
        ),
        ownerProducts = OwnerProductsUI(
            isProfessional = true,
            isSpecialist = false,
            isONSpecialist = false,
            showPhoneAfterContact = false
        )
    ),
    price = PriceUI(
        formattedPrice = "548.000 €",
        amount = 535000.0,
        previousAmount = 548000.0,
        periodicityTypeId = 1,
        isVisible = true,
        isDropped = true
    ),
    details = DetailsUI(
        rooms = 3,
        bathrooms = 2,
        surface = 100,
        floor = "1",
        garageSpaces = 1
    ),
    features = listOf(
        "Ascensor",
        "Calefacción",
        "Terraza",
        "Trastero",
        "Aire acondicionado"
    ),
    title = "Piso en calle del Espíritu Santo",
    subtitle = "Universidad-Malasaña (Distrito Centro. Madrid Capital)",
    classifiedContactInfo = ClassifiedContactInfoUI(
        message = "Estoy interesado/a en su Piso de 80 m², 2 habitaciones y 548.000€ en Universidad-Malasaña (Distrito Centro. Madrid Capital).",
        phone = "600000000",
        whatsApp = "600000000",
        classifiedTypeId = "1",
        promotionId = "0",
        referenceId = "523188"
    ),
    isTypology = true,
    isPromotion = true,
    saveAlertInfo = SaveAlertInfoUI(
        geoCode = "P28/M28079/G2807901",
        operationSerialized = "Sale",
        operationType = 1
    ),
    trackingInfo = TrackingInfoUI(
        familyType = "Piso",
        geoAnalyticsId = "P28/M28079/G2807901",
        operationName = "Venta",
        leadWeight = 1
    ),
    multimedia = listOf(
        MultimediaUI(
            typeId = 1,
            subTypeId = 1,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            typeId = 1,
            subTypeId = 1,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            typeId = 1,
            subTypeId = 1,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            typeId = 1,
            subTypeId = 2,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            typeId = 2,
            subTypeId = 1,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
        MultimediaUI(
            typeId = 3,
            subTypeId = 1,
            provider = "pisos.com",
            url = "https://images.example/apps/524350/43355546599.524350/524350_43355546599_12_20240418153453551.jpg"
        ),
    ),
    statusId = 1,
    products = listOf(
        ProductsUI(
            id = 1,
            label = "Destacado"
        ), ProductsUI(
            id = 2,
            label = "Premium"
        ), ProductsUI(
            id = 3,
            label = "Premium Plus"
        )
    ),
    legacyFeatures = listOf(
        LegacyFeatureUI(
            label = "Terraza",
            textLabel = "Terraza"
        ),
        LegacyFeatureUI(
            label = "Ascensor",
            textLabel = "Ascensor"
        ),
        LegacyFeatureUI(
            label = "Calefacción",
            textLabel = "Calefacción"
        ),
        LegacyFeatureUI(
            label = "Aire acondicionado",
            textLabel = "Aire acondicionado"
        ),
        LegacyFeatureUI(
            label = "Trastero",
            textLabel = "Trastero"
        ),
    ),
    tag = "Super Tag",
    url = "https://www.listings.example/comprar/piso-universidad_malasana-523188_1_1_523188/"
)
