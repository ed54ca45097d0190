/*
 * Lets the user pick a search location and writes the choice into the shared
 * PisosApplication.search before returning a result to the caller. onCreate reads the origin and
 * Search extras, wires listeners and view-model observers, and shows either the descendants of the
 * saved location or the location container with its drill-down entry. Typing more than two
 * characters asks SearchViewModel for suggestions, and picking one goes through
 * onSearchSuggestionSelected, which either finishes or loads that location's descendants. The
 * near-me, proximity and drill-down paths also finish with RESULT_OK and extras such as
 * order_by_distance or result_proximity_search. Many paths dereference PisosApplication.search
 * with !!, so it must be set before this screen opens.
 */
package com.veldadex.pisos.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityHomeSearchBinding
import com.veldadex.pisos.domain.locations.SearchSuggestLocation
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.OnSearchSuggestClickListener
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.LocationDrillActivity
import com.veldadex.pisos.ui.activity.LocationListenerActivity
import com.veldadex.pisos.ui.activity.LocationUpdateListener
import com.veldadex.pisos.ui.adapter.DescendantsAdapter
import com.veldadex.pisos.ui.adapter.SearchSuggestionAdapter
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.utils.Utils
import java.text.NumberFormat
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
    ----------------------------------------------------
    Pantalla de selección de ubicación:
    Consta de un campo de búsqueda de ubicaciones, los botones de ubicación actual y trayecto,
    y un listado con los descendientes de la ubicación seleccionada.
    ----------------------------------------------------
 */
@OptIn(KoinInternalApi::class)
class SearchActivity : LocationListenerActivity(), OnSearchSuggestClickListener, LocationUpdateListener {

    // DI
    private val viewModel: SearchViewModel by viewModel()
    /**
     * Resolved from the activity's Koin scope when the instance is created, so it is ready before
     * onCreate tracks the screen view.
     */
    private val tracker: ScreenTracker = getKoinScope().get()

    // View Binding
    private lateinit var binding: ActivityHomeSearchBinding

    // Adapters
    private var mAdapter: DescendantsAdapter? = null
    /**
     * Created in onCreate after the observers are registered; the suggestions observer uses it,
     * which works because LiveData only delivers once the activity is started.
     */
    private lateinit var mSearchSuggestionAdapter: SearchSuggestionAdapter

    // Utils
    private var location_insert_already_used: Boolean = false
    /**
     * Origin tag from the launching intent, passed to every analytics event and to the location
     * buttons; most uses dereference it with !!, so callers must supply EXTRA_ORIGIN.
     */
    private var mOrigin: String? = null
    /**
     * Spanish-locale formatter for the selected-results count, so 12350 is shown as "12.350".
     */
    private val numberFormatter = NumberFormat.getNumberInstance(Locale("es", "ES"))
    /**
     * Search passed in by the caller; only its operation, kind and isON are used, as suggestion
     * query parameters.
     */
    private var search: Search? = null

    // ------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before any listener or observer touches its views.
        binding = ActivityHomeSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tracker.trackScreenView("home/ubicacion", "home - ubicación", "home")

        mOrigin = intent.getStringExtra(EXTRA_ORIGIN)
        // The cast requires EXTRA_SEARCH to hold a Search; the property is nullable but is read
        // with !! when querying suggestions.
        search = intent.getSerializableExtra(EXTRA_SEARCH) as Search

        // Listeners
        setListeners()

        // Observers
        observeViewModel()

        // Botón Ubicación Actual
        setNearMeButton(binding.container, this, this, mOrigin!!)

        // Botón Buscar cerca de mí
        setProximitySearchButton(binding.container, this, this, mOrigin!!)

        // Lista de descendientes
        setupDescendantsList()

