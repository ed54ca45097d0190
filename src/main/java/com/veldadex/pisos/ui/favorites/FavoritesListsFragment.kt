/*
 * Lists the user's favourites lists and turns the view model's LiveData events into list,
 * empty-view and shimmer states. onViewCreated registers the observers, builds the adapter, shows
 * the shimmer and asks for the lists. Deletes and renames go to the view model with the list id
 * and the adapter position, and come back as events that update the row at that position. The
 * actions and rename sheets call back into this fragment as their listener. Navigation goes
 * through the host activity, which must implement OpenFragmentFromHomeInterface.
 */
package com.veldadex.pisos.ui.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldadex.pisos.databinding.FragmentFavoriteBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home's favourites tab: the user's favourites lists, each opening its favourites; a list can be
 * renamed or deleted from its actions sheet.
 */
class FavoritesListsFragment : BaseFragment(),
    FavoritesListsAdapter.FavoritesListClickListener,
    FavoritesListActionsBottomSheetDialog.FavoritesListActionsListener,
    FavoritesListRenameBottomSheetDialog.FavoritesListRenameListener {

    /**
     * Koin view model scoped to this fragment, so it is kept across view recreation but not shared
     * with other screens.
     */
    private val viewModel: FavoritesListsViewModel by viewModel()

    /**
     * Observers are registered before this is assigned. LiveData only delivers once the view
     * lifecycle is started, and by then onViewCreated has set the adapter; the nullable type still
     * lets observers skip updates with ?.
     */
    private var adapter: FavoritesListsAdapter? = null
    /**
     * Set in onAttach and used for all navigation out of this tab.
     */
    private var mCallback: OpenFragmentFromHomeInterface? = null

    private var _binding: FragmentFavoriteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding: FragmentFavoriteBinding
        get() {
            return _binding!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement the interface; it is
        // rethrown with a message naming the context.
        mCallback = try {
            context as OpenFragmentFromHomeInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OpenFragmentFromHomeInterface")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // The adapter starts empty and is filled by the load event. The trailing lambda sends a
        // list id and position to removeFavoriteslist, the same call that onRemoveFavoriteslist
        // makes from the actions sheet.
        adapter = FavoritesListsAdapter(requireContext(), mutableListOf(), this) { id, position ->
            viewModel.removeFavoriteslist(id, position)
        }
        binding.recyclerViewLists.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewLists.adapter = adapter

        // The sync button is only made visible for logged-out users, and onSyncPressed repeats the
        // check.
        if (!PisosApplication.isLoggedIn) {
            binding.toolbar.toolbarSync.visibility = View.VISIBLE
        }
        binding.toolbar.toolbarSync.setOnClickListener { onSyncPressed() }
        binding.search.setOnClickListener { mCallback?.openHomeFragment() }

        // The shimmer also hides the list; the list reappears only on the show-recycler event.
        showShimmer()
        viewModel.getFavoritesLists()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.getOnLoadFavoriteListEvent().observe(viewLifecycleOwner) { favoriteLists ->
            adapter?.updateFavoriteslists(favoriteLists)
        }
        viewModel.getOnShowRecyclerView().observe(viewLifecycleOwner) {
            binding.empty.visibility = View.GONE
            binding.recyclerViewLists.visibility = View.VISIBLE
        }
        viewModel.getOnShowEmptyFavoritesView().observe(viewLifecycleOwner) {
            showEmptyView()
        }
        // Only a false value hides the shimmer; true is ignored because showShimmer already ran
        // before the request.
        viewModel.getShowShimmerEvent().observe(viewLifecycleOwner) { show ->
            if (!show) hideShimmer()
        }
        // When the adapter returns true after removing the row at this position, the empty view
        // replaces the list.
        viewModel.getOnDeleteFavoriteslistEvent().observe(viewLifecycleOwner) { position ->
            if (adapter?.deleteFavoriteslist(position) == true) showEmptyView()
        }
        // The event carries a pair that is destructured into the row position and the new name.
        viewModel.getOnRenameFavoriteslistEvent().observe(viewLifecycleOwner) { (position, name) ->
            adapter?.renameFavoriteslist(position, name)
        }
    }

    /**
     * For a logged-in user the click does nothing.
     */
    private fun onSyncPressed() {
        if (!PisosApplication.isLoggedIn) {
            mCallback?.openLoginFragment()
            // After a successful login, the app returns to this fragment.
            PisosApplication.setAfterLoginFragment(FavoritesListsFragment::class.java)
        }
    }

    private fun showShimmer() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.recyclerViewLists.visibility = View.GONE
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * This does not stop the shimmer; that waits for the shimmer event.
     */
    private fun showEmptyView() {
        binding.empty.visibility = View.VISIBLE
        binding.recyclerViewLists.visibility = View.GONE
    }

    override fun onFavoritesListClick(favoriteList: FavoriteList) {
        mCallback?.openFavoritesOfFavoritesList(favoriteList)
    }

    /**
     * The sheet gets this fragment as its listener and is shown on the child fragment manager, so
     * it belongs to this fragment.
     */
    override fun onActions(favoriteList: FavoriteList, position: Int) {
        FavoritesListActionsBottomSheetDialog.newInstance(favoriteList, position, this)
            .show(childFragmentManager, FavoritesListActionsBottomSheetDialog.TAG)
    }

    override fun onFavoritesListOnGoHomeClick() {
        mCallback?.openHomeFragment()
    }

    override fun onRemoveFavoriteslist(favoriteslistId: String, position: Int) {
        viewModel.removeFavoriteslist(favoriteslistId, position)
    }

    override fun onRenameFavoriteslistClick(favoriteslist: FavoriteList, position: Int) {
        FavoritesListRenameBottomSheetDialog.newInstance(favoriteslist, position, this)
            .show(childFragmentManager, FavoritesListRenameBottomSheetDialog.TAG)
    }

    /**
     * The view model renames by list id; the position lets the rename event update the same row.
     */
    override fun onRenameFavoriteslist(favoriteslist: FavoriteList, position: Int, favoriteslistName: String) {
        viewModel.changeFavoriteslistName(favoriteslist.id, position, favoriteslistName)
    }

    companion object {
        @JvmStatic
        fun newInstance(): FavoritesListsFragment {
            return FavoritesListsFragment()
        }
    }
}
