/*
 * Builds the Home tab from two sources. The app-wide search in PisosApplication.search is created
 * here if absent, changed by the operation buttons and redrawn by showSearch, including on every
 * onResume, so changes made on other screens appear on return. The activity-scoped HomeViewModel
 * sends the brand-day campaign, alert previews and similar listings as LiveData events, each
 * filling its own section. Location search is started through the activity with request code 1000.
 * Other navigation goes through the host activity when it implements
 * OpenFragmentFromHomeInterface.
 */
package com.veldadex.pisos.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.veldadex.pisos.databinding.FragmentHomeBinding
import com.veldadex.pisos.databinding.RowRecentSearchBinding
import com.veldadex.pisos.domain.configuration.HomeConfiguration
import com.veldadex.pisos.domain.properties.AdPreview
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.adapter.SimplePropertiesAdapter
import com.veldadex.pisos.ui.alerts.PeekingLinearLayoutManager
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.home.HomeViewModel
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.search.SearchActivity
import com.veldadex.pisos.ui.view.SimplePropertyRowView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Home tab: search box, recent searches, AI search entry, the menu entries and the start data
 * of Home's view model (brand day, alert previews, listings similar to the last contact).
 */
class HomeFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only while the view exists; methods that may run outside that window read _binding
     * instead.
     */
    private val binding get() = _binding!!
    /**
     * Safe cast: null when the activity does not implement the interface, and then clicks that
     * navigate do nothing.
     */
    private val home: OpenFragmentFromHomeInterface? get() = activity as? OpenFragmentFromHomeInterface
    /**
     * sharedViewModel scopes this view model to the activity, so its events and data are shared
     * with other fragments of that activity.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the click handlers, which read the search with !!.
        if (PisosApplication.search == null) PisosApplication.search = Search()

        // Buy and new development store the same operation code and differ only in the isON flag
        // passed as the second argument.
        binding.buyButton.setOnClickListener { selectOperation("1000", false) }
        binding.rentButton.setOnClickListener { selectOperation("0100", false) }
        binding.newDevelopmentButton.setOnClickListener { selectOperation("1000", true) }
        binding.ubicationSearchLocationParent.setOnClickListener { openLocationSearch() }
        binding.ubicationSearchLocation.setOnClickListener { openLocationSearch() }
        binding.searchButton.setOnClickListener {
            // Tracks the button press before deciding where it leads.
            PisosApplication.trackEvent("home", "boton-buscar", "", 0)
            // Without a location the search starts by choosing one.
            if (PisosApplication.search!!.location == null || TextUtils.isEmpty(PisosApplication.search!!.location.title)) {
                openLocationSearch()
            } else {
                // A location is already set, so the search opens directly.
                home?.openSearchFragment()
            }
        }
        binding.searchAIButton.setOnClickListener { home?.openAISearchFromHome("home") }
        binding.ptaBtn.setOnClickListener { home?.openPublishYourAd() }
        binding.ptaModuleButton.setOnClickListener { home?.openPublishYourAd() }
        // Toggles only the list; the section around it is shown or hidden by showSearch.
        binding.toggleLastSearches.setOnClickListener {
            binding.lastSearches.visibility = if (binding.lastSearches.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.lastSearches.layoutManager = LinearLayoutManager(requireContext())
        // Applies the home configuration if it is already loaded; setHomeConfig is public so it
        // can also be called later.
        PisosApplication.homeConfig?.let { setHomeConfig(it) }
        // A campaign without a mobile image is ignored and the banner keeps the layout's
        // visibility.
        viewModel.showBrandDayEvent.observe(viewLifecycleOwner) { campaign ->
            if (campaign.imageMobile.isEmpty()) return@observe
            binding.brandDay.visibility = View.VISIBLE
            Picasso.get().load(campaign.imageMobile).into(binding.brandDayAdImage)
            binding.brandDay.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(campaign.targetUrl))) }
        }
        // The ads of all alert previews are merged into one horizontal row; the section is hidden
        // when no preview has ads.
        viewModel.onGetAlertsPreviewEvent.observe(viewLifecycleOwner) { previews ->
            val ads = previews.flatMap { it.adPreview }
            binding.lastNewsLayout.visibility = if (ads.isEmpty()) View.GONE else View.VISIBLE
            binding.lastNewsSubtitleText.text = viewModel.titleAlertPreview
            showPreviews(binding.lastNewsList, ads, SimplePropertyRowView.OriginType.LAST_NEWS.type)
        }
        viewModel.onGetSimilarsEvent.observe(viewLifecycleOwner) { similars ->
            binding.recommendedLayout.visibility = View.VISIBLE
            showPreviews(binding.recommendedList, similars, SimplePropertyRowView.OriginType.RECOMMENDED.type)
        }
        // An error hides the recommended section even if an earlier event showed it.
        viewModel.onGetSimilarsError.observe(viewLifecycleOwner) { binding.recommendedLayout.visibility = View.GONE }
    }

    /** A row of listing previews; a tap opens the listing. */
    private fun showPreviews(list: RecyclerView, ads: List<AdPreview>, origin: Int) {
        list.layoutManager = PeekingLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false, 0.8f)
        // A tap opens the listing detail by its id; the adapter's second callback argument is not
        // used.
        list.adapter = SimplePropertiesAdapter(ads, null, origin, { ad, _ -> startActivity(DetailActivity.createIntent(requireContext(), ad.id)) })
    }

    override fun onResume() {
        super.onResume()
        // Redraws the search each time the tab comes back, picking up a location chosen in
        // SearchActivity.
        showSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The claim, welcome message and header image the app configuration sets for the home.
     */
    fun setHomeConfig(config: HomeConfiguration) {
        // Returns without effect when the view is not created. Empty config fields keep the
        // layout's texts and image.
        val binding = _binding ?: return
        if (!TextUtils.isEmpty(config.claimText)) binding.claim.text = config.claimText
        if (!TextUtils.isEmpty(config.welcomeMessage)) {
            binding.welcomeMessage.text = config.welcomeMessage
            binding.welcome.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(config.imageUrl)) Picasso.get().load(config.imageUrl).into(binding.claimLogo)
    }

    /** The operation buttons: sale or rent; new developments are sales of new buildings. */
    private fun selectOperation(operation: String, newDevelopment: Boolean) {
        val search = PisosApplication.search!!
        search.operation = operation
        // The operation name is looked up in the app status by code; it becomes empty when the
        // status or the code is missing.
        search.operationName = PisosApplication.status?.Operations?.get(operation) ?: ""
        search.isON = newDevelopment
        showSearch()
    }

    private fun openLocationSearch() {
        // The current search is sent along so SearchActivity starts from the chosen operation and
        // location.
        val intent = Intent(requireContext(), SearchActivity::class.java)
        intent.putExtra(SearchActivity.EXTRA_ORIGIN, "home")
        intent.putExtra(SearchActivity.EXTRA_SEARCH, PisosApplication.search)
        // HomeActivity opens the results for request code 1000.
        requireActivity().startActivityForResult(intent, 1000)
    }

    /** The chosen operation and location, and the recent locations to search again. */
    private fun showSearch() {
        // Returns quietly before the view exists or when no search has been created.
        val binding = _binding ?: return
        val search = PisosApplication.search ?: return
        // Traced: buy ("1000", isON false) selects only buy; new development ("1000", isON true)
        // selects only new development; rent ("0100") selects only rent. Any code other than
        // "1000" also selects rent.
        binding.buyButton.isSelected = search.operation == "1000" && !search.isON
        binding.rentButton.isSelected = search.operation != "1000"
        binding.newDevelopmentButton.isSelected = search.isON
        val title = search.location?.title
        // An empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) binding.ubicationSearchLocation.text = title

        val recent = PisosApplication.getRecentLocations()
        binding.lastSearchesLayout.visibility = if (recent.isEmpty()) View.GONE else View.VISIBLE
        // The adapter is rebuilt on every call. A tap sets that location, turns off distance
        // ordering, records the location again as recent and opens the search.
        binding.lastSearches.adapter = RecentSearchesAdapter(recent) { location ->
            PisosApplication.search!!.location = location
            PisosApplication.search!!.orderByDistance = false
            PisosApplication.addRecentLocation(location)
            home?.openSearchFragment()
        }
    }

    /**
     * Recent locations, each showing its title and name; a tap hands the location to the callback.
     */
    private class RecentSearchesAdapter(
        private val locations: List<SearchLocationWrapper>,
        private val onClick: (SearchLocationWrapper) -> Unit
    ) : RecyclerView.Adapter<RecentSearchesAdapter.Holder>() {

        class Holder(val row: RowRecentSearchBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RowRecentSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = locations.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val location = locations[position]
            holder.row.title.text = location.title
            holder.row.subtitle.text = location.name
            holder.row.root.setOnClickListener { onClick(location) }
        }
    }

    companion object {
        /**
         * Tag from the class's simple name, for finding this fragment in a fragment manager.
         */
        val TAG: String = HomeFragment::class.java.simpleName

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