        // Rellenar todo con ultima ubicación
        val savedSearch = PisosApplication.search
        // The last saved search decides the first state: its descendants list, or the location
        // container when there is nothing usable to show.
        if (savedSearch != null && savedSearch.location != null) {
            val savedLocation = savedSearch.location
            // The saved location is only expanded when it has a title and either a provinceId or a
            // non-blank aiSearchQuery; a null query counts as blank.
            if (!TextUtils.isEmpty(savedLocation.title) && (savedLocation.provinceId != null || !(savedSearch.aiSearchQuery ?: "").isBlank())) {
                // The result arrives through onGetDescendantsEvent, which switches the visible
                // list once descendants come back.
                viewModel.fetchDescendants(savedLocation)
            } else {
                // Without a usable saved location, the container with the drill-down entry is
                // shown and the descendants list is hidden.
                binding.locationContainer.visibility = View.VISIBLE
                binding.searchDescendants.visibility = View.GONE
            }
        } else {
            binding.locationContainer.visibility = View.VISIBLE
            binding.searchDescendants.visibility = View.GONE
        }

        // Setup Recycler Resultados Búsqueda de ubicaciones
        mSearchSuggestionAdapter = SearchSuggestionAdapter(this)
        // Same RecyclerView setup as the descendants list, but without a divider.
        binding.searchResults.setHasFixedSize(true)
        binding.searchResults.layoutManager = LinearLayoutManager(this)
        binding.searchResults.adapter = mSearchSuggestionAdapter

        // Fuente Placeholder
        try {
            // Looks up the SearchView's internal text field by the AppCompat id to apply the app
            // font to the typed text and hint.
            val searchTextView: TextView = binding.locationInsert
                .findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            // If loading the font or finding the field throws, the catch block sets the query hint
            // string instead.
            searchTextView.typeface = ResourcesCompat.getFont(this, R.font.inter_regular)
        } catch (_: Exception) {
            // Si la fuente falla, se establece el hint por defecto
            binding.locationInsert.setQueryHint(getString(R.string.location_edittext_hint))
        }

