/*
 * Shows the results of the global search in PisosApplication.search as a paged list, or swaps
 * MapFragment into the content frame. The RecyclerView chains three adapters (last-lead module,
 * deactivated-ad header, results), so list positions span all three. onResume calls updateFilters,
 * which compares the search with the one the view model last loaded and reloads from the first
 * page when it changed or nothing is loaded. Filter, location and order changes return through
 * searchChangedLauncher or the sort dialog and go through applyFilters. Results, errors, related
 * results, the deactivated ad and the last lead arrive as view-model events observed for the
 * view's lifetime; new-build searches are handed to the promotions screen instead.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.databinding.FragmentSearchFilterTabsTopBinding
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.alerts.AlertSaveActivity
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.PostContactBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoriteSavedBottomSheetDialog
import com.veldadex.pisos.ui.favorites.FavoritesListsSelectionBottomSheetDialog
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.FavoritesHelper
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.login.LoginViewModel
import com.veldadex.pisos.ui.map.MapFragment
import com.veldadex.pisos.ui.search.SearchActivity
import com.veldadex.pisos.ui.searchFilters.FiltersActivity
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import com.veldadex.pisos.ui.view.PropertyRowView
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The results of the global search: a paged list, or the map in its content frame.
 */
class PropertiesListingFragment : BaseFragment(), DialogInterface.OnClickListener,
    PropertyRowView.OnPropertyClicked, PropertyRowView.OnWhatsAppClicked, PropertyRowView.OnFavButtonClicked,
    StimulateLoginBottomSheetDialog.LoginWithGoogleListener {

    /**
     * Holds the loaded properties, the total, the last loaded search and the paging state read
     * throughout this fragment.
     */
    val viewModel: PropertiesListingViewModel by viewModel()
    /**
     * Used only to finish a Google login started from the login invitation sheet.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    private var _binding: FragmentSearchFilterTabsTopBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: PropertiesAdapter
    /**
     * Shows an ad that is no longer active above the results; it stays empty until
     * setDeactivatedProperty is called.
     */
    private val deactivatedAdapter = DeactivatedPropertyAdapter()

    /** The user's last lead in the searched place, at the list's top: "Sí" and "No" open its follow-up sheet with that answer, the cross only hides it. */
    private val postContactAdapter = PostContactAdapter(null, object : PostContactAdapter.ItemClickListener {
        override fun onPositiveButtonClick() = openPostContact(true)
        override fun onNegativeButtonClick() = openPostContact(false)
        override fun onCloseClick(view: View?, adId: String?) {}
    })

    /** The index checked in the sort picker; distance ordering is the picker's last entry. */
    var mOrderSelected = 0
    /**
     * Copied from the arguments in onCreate.
     */
    private var origin: String? = null
    private var fromAlerts = false
    private var deactivatedProperty = false
    private var deactivatedFavorite = false
    private var invalidProperty: Property? = null
    private var invalidPropertyId: String? = null
    private var sendingId: String? = null
    /**
     * Set from the arguments; either redirect flag opens the map when the view is created.
     */
    private var redirectToMapFreeHandDraw = false
    private var redirectToMapProximitySearch = false
    /**
     * True while the list shows; showMap and showList switch it along with the map tab's label.
     */
    private var isListViewType = true

    /** Filters and the location screen return here; an OK result reloads the list. */
    private val searchChangedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A distance order coming back from filters selects the picker's last entry; for
            // example, a base of 4 entries plus distance gives 5, so index 4 is checked.
            if (result.data?.getBooleanExtra("order_by_distance", false) == true) mOrderSelected = sortEntries() - 1
            applyFilters()
        } else {
            // A cancel or any other result only unselects the filter and sort tabs; the search is
            // not reloaded.
            resetSearchTabsStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match those written in newInstance; missing arguments leave the field defaults.
        arguments?.let {
            origin = it.getString("origin")
            fromAlerts = it.getBoolean("fromAlerts")
            deactivatedProperty = it.getBoolean("deactivated_property")
            deactivatedFavorite = it.getBoolean("deactivated_favorite")
            // Null when not passed; the deactivated header then falls back to fetching by
            // invalidPropertyId.
            invalidProperty = it.getSerializable("invalid_property") as Property?
            invalidPropertyId = it.getString("invalid_property_id")
            sendingId = it.getString("sending_id")
            redirectToMapFreeHandDraw = it.getBoolean("redirect")
            redirectToMapProximitySearch = it.getBoolean("redirect_proximity_search")
        }
        // Distance ordering always checks the distance entry, whatever was selected before.
        if (PisosApplication.search!!.orderByDistance) mOrderSelected = sortEntries() - 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchFilterTabsTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from a copy of what the view model already holds, so a recreated view shows
        // earlier pages without a new request.
        adapter = PropertiesAdapter(ArrayList(viewModel.properties), this, this, this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listView.layoutManager = layoutManager
        // The order fixes positions: last-lead module first, then the deactivated ad, then
        // results; layoutManager.itemCount counts rows from all three.
        binding.listView.adapter = ConcatAdapter(postContactAdapter, deactivatedAdapter, adapter)
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked when the last five rows come into view.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 5 && viewModel.hasMorePages()) {
                    // Example: with 20 rows in total, seeing row 15 or later asks for the next
                    // page; hasMorePages stops requests once every page is loaded.
                    viewModel.loadNextPage(PisosApplication.search!!)
                }
            }
        })
        // The related-results list gets its adapter later, when its event arrives.
        binding.emptyRelatedResults.relatedResultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.toolbar.toolbarBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.toolbarSearch.setOnClickListener { openLocationSearch() }
        // Three views open the same filters screen.
        binding.searchTabsFilter.setOnClickListener { onFilterTabPressed() }
        binding.allFilters.setOnClickListener { onFilterTabPressed() }
        binding.filters.setOnClickListener { onFilterTabPressed() }
        binding.sort.setOnClickListener { onOrderTabPressed() }
        binding.searchTabsMap.setOnClickListener { onMapTabPressed() }
        binding.searchTabsAiSearch.setOnClickListener {
            (activity as? OpenFragmentFromHomeInterface)?.openAISearchFromHome("parrilla")
        }
        // The origin string is passed to the alert screen as its ORIGIN extra.
        binding.saveAlertButton.setOnClickListener { openSearchSaveAlert("alerta_parrilla_ON") }

        if (deactivatedProperty || deactivatedFavorite) {
            // A property passed in is shown directly; otherwise a non-empty id makes the view
            // model fetch it, and the result arrives through onGetDeactivatedPropertyEvent.
            invalidProperty?.let { deactivatedAdapter.setDeactivatedProperty(it) }
                ?: invalidPropertyId?.takeIf { it.isNotEmpty() }?.let { viewModel.getDeactivatedProperty(it) }
            // Only for a deactivated favourite reached with a sending id, which is registered as
            // an opened notification.
            if (deactivatedFavorite && !sendingId.isNullOrEmpty()) viewModel.registerFavoriteNotificationOpened(sendingId!!)
        }
        observeViewModel()
        // The last lead is looked up by the searched location's title; with no title there is no
        // request.
        PisosApplication.search?.location?.title?.let { viewModel.getUserLastLead(it) }
        // A redirect (free-hand drawing or the travel-time search) opens the map at once.
        if (redirectToMapFreeHandDraw || redirectToMapProximitySearch) showMap(redirectToMapProximitySearch, redirectToMapFreeHandDraw)
    }

    override fun onResume() {
        super.onResume()
        // Runs whenever the fragment is shown again, so a search changed on another screen reloads
        // the list here.
        updateFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        // Each event is one page appended to the adapter; the empty check uses the view model's
        // full list and the chip shows its total.
        viewModel.onGetPropertiesEvent.observe(viewLifecycleOwner) { properties ->
            binding.shimmerLayout.visibility = View.GONE
            binding.loading.visibility = View.GONE
            adapter.addItems(properties)
            showResultCount(viewModel.total)
            val empty = viewModel.properties.isEmpty()
            // With a deactivated ad the list stays visible even with no results, so its header
            // still shows.
            binding.listView.visibility = if (empty && !(deactivatedProperty || deactivatedFavorite)) View.GONE else View.VISIBLE
            binding.emptyRelatedResults.root.visibility = if (empty) View.VISIBLE else View.GONE
            binding.searchTabs.visibility = View.VISIBLE
        }
        viewModel.onGetPropertiesError.observe(viewLifecycleOwner) {
            binding.shimmerLayout.visibility = View.GONE
            binding.loading.visibility = View.GONE
            Snackbar.make(binding.root, R.string.send_error, Snackbar.LENGTH_SHORT).show()
        }
        // The adapter is rebuilt on each event, with this fragment handling clicks and favourites
        // and alerts saved through openSearchSaveAlert.
        viewModel.onGetRelatedPropertiesEvent.observe(viewLifecycleOwner) { related ->
            binding.emptyRelatedResults.relatedResultsRecyclerView.adapter = RelatedResultsAdapter(
                related, requireActivity(), deactivatedProperty, deactivatedFavorite,
                { openSearchSaveAlert(it) }, invalidProperty, this, this
            )
        }
        // Kept in invalidProperty so later related-results adapters receive the fetched ad.
        viewModel.onGetDeactivatedPropertyEvent.observe(viewLifecycleOwner) { property ->
            invalidProperty = property
            deactivatedAdapter.setDeactivatedProperty(property)
        }
        // Each event replaces the lead shown in the module.
        viewModel.onGetUserLastLeadEvent.observe(viewLifecycleOwner) { postContactAdapter.setPostContact(it) }
    }

    /** The answer given in the module is the lead's first follow-up, sent as the sheet closes. */
    private fun openPostContact(hasResponse: Boolean) {
        // The flag is set on the view model before the sheet opens; saveLeadTracking then runs on
        // dismiss.
        viewModel.hasLeadTrackingInfo = true
        // Reads the lead event's current value with !!, so a lead event must already have arrived.
        PostContactBottomSheetDialog.newInstance(viewModel.onGetUserLastLeadEvent.value!!, true, hasResponse)
            .apply { setOnDismissListener { viewModel.saveLeadTracking() } }
            .show(childFragmentManager, PostContactBottomSheetDialog.TAG)
    }

    /**
     * A changed search (location, filters or order) reloads from the first page; new-build
     * searches are shown by the promotions list instead.
     */
    fun updateFilters() {
        // Does nothing without a global search.
        val search = PisosApplication.search ?: return
        // The host switches to promotions; the toolbar and list here are left as they were.
        if (search.isON) {
            (activity as? OpenFragmentFromHomeInterface)?.openPromotionsFragment()
            return
        }
        binding.toolbar.toolbarSearch.text =
            if (!TextUtils.isEmpty(search.location?.title)) search.location.title else getString(R.string.search_suggestion_hint)
        // Example: a minimum price, a filter with cardinality 2 and one keyword give 4, shown as
        // the tab label followed by " (4)".
        val filters = numberOfFiltersApplied()
        binding.searchTabsFilterText.text =
            if (filters > 0) getString(R.string.search_tabs_filter) + " (" + filters + ")" else getString(R.string.search_tabs_filter)
        // Reloads when the search's string form differs from the loaded one, or when nothing is
        // loaded and no load is running; otherwise returning here keeps the list as it was.
        if (search.toString() != viewModel.loadedSearch || viewModel.properties.isEmpty() && !viewModel.isLoading) {
            adapter.clear()
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.emptyRelatedResults.root.visibility = View.GONE
            viewModel.reload(search)
            // The search is saved as the last one after each reload request.
            PisosApplication.saveLastSearch()
        }
    }

    /** A new search reloads the list and, while the map shows, sets up a new map for it. */
    fun applyFilters() {
        // Clears the tab highlights set when the filter or sort screen was opened.
        resetSearchTabsStatus()
        updateFilters()
        // While the map shows, it is replaced with a new one built for the new search.
        if (!isListViewType) showMap(false, false)
    }

    fun resetSearchTabsStatus() {
        // Reads _binding so calls made after the view is destroyed do nothing instead of throwing.
        val binding = _binding ?: return
        binding.searchTabsFilter.isSelected = false
        binding.sort.isSelected = false
    }

    fun showSaveAlertButton() {
        // Does nothing when there is no view.
        _binding?.saveAlertButton?.visibility = View.VISIBLE
    }

    fun hideSaveAlertButton() {
        _binding?.saveAlertButton?.visibility = View.GONE
    }

    /**
     * Called when an order is picked in the sort dialog. The picker's lists differ by kind, so the
     * picked entry is matched to its order key by its label.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The tapped row's label, or null when the dialog is not an AlertDialog.
        val label = (dialog as? AlertDialog)?.listView?.adapter?.getItem(which)?.toString()
        dialog.dismiss()
        // Both the search and the status must be set; !! throws otherwise.
        val search = PisosApplication.search!!
        val sorts = PisosApplication.status!!.PlaceSorts
        mOrderSelected = which
        // Takes the key whose value equals the label; when no value matches, it falls back to the
        // key at the tapped index.
        search.order = sorts.entries.firstOrNull { it.value == label }?.key ?: sorts.getKeyByIndex(which)
        // Any order other than distance turns distance ordering off; choosing distance leaves the
        // flag as it was.
        if (search.order != DISTANCE_ORDER) search.orderByDistance = false
        applyFilters()
    }

    /**
     * The tab stays highlighted until a result comes back or resetSearchTabsStatus runs.
     */
    private fun onFilterTabPressed() {
        binding.searchTabsFilter.isSelected = true
        PisosApplication.trackEvent("parrilla", "boton-filtros", "", 0L)
        val intent = Intent(requireContext(), FiltersActivity::class.java)
        // The filters screen is told it was opened from the listing's list view.
        intent.putExtra(FiltersActivity.ARG_IS_LIST_VIEW_TYPE, true)
        intent.putExtra(FiltersActivity.IS_FROM_LISTING, true)
        searchChangedLauncher.launch(intent)
    }

    /** The map switch: the map replaces the list in the content frame, and the list comes back. */
    private fun onMapTabPressed() {
        resetSearchTabsStatus()
        // The tab toggles: the list gives way to the map, or the map to the list.
        if (isListViewType) showMap(false, false) else showList()
    }

    private fun showMap(redirectToProximitySearch: Boolean, redirectToMapFreeHandDraw: Boolean) {
        // Marks the map as shown so later applyFilters calls rebuild it; the tab label then offers
        // the list.
        isListViewType = false
        binding.searchTabsMap.setText(R.string.search_tabs_list)
        // Sorting is hidden while the map shows.
        binding.sort.visibility = View.GONE
        binding.searchContent.visibility = View.VISIBLE
        // replace puts a new MapFragment in the frame each time, dropping any earlier one; the tag
        // lets showList find it.
        childFragmentManager.beginTransaction().replace(R.id.search_content,
            MapFragment.newInstance(redirectToProximitySearch, redirectToMapFreeHandDraw), MapFragment.TAG).commit()
    }

    private fun showList() {
        isListViewType = true
        binding.searchTabsMap.setText(R.string.search_tabs_mapa)
        binding.sort.visibility = View.VISIBLE
        binding.searchContent.visibility = View.GONE
        // Removes the map found by tag; nothing happens when none is attached.
        childFragmentManager.findFragmentByTag(MapFragment.TAG)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    private fun onOrderTabPressed() {
        binding.sort.isSelected = true
        // The picker gets the distance flag, and this fragment is set as its target fragment.
        val sortPicker = SortPickerFragment.newInstance(PisosApplication.search!!.orderByDistance)
        @Suppress("DEPRECATION")
        sortPicker.setTargetFragment(this, 0)
        sortPicker.show(parentFragmentManager, "sortPicker")
    }

    private fun openLocationSearch() {
        val intent = Intent(requireContext(), SearchActivity::class.java)
        // The origin tag and the current search go to the location screen; its result returns
        // through searchChangedLauncher.
        intent.putExtra(SearchActivity.EXTRA_ORIGIN, "parrilla")
        intent.putExtra(SearchActivity.EXTRA_SEARCH, PisosApplication.search)
        searchChangedLauncher.launch(intent)
    }

    /**
     * The alert screen, opened with the search to save.
     */
    private fun openSearchSaveAlert(alertOrigin: String) {
        // When existAlert is true only a notice shows and no screen opens.
        if (PisosApplication.userService.existAlert()) {
            Snackbar.make(binding.root, R.string.search_already_exists, Snackbar.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(requireContext(), AlertSaveActivity::class.java)
        intent.putExtra("ORIGIN", alertOrigin)
        intent.putExtra("SEARCH", PisosApplication.search)
        // Request code 500 goes through the activity, so the result reaches the activity rather
        // than this fragment.
        requireActivity().startActivityForResult(intent, 500)
    }

    private fun showResultCount(total: Int) {
        // 0 and 1 have texts of their own; larger totals are formatted into the plural text.
        binding.chipResults.text = when (total) {
            0 -> getString(R.string.search_number_result_empty)
            1 -> getString(R.string.search_number_result)
            // Grouped with dots: 12345 shows as "12.345".
            else -> getString(R.string.search_number_results, DecimalFormat("#,###,###").format(total).replace(",", "."))
        }
        // The results text mirrors the chip's text.
        binding.resultsText.text = binding.chipResults.text
        binding.chipResults.visibility = View.VISIBLE
    }

    /** How many entries the sort picker shows for the searched kind (the last is distance, when on). */
    private fun sortEntries(): Int {
        val search = PisosApplication.search!!
        // Kind codes set the base count: a kind containing F005 gives 6, and any kind containing
        // none of the listed codes gives 4.
        val base = when {
            search.kind.contains("F002") -> 8
            search.kind.contains("F005") || search.kind.contains("F006") || search.kind.contains("F007") -> 6
            else -> 4
        }
        // Distance ordering adds one entry; for example a base of 8 becomes 9, and the distance
        // entry's index is 8.
        return if (search.orderByDistance) base + 1 else base
    }

    /** Each range filter counts once when set, each feature and keyword once. */
    private fun numberOfFiltersApplied(): Int {
        val search = PisosApplication.search!!
        // A range counts when it is neither "0" nor empty; for example a minimum price of "100000"
        // with rooms "0" counts 1.
        var number = listOf(search.price_min, search.price_max, search.surfaceFrom, search.roomsFrom, search.bathroomsFrom)
            .count { it != "0" && it.isNotEmpty() }
        // Adds the filter's cardinality when a filter is set.
        if (search.filter != null) number += search.filter.cardinality()
        number += search.keywords?.size ?: 0
        return number
    }

    override fun OnPropertyClicked(property: Property, number: Int) {
        // Ids of every loaded result in order, with null ids dropped; number is passed on as the
        // starting position.
        val ids = viewModel.properties.mapNotNull { it.id }
        val data = DetailActivity.createIntent(requireContext(), property.id, true, true, ids, number)
        data.putExtra("origin", "search")
        startActivity(data)
    }

    override fun OnWhatsAppClicked(property: Property?, promotion: Promotion?, activityOrigin: String?) {
        val intent = Intent(requireContext(), SendContactWhatsAppActivity::class.java)
        // The property goes as a serializable extra; the origin falls back to the list's own tag.
        intent.putExtra("com.veldadex.pisos.extra.PROPERTY", property)
        intent.putExtra(PisosApplication.EXTRA_ORIGIN, activityOrigin ?: "parrilla")
        startActivity(intent)
    }

    /**
     * Logged out, the favourite asks to log in first; logged in, it toggles and the row is redrawn.
     */
    override fun onFavButtonClicked(property: Property, favoriteBtn: ImageView?) {
        // Logged out, the invitation sheet opens; a Google account picked there comes back through
        // onLoginWithGoogle.
        if (!PisosApplication.isLoggedIn()) {
            StimulateLoginBottomSheetDialog.newInstance(true).show(childFragmentManager, StimulateLoginBottomSheetDialog.TAG)
            return
        }
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed
        // mid-toggle.
        lifecycleScope.launch {
            PisosApplication.userService.toggleFavorite(property.id, false)
            // The row is redrawn after the toggle, before checking whether the ad ended up saved.
            adapter.updateFavouriteStatus(property.id)
            // Saved: the row's own confirmation, its sheet the first time, then "Cambiar" to choose the list
            if (!PisosApplication.userService.isFavourite(property.id)) return@launch
            // The first-time flag is cleared before the sheet shows, so later saves get the
            // snackbar instead.
            if (PreferenceHelper.getFavoritesListFirstTime()) {
                PreferenceHelper.setFavoritesListFirstTime(false)
                FavoriteSavedBottomSheetDialog.newInstance(FavoritesHelper.getLastFavoritesListUsedName()).show(childFragmentManager, "FavoriteSavedSheetDialog")
            } else SnackbarEventModel.instance.showSnackbar(getString(R.string.favorite_saved_on_favoritelist, FavoritesHelper.getLastFavoritesListUsedName()),
                R.drawable.ico_ok, actionName = getString(R.string.change), duration = SnackbarEventModel.Priority.HIGH.value, action = {
                    FavoritesListsSelectionBottomSheetDialog.newInstance(property.id, "parrilla").show(childFragmentManager, "FavoritesListSelectionottomSheetDialog")
                })
        }
    }

    /**
     * Development favourites are not handled here.
     */
    override fun onPromotionFavButtonClicked(promotion: Promotion?, favoriteBtn: ImageView?) {}

    /** The Google account picked on the login invitation logs in as the login screen's Google button does. */
    override fun onLoginWithGoogle(token: String) = loginViewModel.login("", "", token, "Google")

    companion object {
        val TAG: String = PropertiesListingFragment::class.java.simpleName
        // The order key checked in onClick; picking any other key clears orderByDistance.
        private const val DISTANCE_ORDER = "40x0"

        /**
         * These argument keys must match the ones read in onCreate.
         */
        fun newInstance(
            tabPosition: Int,
            origin: String?,
            redirectToMapFreeHandDraw: Boolean,
            redirectToMapProximitySearch: Boolean,
            fromAlertsActivity: Boolean,
            fromDeactivatedProperty: Boolean,
            fromDeactivatedFavorite: Boolean,
            property: Property?,
            propertyId: String?,
            sendingId: String?
        ): PropertiesListingFragment {
            val fragment = PropertiesListingFragment()
            // Plain string keys, read back in onCreate; either map redirect opens the map when the
            // view is created.
            fragment.arguments = Bundle().apply {
                putInt("tab_position", tabPosition)
                putString("origin", origin)
                putBoolean("redirect", redirectToMapFreeHandDraw)
                putBoolean("redirect_proximity_search", redirectToMapProximitySearch)
                putBoolean("fromAlerts", fromAlertsActivity)
                putBoolean("deactivated_property", fromDeactivatedProperty)
                putBoolean("deactivated_favorite", fromDeactivatedFavorite)
                putSerializable("invalid_property", property)
                putString("invalid_property_id", propertyId)
                putString("sending_id", sendingId)
            }
            return fragment
        }
    }
}
