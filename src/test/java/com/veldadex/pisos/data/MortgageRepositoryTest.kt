/*
 * Drives the mortgage flow end to end through use cases resolved from Koin, against an ApiStandIn
 * started before each test and stopped after it. Options and limits are read first. A provider is
 * then chosen for a price and contribution, and its id is fed into the lead. The stored lead is
 * read back through the store extension that MortgageRoutes declares. Each result is cast to its
 * Ok case, so an error result fails the test with a cast exception.
 */
package com.veldadex.pisos.data

import com.veldadex.pisos.domain.mortgage.GetMortgageLimit
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitDomainParams
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitResult
import com.veldadex.pisos.domain.mortgage.GetMortgageOptions
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsDomainParams
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsResult
import com.veldadex.pisos.domain.mortgage.GetMortgageProvider
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderResult
import com.veldadex.pisos.domain.mortgage.SendMortgageLead
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadDomainParams
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.MortgageRoutes
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** A mortgage request: the form's options and limits, the provider that covers it, and the lead it gets. */
@RunWith(RobolectricTestRunner::class)
class MortgageRepositoryTest {

    /**
     * Reassigned in setUp for every test and stopped in tearDown, so no test reuses another's
     * instance.
     */
    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        // startForApp returns the started instance, which the test keeps so it can read what the
        // server stored.
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        // Clears the global Koin context after the server stops, so the next test does not resolve
        // definitions left by this one.
        stopKoin()
    }

    /**
     * Looks up a definition by the reified class in the global Koin context, which fails when
     * nothing is started or nothing matches.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun aRequestFindsItsProviderAndLeavesALead() = runBlocking {
        val options = (koin<GetMortgageOptions>()(GetMortgageOptionsDomainParams("es")) as GetMortgageOptionsResult.Ok)
            .getMortgageOptionsResponse
        // The province id checked here is the one every later call in the test passes.
        assertEquals(3, options.providers!!.size)
        assertEquals("Madrid", options.provinces!!["P00000000000028"])

        val limits = (koin<GetMortgageLimit>()(GetMortgageLimitDomainParams("P00000000000028", "2", false)) as GetMortgageLimitResult.Ok)
            .getMortgageLimitResponse
        // The limit comes back as text, not as a number.
        assertEquals("30", limits.minContributionPercentatge)

        // 15 % of 300.000 € contributed: only a provider that finances 85 % covers it.
        val provider = (koin<GetMortgageProvider>()(GetMortgageProviderDataParams("1", "1", "P00000000000028", "300000", "15", "255000", false, false))
                as GetMortgageProviderResult.Ok).getMortgageProviderResponse
        // The provider returned here supplies the id passed straight into the lead below.
        assertEquals("Caja Levante", provider.name)

        // The lead carries the price and the contribution (45000 is 15 % of 300000) but no loan
        // amount of its own.
        val sent = koin<SendMortgageLead>()(SendMortgageLeadDomainParams(providerId = provider.id, adId = "100001", name = "Ana",
            phone = "600555666", email = "ana@correo.example", isNewDevelopment = false, purchaseType = "1", purchasePeriod = "1",
            provinceId = "P00000000000028", price = 300000, contributionAmount = 45000, contributionPercentage = 15,
            origin = "TL_DETALLE_AppAndroid_VENTA", culture = "es"))
        assertEquals(SendMortgageLeadResult.Ok, sent)
        // mortgageLeads is an extension declared inside MortgageRoutes, so it is in scope only
        // within with(MortgageRoutes). single() also fails unless exactly one lead was stored.
        val lead = with(MortgageRoutes) { api.store.mortgageLeads }.single()
        // This is the id the provider call returned, carried through the lead request.
        assertEquals("b2", lead.providerId)
        assertEquals(300000, lead.price)
        // The stored amount is derived from the request: 300000 − 45000 = 255000, the same loan
        // the provider call was given.
        assertEquals(255000, lead.amount)
        assertEquals("TL_DETALLE_AppAndroid_VENTA", lead.origin)
    }
}
