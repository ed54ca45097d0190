/*
 * Domain init data; leads default to an empty list when omitted.
 */
package com.veldadex.pisos.domain.leads

data class InitData(
    val userLeads: List<UserLead> = listOf(),
)
