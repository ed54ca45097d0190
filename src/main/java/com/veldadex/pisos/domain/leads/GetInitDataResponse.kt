/*
 * Holds lead responses as a list and supports Java object serialization.
 */
package com.veldadex.pisos.domain.leads

data class GetInitDataResponse(
    val userLeads: List<UserLeadResponse>
) : java.io.Serializable
