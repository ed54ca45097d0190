/*
 * Moves a just-saved classified to another of the user's favourites lists, or hands it to the
 * create-list sheet. onCreateView reads the classified id and origin from the arguments.
 * onViewCreated registers observers and then loads the lists. Each load event builds a new adapter
 * whose row clicks call changeFavoritelist with the classified id. A successful move logs the
 * "movido" event with the origin, shows a snackbar with the list name and dismisses. A move to the
 * same list only dismisses, and errors show a snackbar and leave the sheet open.
 */
package com.veldadex.pisos.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFavoritesListSelectionBinding
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.favoriteslist.CreateFavoriteslistBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet listing the user's favourites lists, opened after a classified was saved to the
 * last used list: picking another list moves the favourite there, the trailing row creates a new
 * list for it.
 */
class FavoritesListsSelectionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Applies the app's bottom-sheet style instead of the default dialog theme.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialog

    /**
     * Assigned in onCreateView; it must not be used before that.
     */
    private lateinit var binding: BottomSheetFavoritesListSelectionBinding
    private val viewModel by viewModel<FavoritesListsSelectionViewModel>()

    /**
     * Null when the argument is missing; the move then sends an empty id.
     */
    private var classifiedId: String? = null
    /**
     * Used both as the analytics origin and as the origin passed to the create-list sheet.
     */
    private var origin: String = ""

    private fun observeViewModel() {
        // Every load replaces the whole adapter with one built from the new lists.
        viewModel.onLoadFavoriteListEvent.observe(viewLifecycleOwner) { favoriteLists ->
            binding.lists.adapter = FavoritesListsSelectionAdapter(
                requireContext(),
                favoriteLists,
                { favoriteList -> viewModel.changeFavoritelist(favoriteList, classifiedId ?: "", requireContext()) },
                { showCreateFavoriteslist() }
            )
        }

        // Reached only when the favourite really moved, so the analytics event and snackbar are
        // tied to an actual change.
        viewModel.onChangeFavoriteslistEvent.observe(viewLifecycleOwner) { favoriteList ->
            PisosApplication.fcmFavoriteList("movido", origin)
            // The string's placeholder is filled with the destination list's name.
            SnackbarEventModel.instance.showSnackbar(
                String.format(resources.getString(R.string.favorite_saved_on_favoritelist), favoriteList.name),
                R.drawable.ico_ok,
                null,
                null,
                null,
                requireContext(),
                SnackbarEventModel.Priority.HIGH.value
            )
            dismiss()
        }

        // Picking the list the favourite is already in just closes the sheet, without a snackbar
        // or event.
        viewModel.onChangeSameFavoriteslistEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        // A failed move and a failed load show different texts; both leave the sheet open so the
        // user can retry.
        viewModel.onChangeFavoriteslistErrorEvent.observe(viewLifecycleOwner) { showError(R.string.error_send_retry) }
        viewModel.onLoadFavoriteListErrorEvent.observe(viewLifecycleOwner) { showError(R.string.network_error_retry) }
    }

    /**
     * Named arguments leave the snackbar's other parameters at their defaults.
     */
    private fun showError(text: Int) = SnackbarEventModel.instance.showSnackbar(resources.getString(text),
        R.drawable.ico_error_old, context = requireContext(), duration = SnackbarEventModel.Priority.HIGH.value)

    private fun showCreateFavoriteslist() {
        // The create sheet goes on the parent fragment manager, so dismissing this sheet on the
        // next line does not remove it.
        CreateFavoriteslistBottomSheetDialog.newInstance(classifiedId, origin)
            .show(parentFragmentManager, CreateFavoriteslistBottomSheetDialog.TAG)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFavoritesListSelectionBinding.inflate(inflater, container, false)
        // Arguments are read here, before onViewCreated uses them in the observers.
        classifiedId = arguments?.getString(ARG_CLASSIFIED_ID)
        origin = arguments?.getString(ARG_ORIGIN) ?: ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = resources.getString(R.string.favorites_lists_selection_title)
        // This sheet has no extra info row, so both its views are hidden.
        binding.moreInfo.visibility = View.GONE
        binding.moreInfoLayout.visibility = View.GONE
        binding.lists.layoutManager = LinearLayoutManager(requireContext())
        binding.close.setOnClickListener { dismiss() }
        // Observers come before the request so the load result is not missed.
        observeViewModel()
        viewModel.getFavoritesLists()
    }

    companion object {
        const val TAG = "FavoritesListSelectionBottomSheetDialog"
        private const val ARG_CLASSIFIED_ID = "arg_classified"
        private const val ARG_ORIGIN = "arg_origin"

        @JvmStatic
        fun newInstance(classifiedId: String?, origin: String): FavoritesListsSelectionBottomSheetDialog {
            val dialog = FavoritesListsSelectionBottomSheetDialog()
            val args = Bundle()
            args.putString(ARG_CLASSIFIED_ID, classifiedId)
            args.putString(ARG_ORIGIN, origin)
            dialog.arguments = args
            return dialog
        }
    }
}
