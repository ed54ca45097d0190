/*
 * Runs SearchAIActivity under Robolectric with a Compose rule. search() launches it for a result
 * the way Home's AI entry does, types the query into the single text field and presses the button
 * labelled "Búsqueda con IA". The success test expects the activity to finish with RESULT_OK and
 * PisosApplication.search to equal the Search built from LocationsRoutes.readQuestion's context
 * for the same query. The other test sends blank text and expects the need-more-data card with the
 * activity still open. Both require the POST to the AI search endpoint in the recorded requests.
 */
package com.veldadex.pisos.ui.search

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.routes.LocationsRoutes
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The AI search screen: the API's answer becomes the global search, or the need-more-data card shows. */
@RunWith(RobolectricTestRunner::class)
class SearchAITest {

    /**
     * An empty rule, because ActivityScenario launches the activity and the rule only finds and
     * drives its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
        // A fresh empty Search per test, so the assertions see only what the AI answer writes.
        PisosApplication.search = Search()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /** Opens the screen as Home's AI entry does, types [query] and presses the bottom search button. */
    private fun search(query: String): ActivityScenario<SearchAIActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchAIActivity::class.java).putExtra("origin", "home")
        // Launched for a result so scenario.result holds the code the screen finishes with.
        val scenario = ActivityScenario.launchActivityForResult<SearchAIActivity>(intent)
        // onNode fails if several nodes match, so the screen must have exactly one editable field.
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.onNode(hasText("Búsqueda con IA") and hasClickAction()).performClick()
        return scenario
    }

    /**
     * Reads isFinishing on the activity's thread through onActivity; finishing is the sign that
     * the screen has returned its result.
     */
    private fun finishing(scenario: ActivityScenario<SearchAIActivity>): Boolean {
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        return finishing
    }

    @Test
    fun anAiQueryBecomesTheSearchAndTheResultsOpen() {
        val query = "Piso de 3 habitaciones en Madrid con terraza"
        val scenario = search(query)
        // compose.waitForIdle runs between polls so the Compose UI processes the answer.
        waitFor(15_000, idle = { compose.waitForIdle() }) { finishing(scenario) }

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The same reading the routes give this query with the three optional arguments null.
        val reading = LocationsRoutes.readQuestion(api.store, query, null, null, null)
        val search = PisosApplication.search!!
        // Compared as text, the form SearchContext parses.
        assertEquals(Search(reading.context).toString(), search.toString())
        assertEquals("3", search.roomsFrom)
        assertEquals("Madrid", search.location.title)
        assertEquals(query, search.aiSearchQuery)
        assertTrue(api.requests.any { it.startsWith("POST /v1/searches/ai-search") })
    }

    @Test
    fun aQueryTheApiCannotReadShowsTheNeedMoreDataCard() {
        // Only blanks, which the AI route cannot read.
        val scenario = search("   ")
        waitFor(15_000, idle = { compose.waitForIdle() }) {
            compose.onAllNodes(hasText("Necesitamos más datos")).fetchSemanticsNodes().isNotEmpty()
        }
        // The screen stays open on the card instead of returning a search.
        assertTrue(!finishing(scenario))
        assertTrue(api.requests.any { it.startsWith("POST /v1/searches/ai-search") })
    }
}
