/*
 * Outcome of the contractable-products query: either the product list or an error.
 */
package com.veldadex.pisos.domain.appChannel.queries

import com.veldadex.pisos.domain.appChannel.models.ContractableProduct

sealed class GetContractableProductsResult{
    data class Ok(val getContractableProductsResponse: List<ContractableProduct>): GetContractableProductsResult()
    /**
     * A single shared instance that carries no failure detail.
     */
    object Error: GetContractableProductsResult()
}
