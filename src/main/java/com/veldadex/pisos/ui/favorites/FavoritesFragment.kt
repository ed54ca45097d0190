/*
 * Shows one favourites list and keeps its rows, counter and visibility in step with the view
 * model. onViewCreated registers the observers, builds the tabs, adapter and scroll listener, and
 * then asks for the first page with reset. Each view model event hides the shimmer and switches
 * between the empty view and the list. Each also rebuilds the rows from viewModel.favorites, which
 * is the one shared list. The rows, tap positions and detail paging all index into that list, so
 * they depend on the adapter keeping its order.
 */
package com.veldadex.pisos.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.toProperty
import com.veldadex.pisos.databinding.FragmentFavoritesListBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.classified.dtos.ClassifiedPreviewUI
import com.veldadex.pisos.ui.classified.mappers.toClassifiedPreview
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.detail.PromotionDetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.sendContactWhatsapp.SendContactWhatsAppActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourites of one favourites list, paged as the user scrolls, with an "only contacted"
 * filter; the list can be renamed or deleted from the toolbar's actions.
 */
class FavoritesFragment : BaseFragment(),
    FavoritesListActionsBottomSheetDialog.FavoritesListActionsListener,
    FavoritesListRenameBottomSheetDialog.FavoritesListRenameListener {

    private val viewModel: FavoritesViewModel by viewModel()

    /**
     * Read from the arguments in onCreate. Its name is changed in place after a rename, and its
     * favoritesCount drives the counter on the full tab.
     */
    private lateinit var favoriteList: FavoriteList
    private var adapter: FavoritesAdapter? = null
    /**
     * Stays null when the host does not implement the interface, and then the search button does
     * nothing.
     */
    private var mCallback: OpenFragmentFromHomeInterface? = null

    private var _binding: FragmentFavoritesListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentFavoritesListBinding
        get() {
            return _binding!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the context is not a host of this
        // interface.
        mCallback = context as? OpenFragmentFromHomeInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; newInstance is what
        // sets them.
        favoriteList = requireArguments().getSerializable(ARG_FAVORITES_LIST) as FavoriteList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        binding.listTitle.text = favoriteList.name
        binding.toolbar.toolbarBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.toolbar.actions.setOnClickListener {
            FavoritesListActionsBottomSheetDialog.newInstance(favoriteList, 0, this)
                .show(childFragmentManager, FavoritesListActionsBottomSheetDialog.TAG)
        }
        binding.search.setOnClickListener { mCallback?.openHomeFragment() }

        // Tab position 0 is the full list and position 1 is the contacted filter; the observers
        // and scroll listener check for position 1.
        binding.tabsLayout.addTab(binding.tabsLayout.newTab().setText(R.string.all))
        binding.tabsLayout.addTab(
            binding.tabsLayout.newTab().setText(resources.getQuantityString(R.plurals.contacted, 2))
        )
        binding.tabsLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 1 turns the contacted filter on, and any other tab turns it off.
                viewModel.showOnlyContacted(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // A row's position is used directly as an index into viewModel.favorites. This works
        // because showRows builds the rows from that list in the same order.
        adapter = FavoritesAdapter(mutableListOf(), { _, position -> openFavorite(position) }) { property, _, origin ->
            startActivity(Intent(requireContext(), SendContactWhatsAppActivity::class.java)
                .putExtra("com.veldadex.pisos.extra.PROPERTY", property).putExtra(PisosApplication.EXTRA_ORIGIN, origin))
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row shows, and only on the full list.
                if (!viewModel.loading && binding.tabsLayout.selectedTabPosition != 1 &&
                    layoutManager.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 1
                ) {
                    // Without reset the view model goes on from the pages already loaded, and its
                    // loading flag stops repeat calls while the user keeps scrolling. Example:
                    // with 20 rows, the last visible position 19 is at least 20 - 1, so a request
                    // is sent.
                    viewModel.getFavorites(favoriteList.id)
                }
            }
        })

        // Before any page arrives, the counter shows the total stored on the list.
        updateCounter(favoriteList.favoritesCount)
        showShimmer()
        viewModel.getFavorites(favoriteList.id, reset = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.onLoadFavoritesOfFavoriteslistEvent.observe(viewLifecycleOwner) { favorites ->
            hideShimmer()
            if (binding.tabsLayout.selectedTabPosition != 1) {
                showRecyclerView()
            }
            // On the full tab the counter shows the list's stored total rather than the rows
            // loaded so far. For example, a list of 45 with 20 rows loaded still shows 45. On the
            // contacted tab it shows how many favourites match.
            updateCounter(
                if (binding.tabsLayout.selectedTabPosition != 1) favoriteList.favoritesCount
                else viewModel.favorites.size
            )
            showRows()
        }
        viewModel.onShowEmptyFavoritesOfFavoriteslistEvent.observe(viewLifecycleOwner) {
            hideShimmer()
            updateCounter(0)
            showEmptyView()
        }
        viewModel.onFilterEvent.observe(viewLifecycleOwner) {
            // The filtered result decides between the empty view and the list; the rows are
            // rebuilt either way.
            if (viewModel.favorites.isEmpty()) showEmptyView() else showRecyclerView()
            showRows()
        }
        viewModel.onUpdateToolbarEvent.observe(viewLifecycleOwner) {
            updateCounter(viewModel.favorites.size)
        }
        viewModel.onRenameFavoriteslistEvent.observe(viewLifecycleOwner) { name ->
            if (name != null) {
                // Keeping the new name in favoriteList means later action sheets are opened with
                // it.
                favoriteList.name = name
                binding.listTitle.text = name
            }
        }
        viewModel.onDeleteFavoriteslistEvent.observe(viewLifecycleOwner) {
            // Once the list is deleted there is nothing to show, so the fragment leaves the back
            // stack.
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Turns each preview into the Property type that the adapter takes.
     */
    private fun ClassifiedPreviewUI.toListingProperty(): Property = toClassifiedPreview().toProperty()

    /** The rows show the view model's favourites: the whole list, or only the contacted ones. */
    private fun showRows() {
        // Clearing first makes each call replace the rows rather than append to them.
        adapter?.clear()
        adapter?.addItems(viewModel.favorites.map { it.toListingProperty() })
    }

    /** A development opens its own detail; a listing opens the detail paging through the listings shown. */
    private fun openFavorite(position: Int) {
        val favorite = viewModel.favorites[position]
        if (favorite.isPromotion) {
            startActivity(Intent(requireContext(), PromotionDetailActivity::class.java).putExtra("arg_promotion_id", favorite.id))
            return
        }
        // Developments are left out of the paging ids, so the index is the listing's place among
        // listings only. Example: for [listing A, development D, listing B], tapping B gives ids
        // [A, B] and index 1.
        val ids = viewModel.favorites.filter { !it.isPromotion }.map { it.id }
        startActivity(DetailActivity.createIntent(requireContext(), favorite.id, false, true, ids, ids.indexOf(favorite.id))
            .putExtra(DetailActivity.EXTRA_ORIGIN_ACTIVITY, PisosApplication.originActivity.FAVOURITES.name))
    }

    private fun updateCounter(count: Int) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        binding.filterCount.text = resources.getQuantityString(R.plurals.favorites_number, count, count)
    }

    private fun showShimmer() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
        // The shimmer hides the list, and hideShimmer does not bring it back. The event handlers
        // call showRecyclerView or showEmptyView to do that.
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.empty.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showRecyclerView() {
        binding.empty.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onRemoveFavoriteslist(favoriteslistId: String, position: Int) {
        // The result comes back through onDeleteFavoriteslistEvent, whose observer closes the
        // screen.
        viewModel.removeFavoriteslist(favoriteslistId)
    }

    override fun onRenameFavoriteslistClick(favoriteslist: FavoriteList, position: Int) {
        FavoritesListRenameBottomSheetDialog.newInstance(favoriteslist, position, this)
            .show(childFragmentManager, FavoritesListRenameBottomSheetDialog.TAG)
    }

    override fun onRenameFavoriteslist(favoriteslist: FavoriteList, position: Int, favoriteslistName: String) {
        // The title changes only when onRenameFavoriteslistEvent delivers a non-null name.
        viewModel.changeFavoriteslistName(favoriteslist.id, favoriteslistName)
    }

    companion object {
        private const val ARG_FAVORITES_LIST = "arg_favorites_list"

        @JvmStatic
        fun newInstance(list: FavoriteList): FavoritesFragment {
            val fragment = FavoritesFragment()
            val args = Bundle()
            // The list travels as a Serializable in the arguments bundle, so the fragment can
            // rebuild it in onCreate when the system re-creates it.
            args.putSerializable(ARG_FAVORITES_LIST, list)
            fragment.arguments = args
            return fragment
        }
    }
}
