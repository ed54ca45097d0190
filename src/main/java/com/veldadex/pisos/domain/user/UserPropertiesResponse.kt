/*
 * Bundles a user's properties with contractable products as one java.io Serializable object.
 */
package com.veldadex.pisos.domain.user

import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import java.io.Serializable

data class UserPropertiesResponse (
    val properties: List<UserProperty>,
    val contractableProducts: List<ContractableProduct>
) : Serializable
