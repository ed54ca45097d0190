package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.PromotionOperation: a promotion's prices.
 */
data class Operation(
    @JvmField var prices: List<Price>? = null
) : Serializable
