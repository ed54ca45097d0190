/*
 * Offers actions on one favorites list: rename, and delete after a confirmation alert.
 * `newInstance` puts the list and its adapter position into the arguments, and `onCreateView`
 * reads them back before `onViewCreated` sets up the UI and listeners. `setUI` hides the delete
 * row for the default list. Both actions report the list and position to a
 * `FavoritesListActionsListener` and then dismiss the sheet. That listener is the one passed in,
 * or the parent fragment when none was given.
 */
package com.veldadex.pisos.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFavoritesListActionsBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList

class FavoritesListActionsBottomSheetDialog(listener: FavoritesListActionsListener? = null) : BottomSheetDialogFragment() {

	/** A sheet the system re-creates gets no listener: it reports to the fragment that showed it. */
	private val favoritesListActionsListener by lazy { listener ?: parentFragment as FavoritesListActionsListener }

	override fun getTheme() = R.style.CustomBottomSheetDialog

	private lateinit var binding: BottomSheetFavoritesListActionsBinding

	/**
	 * Stays -1 until `onCreateView` reads the position argument.
	 */
	private var position: Int = -1
	private var favoriteslist: FavoriteList? = null

	interface FavoritesListActionsListener {
		fun onRemoveFavoriteslist(favoriteslistId: String, position: Int)
		fun onRenameFavoriteslistClick(favoriteslist: FavoriteList, position: Int)
	}

	private fun setListeners() {
		binding.close.setOnClickListener {
			dismiss()
		}

		// Deletion goes through an alert first. Only the positive button calls the listener, while
		// cancel just closes the alert and leaves the sheet open.
		binding.deleteListLayout.setOnClickListener {
			val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)

			builder.setTitle(resources.getString(R.string.list_delete_confirm_title))
				.setMessage(resources.getString(R.string.list_delete_confirm_text))
				.setPositiveButton(R.string.delete) { _, _ ->
					favoritesListActionsListener.onRemoveFavoriteslist(favoriteslist!!.id, position)
					// Dismissed after the callback, so the listener sees the list id and position
					// before the sheet goes away.
					this.dismiss()
				}
				.setNegativeButton(R.string.cancel, null)
				.show()
		}

		binding.renameListLayout.setOnClickListener {
			// The sheet does no renaming itself; it hands the list and its position to the
			// listener and closes.
			favoritesListActionsListener.onRenameFavoriteslistClick(favoriteslist!!, position)
			this.dismiss()
		}
	}

	private fun setUI() {
		// A null list counts as not default, so the delete row stays visible.
		if (favoriteslist != null && favoriteslist!!.isDefault) {
			binding.deleteListLayout.visibility = View.GONE
		} else {
			binding.deleteListLayout.visibility = View.VISIBLE
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		binding = BottomSheetFavoritesListActionsBinding.inflate(inflater, container, false)
		this.favoriteslist = arguments?.getSerializable(ARG_FAVORITES_LIST) as FavoriteList
		// `newInstance` stores the position with `putSerializable`; the boxed `Int` it stores is
		// read back here by `getInt`.
		this.position = arguments?.getInt(ARG_POSITION)!!
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.setUI()
		this.setListeners()
	}

	companion object {
		const val TAG = "FavoriteslistActionsBottomSheetDialog"

		const val ARG_FAVORITES_LIST = "arg_favorites_list"
		const val ARG_POSITION = "arg_position"

		@JvmStatic
		fun newInstance(favoriteslist: FavoriteList?,
		                position: Int,
		                favoritesListActionsListener: FavoritesListActionsListener
		                ): FavoritesListActionsBottomSheetDialog {
			// The listener goes to the constructor and not into the arguments, so only this
			// instance holds it.
			val dialog = FavoritesListActionsBottomSheetDialog(favoritesListActionsListener)
			val args = Bundle()
			args.putSerializable(ARG_POSITION, position)
			args.putSerializable(ARG_FAVORITES_LIST, favoriteslist)
			dialog.arguments = args
			return dialog
		}
	}
}
