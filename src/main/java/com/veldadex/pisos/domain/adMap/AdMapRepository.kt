/*
 * Domain contract for getting the map image URL of an ad.
 */
package com.veldadex.pisos.domain.adMap

interface AdMapRepository {

    suspend fun getUrlAdMap(params: AdMapDataParams): AdMapResult
}
