package com.veldadex.pisos.domain.locations

/**
 * inputModeId is the only required field; all others default to null.
 */
data class SearchAIRequest(

    //Query de busqueda
    var text: String? = null,

    //Codigo de idioma y region
    var culture:String? = null,

    //Modo de entrada y posicion actual
    var inputModeId: Int,
    var latitude: Double? = null,
    var longitude: Double? = null,

    //Ubicacion de busqueda anterior
    var lastSearchLocationId: String? = null
)
