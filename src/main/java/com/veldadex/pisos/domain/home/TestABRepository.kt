package com.veldadex.pisos.domain.home

interface TestABRepository {
    /**
     * The A/B tests running now with the variation given to this device; empty when the call
     * fails.
     */
    suspend fun getActiveFeatures(): List<ActiveFeature>
}
