package com.veldadex.pisos.ui.fragments

import android.content.Intent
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
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.search.SearchActivity

/**
 * The Home tab: search box, recent searches, AI search entry and the menu entries.
 */
class HomeFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    private val home: OpenFragmentFromHomeInterface? get() = activity as? OpenFragmentFromHomeInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PisosApplication.search == null) PisosApplication.search = Search()

        binding.buyButton.setOnClickListener { selectOperation("1000", false) }
        binding.rentButton.setOnClickListener { selectOperation("100", false) }
        binding.newDevelopmentButton.setOnClickListener { selectOperation("1000", true) }
        binding.ubicationSearchLocationParent.setOnClickListener { openLocationSearch() }
        binding.ubicationSearchLocation.setOnClickListener { openLocationSearch() }
        binding.searchButton.setOnClickListener {
            PisosApplication.trackEvent("home", "boton-buscar", "", 0)
            // Without a location the search starts by choosing one.
            if (PisosApplication.search!!.location == null || TextUtils.isEmpty(PisosApplication.search!!.location.title)) {
                openLocationSearch()
            } else {
                home?.openSearchFragment()
            }
        }
        binding.searchAIButton.setOnClickListener { home?.openAISearchFromHome("home") }
        binding.ptaBtn.setOnClickListener { home?.openPublishYourAd() }
        binding.ptaModuleButton.setOnClickListener { home?.openPublishYourAd() }
        binding.toggleLastSearches.setOnClickListener {
            binding.lastSearches.visibility = if (binding.lastSearches.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.lastSearches.layoutManager = LinearLayoutManager(requireContext())
        PisosApplication.homeConfig?.let { setHomeConfig(it) }
    }

    override fun onResume() {
        super.onResume()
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
        search.operationName = PisosApplication.status?.Operations?.get(operation) ?: ""
        search.isON = newDevelopment
        showSearch()
    }

    private fun openLocationSearch() {
        val intent = Intent(requireContext(), SearchActivity::class.java)
        intent.putExtra(SearchActivity.EXTRA_ORIGIN, "home")
        intent.putExtra(SearchActivity.EXTRA_SEARCH, PisosApplication.search)
        // HomeActivity opens the results for request code 1000.
        requireActivity().startActivityForResult(intent, 1000)
    }

    /** The chosen operation and location, and the recent locations to search again. */
    private fun showSearch() {
        val binding = _binding ?: return
        val search = PisosApplication.search ?: return
        binding.buyButton.isSelected = search.operation == "1000" && !search.isON
        binding.rentButton.isSelected = search.operation != "1000"
        binding.newDevelopmentButton.isSelected = search.isON
        val title = search.location?.title
        if (!TextUtils.isEmpty(title)) binding.ubicationSearchLocation.text = title

        val recent = PisosApplication.getRecentLocations()
        binding.lastSearchesLayout.visibility = if (recent.isEmpty()) View.GONE else View.VISIBLE
        binding.lastSearches.adapter = RecentSearchesAdapter(recent) { location ->
            PisosApplication.search!!.location = location
            PisosApplication.search!!.orderByDistance = false
            PisosApplication.addRecentLocation(location)
            home?.openSearchFragment()
        }
    }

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
        val TAG: String = HomeFragment::class.java.simpleName

        fun newInstance(): HomeFragment = HomeFragment()
    }
}
