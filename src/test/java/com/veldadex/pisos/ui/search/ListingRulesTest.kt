package com.veldadex.pisos.ui.search

import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the results list rests on: page numbers, the end of paging, a new search, the keywords sent. */
@RunWith(RobolectricTestRunner::class)
class ListingRulesTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /**
     * Keeps only listing requests, dropping every other call in the log.
     */
    private fun listingRequests() = api.requests.filter { it.startsWith("GET /apps/v1/properties/listing/") }

    /** The page a listing request asked for. */
    private fun page(request: String) = request.substringBefore("?").substringAfterLast("/")

    @Test
    fun pagesFollowTheRowsLoadedAndStopAtTheTotal() {
        val viewModel = GlobalContext.get().get<PropertiesListingViewModel>()
        val search = searchIn(api, "E00000000000034")
        search.operation = "1100"
        search.placeKind = ""
        val total = countFor(api, search)
        // The search must span more than one page, or the paging loop below would never run.
        assertTrue(total > PropertiesListingViewModel.PAGE_SIZE)

        viewModel.reload(search)
        waitFor(15_000) { !viewModel.isLoading && viewModel.total > 0 }
        assertEquals(total, viewModel.total)
        assertEquals(minOf(total, PropertiesListingViewModel.PAGE_SIZE), viewModel.properties.size)
        assertEquals(listOf("1"), listingRequests().map { page(it) })
        // Each next page is awaited before asking whether more remain.
        while (viewModel.hasMorePages()) {
            viewModel.loadNextPage(search)
            waitFor(15_000) { !viewModel.isLoading }
        }
        assertEquals(total, viewModel.properties.size)
        // No row is loaded twice across pages.
        assertEquals(viewModel.properties.map { it.id }.distinct().size, total)
        val asked = listingRequests().size
        // The requests must equal the pages needed, rounded up: for example, 45 rows at 20 a page
        // take (45 + 19) / 20 = 3.
        assertEquals((total + PropertiesListingViewModel.PAGE_SIZE - 1) / PropertiesListingViewModel.PAGE_SIZE, asked)

        // Everything loaded: scrolling on asks nothing more; a changed search starts again at page 1.
        viewModel.loadNextPage(search)
        // With every row loaded, loadNextPage starts no load and sends no request.
        assertFalse(viewModel.isLoading)
        assertEquals(asked, listingRequests().size)
        val madrid = searchIn(api)
        viewModel.reload(madrid)
        waitFor(15_000) { !viewModel.isLoading }
        assertEquals(countFor(api, madrid), viewModel.total)
        // The changed search restarts at page 1.
        assertEquals("1", page(listingRequests().last()))
    }

    @Test
    fun keywordsAreEncodedOneByOneSoACommaStaysInsideItsKeyword() {
        val search = Search()
        search.keywords = arrayListOf("terraza", "a, b", "ático")
        // Each keyword is URL-encoded on its own and then joined with plain commas, so the comma
        // in "a, b" becomes %2C and can't split it. The space becomes + and á becomes %C3%A1. A
        // null list gives the empty string.
        assertEquals("terraza,a%2C+b,%C3%A1tico", PropertiesListingViewModel.keywordsOf(search))
        search.keywords = null
        assertEquals("", PropertiesListingViewModel.keywordsOf(search))
    }
}
