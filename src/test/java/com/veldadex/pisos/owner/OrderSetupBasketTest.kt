/*
 * Opens OrderSetupActivity directly with the extras My Properties would pass; myAdsAndProducts
 * builds them by running the app's own Koin use cases against an ApiStandIn. The Compose UI is
 * driven through an empty compose rule that attaches to whatever ActivityScenario launches, so
 * compose.waitForIdle follows each launch. One test checks the single order stored in the API and
 * the web channel intent it leads to. The other checks that unchecking the chosen product disables
 * paying and stores nothing.
 */
package com.veldadex.pisos.owner

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProducts
import com.veldadex.pisos.domain.appChannel.queries.GetContractableProductsResult
import com.veldadex.pisos.domain.user.GetUserProperties
import com.veldadex.pisos.domain.user.GetUserPropertiesResult
import com.veldadex.pisos.domain.user.UserProperty
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.AppChannelRoutes.orders
import com.veldadex.pisos.ui.appChannel.OrderSetupActivity
import com.veldadex.pisos.ui.appChannel.WebChannelActivity
import com.veldadex.pisos.ui.appChannel.composables.context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The products basket of an owner's ads: the order setup screen starts with the product chosen on
 * an ad, takes more products and a tag, and sends one order for them; the order page (a billing
 * host: the stand-in's page takes no payment) opens in the web channel and the order stays pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderSetupBasketTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
        // Logs in before each test, so the use cases and the screen run with the owner's session.
        api.logIn()
        // My Properties' products module, shown before this screen opens, leaves the context the
        // month labels read.
        context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /** The owner's ads and the catalogue, as My Properties has them when a product is chosen. */
    private fun myAdsAndProducts(): Pair<List<UserProperty>, List<ContractableProduct>> = runBlocking {
        // Uses the Koin context already started for the app, so these are the app's own use cases.
        val koin = GlobalContext.get()
        // The cast throws if the call returns anything but Ok, which fails the test early.
        val ads = (koin.get<GetUserProperties>()("key", api.store.userByEmail(OWNER_EMAIL)!!.encId, "es") as GetUserPropertiesResult.Ok)
            .getUserPropertiesResult.properties
        val products = (koin.get<GetContractableProducts>()() as GetContractableProductsResult.Ok).getContractableProductsResponse
        ads to products
    }

    @Test
    fun theChosenProductAndTheAddedOnesGoInOneOrderThatStaysPending() {
        val (ads, products) = myAdsAndProducts()
        // first throws if no ad has status 2.
        val ad = ads.first { it.status == 2 }
        // The product is matched by type and periodicity, the same pair passed below as the
        // selected ids.
        val featuredSemiannual = products.first { it.typeId == 1 && it.periodicity == 6 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderSetupActivity::class.java)
            .putExtra("userProperties", ArrayList(ads))
            .putExtra("contractableProducts", ArrayList(products))
            .putExtra("propertySelectedId", ad.id)
            .putExtra("contractableProductSelectedId", featuredSemiannual.typeId)
            .putExtra("periodicityTypeSelectedId", featuredSemiannual.periodicity)
        // Launching through ActivityScenario lets the compose rule find the screen's composition.
        val scenario = ActivityScenario.launch<OrderSetupActivity>(intent)
        compose.waitForIdle()

        // The chosen product starts checked; the ad's other product (exclusive, with tags) is added
        // and tagged.
        val boxes = compose.onAllNodes(isToggleable())
        // Toggle index 1 is the product after the pre-checked one at index 0; performScrollTo
        // brings it into the layout before the click.
        boxes[1].performScrollTo().performClick()
        // Opens the first tag picker and picks "Nuevo", which the order records as tag id 2 on the
        // added item.
        compose.onAllNodes(hasText("Etiqueta") and hasClickAction())[0].performScrollTo().performClick()
        compose.onNode(hasText("Nuevo") and hasClickAction()).performClick()
        val pay = compose.onNode(hasText("Pagar") and hasClickAction())
        pay.assertIsEnabled()
        pay.performClick()

        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the elvis operator keeps an
        // intent already seen on an earlier poll.
        waitFor(idle = { compose.waitForIdle() }) {
            scenario.onActivity { started = shadowOf(it).nextStartedActivity ?: started }
            started != null
        }
        // single proves that both products went into exactly one stored order.
        val order = api.store.orders.values.single()
        assertEquals("PENDING", order.status)
        // Items follow basket order: first the chosen product's id, then product 4 for the added
        // one, both on the ad's non-encrypted id.
        assertEquals(listOf(ad.nonEncryptedId to featuredSemiannual.id, ad.nonEncryptedId to 4),
            order.items.map { it.listingId to it.productId })
        // Only the added item carries a tag.
        assertEquals(listOf(null, 2), order.items.map { it.tagId })

        // The web channel loads the order page the API built.
        val url = started!!.getStringExtra(WebChannelActivity.EXTRA_WEB_CHANNEL_URL)!!
        assertEquals(WebChannelActivity::class.java.name, started!!.component!!.className)
        // The URL must end with the stored order's id, which ties the page to this order.
        assertTrue(url.endsWith("/appchannel/checkout/${order.id}"))
        // Builds the web channel from the captured intent, as the system would start it.
        val web = Robolectric.buildActivity(WebChannelActivity::class.java, started).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun withNothingCheckedTheOrderCannotBeSent() {
        val (ads, products) = myAdsAndProducts()
        val ad = ads.first { it.status == 2 }
        val featured = products.first { it.typeId == 1 && it.periodicity == 6 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderSetupActivity::class.java)
            .putExtra("userProperties", ArrayList(ads))
            .putExtra("contractableProducts", ArrayList(products))
            .putExtra("propertySelectedId", ad.id)
            .putExtra("contractableProductSelectedId", featured.typeId)
            .putExtra("periodicityTypeSelectedId", featured.periodicity)
        ActivityScenario.launch<OrderSetupActivity>(intent)
        compose.waitForIdle()

        // Index 0 is the pre-checked chosen product; clicking it unchecks it and leaves nothing
        // checked.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNode(hasText("Pagar") and hasClickAction()).assertIsNotEnabled()
        // With paying disabled, no order reaches the store.
        assertTrue(api.store.orders.isEmpty())
    }
}
