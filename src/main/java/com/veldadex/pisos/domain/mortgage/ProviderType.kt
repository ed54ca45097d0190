/*
 * Defines four singleton provider kinds, each tagged with a distinct integer from 0 to 3.
 */
package com.veldadex.pisos.domain.mortgage

import java.io.Serializable

sealed class ProviderType(val value: Int) : Serializable
{
    object Undefined: ProviderType(0)
    object Api: ProviderType(1)
    object RedirectToUrl: ProviderType(2)
    object Database: ProviderType(3)
}
