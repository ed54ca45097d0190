package com.veldadex.pisos.domain.activity

/**
 * Every field except eventProperties and id is required; those two have defaults. Only userId
 * may be null (logged out).
 */
data class RegisterActivityDataParams(
    val origin: String,
    val pageName: String,
    val sessionId: String,
    val ownerId: String,
    val reference: String,
    val userId: String?,
    val propertyId: String,
    var userOriginName: String,
    var userSessionOriginName: String,
    var eventProperties: Map<String, Any>? = null,
    val id: String = "00000000-0000-0000-0000-000000000000"
) {
    /**
     * The activity log's Spanish names for the same fields: funcion is the origin, categoria the
     * page, identificacionUsuario the device session, origen the classified id, idPiso the
     * reference, idPromocionMadre the owner, informacionAdicional the event properties and txId
     * the activity id.
     */
    constructor(
        informacionAdicional: Map<String, Any>?,
        funcion: String,
        categoria: String,
        identificacionUsuario: String,
        idPiso: String,
        idPromocionMadre: String,
        idUsuario: String?,
        origen: String,
        nombreOrigen: String,
        nombreOrigenSesion: String,
        txId: String
    ) : this(
        origin = funcion,
        pageName = categoria,
        sessionId = identificacionUsuario,
        ownerId = idPromocionMadre,
        reference = idPiso,
        userId = idUsuario,
        propertyId = origen,
        userOriginName = nombreOrigen,
        userSessionOriginName = nombreOrigenSesion,
        eventProperties = informacionAdicional,
        id = txId
    )
}
