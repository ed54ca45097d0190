package com.veldadex.pisos.domain.alerts

/**
 * Every field has a default, so callers set only what they need: strings default to null, portalId
 * to 0, both flags to false.
 */
data class PriceDropRequest(
    @JvmField val email: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val propertyId: String? = null,
    @JvmField val userId: String? = null,
    @JvmField val suggestedPrice: String? = null,
    @JvmField val actualPrice: String? = null,
    @JvmField val deviceType: String? = null,
    @JvmField val sendEmailToOwner: Boolean = false,
    @JvmField val origin: String? = null,
    @JvmField val portalId: Int = 0,
    @JvmField val sendValidationEmail: Boolean = false,
    @JvmField val tokenPush: String? = null,
    @JvmField val deviceId: String? = null
) {
    /**
     * The price-drop form's names for the same fields: idAnunciante is the property id, price the
     * price asked for, precioActual the current price, hasLegalCheck the consent to be contacted
     * by the seller and sendEmailRegister the request for a validation e-mail.
     */
    constructor(
        idAnunciante: String?,
        price: String?,
        precioActual: String?,
        hasLegalCheck: Boolean,
        idPortal: Int,
        sendEmailRegister: Boolean,
        pushToken: String?,
        email: String?,
        phone: String?,
        userId: String?,
        deviceType: String?,
        origin: String?,
        deviceId: String?
    ) : this(
        email = email,
        phone = phone,
        propertyId = idAnunciante,
        userId = userId,
        suggestedPrice = price,
        actualPrice = precioActual,
        deviceType = deviceType,
        sendEmailToOwner = hasLegalCheck,
        origin = origin,
        portalId = idPortal,
        sendValidationEmail = sendEmailRegister,
        tokenPush = pushToken,
        deviceId = deviceId
    )
}