        // Tamaño Placeholder
        val ll1 = binding.locationInsert.getChildAt(0) as LinearLayout
        // Walks the SearchView's internal child layout by fixed indexes to reach its
        // AutoCompleteTextView; the casts assume that exact structure.
        val ll2 = ll1.getChildAt(2) as LinearLayout
        val ll3 = ll2.getChildAt(1) as LinearLayout
        val searchTextView = ll3.getChildAt(0) as AutoCompleteTextView
        // Size in sp, the default unit of TextView.textSize setter.
        searchTextView.textSize = 15f
    }

    // region Private Functions

    private fun hideKeyboard() {
        // Clearing focus first keeps the SearchView from reopening the keyboard right after it is
        // hidden.
        binding.locationInsert.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.locationInsert.windowToken, 0)
    }

    /**
     * Ends the screen with RESULT_OK and order_by_distance set to the given flag; the caller reads
     * the chosen location from PisosApplication.search, not from the intent.
     */
    private fun loadCurrentLocationSearchAndExit(orderByDistance: Boolean) {
        try {
            // When Utils.TextEmptyOrZero is true for the current location code and there is at
            // least one recent location, the most recent one, index 0, becomes the search
            // location.
            if (Utils.TextEmptyOrZero(PisosApplication.search!!.location.code) && PisosApplication.getRecentLocations()!!.size > 0) {
                PisosApplication.search!!.location =  PisosApplication.getRecentLocations()!![0]
            }
        } catch (e: Exception) {
            // Any exception here, such as a null search or recent list, is only printed, so the
            // result is still set and the screen still finishes.
            e.printStackTrace()
        }

        val data = Intent()
        data.putExtra("order_by_distance", orderByDistance)
        setResult(RESULT_OK, data)
        finish()
    }

    // -----------------------------------------------------------------------------------------------

    private fun observeViewModel() {
        // Each event pairs the suggestion list with the query text that produced it.
        viewModel.onGetSearchSuggestLocationsEvent.observe(this) { pair: Pair<List<SearchSuggestLocation>, String> ->
            binding.searchMessageRow.visibility = View.GONE
            val sRes = binding.searchResults.layoutParams as ViewGroup.MarginLayoutParams
            // An empty list with no further results shows the no-results message; inexact name
            // matches show the "did you mean" message; both push the list down with the error
            // margin.
            if (!viewModel.thereAreMoreResults && pair.first.isEmpty()) {
                binding.searchMessageRow.visibility = View.VISIBLE
                binding.searchMessagetext.text = resources.getString(R.string.no_results)
                sRes.topMargin =
                    resources.getDimension(R.dimen.margin_search_error).toInt()
            } else if (!viewModel.resultsAreExactsByName) {
                binding.searchMessageRow.visibility = View.VISIBLE
                binding.searchMessagetext.text = resources.getString(R.string.wanted_to_say)
                sRes.topMargin =
                    resources.getDimension(R.dimen.margin_search_error).toInt()
            } else {
                // Exact matches hide the message row and use the normal top margin.
                sRes.topMargin =
                    resources.getDimension(R.dimen.margin_search).toInt()
            }
            // Setting the layout params again makes the new margin take effect.
            binding.searchResults.layoutParams = sRes
            mSearchSuggestionAdapter.updateItems(pair.first)
            // The constraint is kept on the adapter with the items, presumably for display of the
            // match.
            mSearchSuggestionAdapter.mCurrentConstraint = pair.second
        }

        // A null location or a null or empty Descendants list falls back to the location container
        // instead of an empty list.
        viewModel.onGetDescendantsEvent.observe(this) { location: SearchLocation? ->
            if (location != null && location.Descendants != null && location.Descendants.isNotEmpty()) {
                updateDescendants(
                    location.title,
                    location.Descendants,
                    location.hasTownsWithZeroProperties,
                    location.isMultiSelection
                )
            } else {
                binding.locationContainer.visibility = View.VISIBLE
                binding.searchDescendants.visibility = View.GONE
            }
        }

        viewModel.onGetLocationByGeoPositionEvent.observe(this) { }
    }

    /**
     * Sends the free-text analytics event at most once per activity instance, guarded by
     * location_insert_already_used.
     */
    private fun sendFreeTextAnalyticsEvent() {
        if (!location_insert_already_used) {
            location_insert_already_used = true
            PisosApplication.trackEvent(mOrigin!!, "ubicacion", "busqueda_libre", 0)
        }
    }

    /**
     * Called once from onCreate; calling it again would stack a second divider decoration.
     */
    private fun setupDescendantsList() {
        binding.searchDescendants.setHasFixedSize(true)
        binding.searchDescendants.layoutManager = LinearLayoutManager(this)
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.descendants_divider)
            ?.let { itemDecorator.setDrawable(it) }
        binding.searchDescendants.addItemDecoration(itemDecorator)
    }

    /**
     * Replaces the descendants adapter with one for the given parent name and children and
     * switches the screen from the location container to the list.
     */
    private fun updateDescendants(
        name: String,
        descendants: List<SearchLocation>,
        hasTownsWithZeroProperties: Boolean,
        isMultiSelection: Boolean
    ) {
        val viewResultsText = resources.getString(R.string.viewResults)
        // The previous selection seeds the adapter so already chosen sub-locations appear checked.
        val initialSelection = PisosApplication.search!!.location.selectedLocations

        // Listener Descendentes
        val listener = object : DescendantsAdapter.DescendantsListener {
            // Tapping a row drills into that descendant: it is saved as the search location and
            // its own descendants are fetched without leaving the screen.
            override fun onDescendantClick(position: Int) {
                binding.searchDescendantsButton.visibility = View.GONE
                // Descendiente seleccionado
                val searchLocation = descendants[position]
                // Se cargan los descendientes de la ubicación seleccionada sin salir de la pantalla
                onSearchSuggestionSelected(searchLocation.Name, listOf(searchLocation), false, false)
            }

            // Sums Count over the adapter's selected locations for the button label, for example
            // 12000 and 350 give "12.350" in the viewResults text.
            override fun onSelectionChecked() {
                binding.searchDescendantsButton.visibility = View.VISIBLE
                var totalSelectedResults = 0
                for (location in mAdapter!!.selectedLocations) {
                    totalSelectedResults += location!!.Count
                }
                binding.searchDescendantsButton.text = String.format(viewResultsText, numberFormatter.format(totalSelectedResults))
            }

            // With no selection the results button is hidden, so it cannot submit an empty choice.
            override fun onNothingSelected() { binding.searchDescendantsButton.visibility = View.GONE }

            // Opens the drill-down screen with request code 3000, the same code the location
            // container uses, so both are handled by onActivityResult.
            override fun onChangeLocation() {
                PisosApplication.trackEvent(mOrigin!!, "ubicacion", "home", 0)
                val i = Intent(this@SearchActivity, LocationDrillActivity::class.java)
                startActivityForResult(i, 3000)
            }
        }

        // Muestro la lista de descendientes
        mAdapter = DescendantsAdapter(initialSelection, name, descendants, hasTownsWithZeroProperties, isMultiSelection, listener)
        binding.searchDescendants.adapter = mAdapter

        binding.locationContainer.visibility = View.GONE
        binding.searchDescendants.visibility = View.VISIBLE
    }

    /**
     * Only request 3000 with RESULT_OK is handled; cancelling the drill-down leaves this screen
     * open.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {

                // A returned location becomes the current search location, is added to recents and
                // turns distance ordering off.
                if (data != null && data.hasExtra("location")) {
                    val loc: SearchLocationWrapper = data.getSerializableExtra("location") as SearchLocationWrapper
                    PisosApplication.addRecentLocation(loc)
                    PisosApplication.search!!.location = loc
                    PisosApplication.search!!.orderByDistance = false
                }

                // The drill-down's own result intent is passed back as this screen's result with
                // order_by_distance forced to false; the code expects data to be present here.
                data!!.putExtra("order_by_distance", false)
                PisosApplication.setCurrentSearchType(PisosApplication.SearchType.ZONA)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    // endregion

    // region Callbacks

    override fun onStartFindLocationTaskComplete() {
        // Shows the "locating" text on whichever button started the lookup, chosen by the saved
        // search's isProximitySearch flag.
        val savedSearch = PisosApplication.search;
        if (savedSearch != null && savedSearch.isProximitySearch) {
            binding.proximitySearch.text = resources.getString(R.string.locating_position)
            binding.proximitySearch.setTextColor(resources.getColor(R.color.text_default))
        } else {
            binding.locationNearme.text = resources.getString(R.string.locating_position)
            binding.locationNearme.setTextColor(resources.getColor(R.color.text_default))
        }
    }

    /**
     * On finishing geolocation the proximity path returns result_proximity_search, while the
     * near-me path returns through loadCurrentLocationSearchAndExit with distance ordering on.
     */
    override fun onFindLocationTaskComplete(error: Boolean) {
        val savedSearch = PisosApplication.search;
        if (savedSearch != null && savedSearch.isProximitySearch) {
            // Cuando termina la geolocalización del botón de Proximidad
            if (error) {
                // Búsqueda por defecto
                val newSearch = Search()
                // On a failed proximity lookup the shared search is replaced by a fixed default
                // search built from these constants.
                newSearch.operation = "1000"
                newSearch.operationName = "Venta"
                newSearch.location.setCode("M00000000028079")
                newSearch.location.setName("Madrid Capital")
                newSearch.location.setTitle("Madrid Capital")
                newSearch.location.setGeoAnalyticsId("M28079")
                newSearch.placeKind = "F002"
                newSearch.placeKindName = "Casas y pisos"
                newSearch.isON = false
                newSearch.bathroomsFrom = "0"
                PisosApplication.search = newSearch
            }
            // The search type is set whether or not the lookup failed.
            PisosApplication.setCurrentSearchType(PisosApplication.SearchType.TRAYECTO)
            val data2 = Intent()
            data2.putExtra("result_proximity_search", true)
            setResult(RESULT_OK, data2)
            finish()
        } else {
            // Near-me sets the GEOLOCALIZACION type before exiting with order_by_distance true.
            PisosApplication.setCurrentSearchType(PisosApplication.SearchType.GEOLOCALIZACION)
            loadCurrentLocationSearchAndExit(true)
            // The button text is restored after finish() is requested; the activity still exists
            // at this point, so the views can be updated.
            binding.locationNearme.text = getString(R.string.location_by_nearme)
            binding.locationNearme.setTextColor(resources.getColor(R.color.soft_blue))
        }
    }

    /**
     * Shared by the suggestion adapter, descendant taps and the results button; exit decides
     * between returning to the caller and loading descendants in place.
     */
    override fun onSearchSuggestionSelected(title: String, searchlocations: List<SearchLocation>, allSelected: Boolean, exit: Boolean) {
        PisosApplication.trackEvent(mOrigin!!, "ubicacion", "descendientes", 0)

        hideKeyboard()

        // Guardar ubicación en PisosApplication
        val location = SearchLocationWrapper(title, searchlocations, allSelected)
        // The wrapper is stored both in the recents list and as the current search location,
        // replacing any previous selection.
        PisosApplication.addRecentLocation(location)
        PisosApplication.search!!.location = location
        PisosApplication.search!!.orderByDistance = false
        // Choosing a location also turns off distance ordering and the open-house filter on the
        // shared search.
        PisosApplication.search!!.setOpenHouseFilter(false)

        // Ocultar resultados de búsqueda y limpiar campo
        binding.searchResults.visibility = View.GONE
        // Clearing the query and showing the chosen title as the hint leaves the field empty
        // without losing context.
        binding.locationInsert.setQuery(null, false)
        binding.locationInsert.queryHint = location.title

        if (exit) {
            loadCurrentLocationSearchAndExit(false)
        } else {
            viewModel.fetchDescendants(location)
        }
    }

    // endregion

    // region Listeners

    fun setListeners() {
        // Opens the guided drill-down with request code 3000, handled in onActivityResult.
        binding.locationContainer.setOnClickListener {
            // Voy a la pantalla de navegación guiada
            val i = Intent(this@SearchActivity, LocationDrillActivity::class.java)
            PisosApplication.trackEvent(mOrigin!!, "ubicacion", "busqueda_guiada", 0)
            startActivityForResult(i, 3000)
        }

        // Toolbar
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
        // Submits the current adapter's parent name and selection and exits; the button only
        // appears after a selection, so mAdapter is set by then.
        binding.searchDescendantsButton.setOnClickListener {
            PisosApplication.setCurrentSearchType(PisosApplication.SearchType.VER_RESULTADOS)
            val searchLocation2 = mAdapter!!.location
            val selectedLocations2: List<SearchLocation> = mAdapter!!.selectedLocations
            onSearchSuggestionSelected(searchLocation2, selectedLocations2, mAdapter!!.areAllSelected(), true)
        }

        binding.locationInsert.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView.
            override fun onQueryTextSubmit(query: String): Boolean { return false }
            override fun onQueryTextChange(newText: String): Boolean {
                // Suggestions are fetched from the third character on; shorter text hides the list
                // and the message row.
                if (newText.length > 2) {
                    binding.searchResults.visibility = View.VISIBLE
                    // Missing operation or kind fall back to fixed defaults, while isON is read
                    // from search with !!.
                    viewModel.getSearchSuggestLocations(
                        newText,
                        search?.operation ?: "1000",
                        search?.kind ?: "F002",
                        search!!.isON
                    )
                } else {
                    binding.searchMessageRow.visibility = View.GONE
                    binding.searchResults.visibility = View.GONE
                }
                return false
            }
        })
        // Focusing the field counts as starting a free-text search for analytics.
        binding.locationInsert.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                sendFreeTextAnalyticsEvent()
            }
        }
    }

    // endregion

    companion object {
        /**
         * Intent extra keys for callers; EXTRA_SEARCH and EXTRA_ORIGIN are read in onCreate.
         */
        const val EXTRA_OPERATION: String = "com.veldadex.pisos.operation"
        const val EXTRA_SEARCH: String = "com.veldadex.pisos.search"
        const val EXTRA_ORIGIN: String = "com.veldadex.pisos.origin"
    }
}
