/*
 * Shows a bottom sheet whose title is a resource string formatted with the name of a favorites
 * list. `newInstance` stores that name in the fragment arguments, and `onCreateView` reads it back
 * before `onViewCreated` fills the title and wires the buttons. Close only dismisses the sheet.
 * The other button opens `HomeActivity` with a redirect flag and then dismisses. `onCreateDialog`
 * adds a show listener that opens the sheet fully expanded rather than at its peek height.
 */
package com.veldadex.pisos.ui.favorites

import com.veldadex.pisos.ui.home.HomeActivity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFavoriteSavedBinding

class FavoriteSavedBottomSheetDialog : BottomSheetDialogFragment() {

	override fun getTheme() = com.veldadex.pisos.R.style.CustomBottomSheetDialog

	private lateinit var binding: BottomSheetFavoriteSavedBinding

	private var favoritesListName: String? = null

	private fun setListeners() {
		binding.close.setOnClickListener {
			dismiss()
		}

		binding.seeListsLayout.setOnClickListener {
			val intent = Intent(requireContext(), HomeActivity::class.java)
			// Adds a boolean extra under the key `redirect_my_favorites` for the started activity
			// to read.
			intent.putExtra("redirect_my_favorites", true)
			startActivity(intent)
			// Dismissed after `startActivity`, so the sheet does not stay over the screen the user
			// returns to.
			this.dismiss()
		}
	}

	private fun setUI() {
		// Depends on `favoritesListName`, which `onCreateView` sets before `onViewCreated` calls
		// this.
		binding.title.text = String.format(resources.getString(com.veldadex.pisos.R.string.favorite_saved_on_favoritelist), this.favoritesListName)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflate the layout for this fragment
		binding = BottomSheetFavoriteSavedBinding.inflate(inflater, container, false)
		// Read from arguments rather than a constructor, so the name is still there when the
		// system re-creates the fragment from its saved arguments.
		this.favoritesListName = arguments?.getString(ARG_FAVORITES_LIST_NAME)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		this.setUI()
		this.setListeners()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The sheet's container view is looked up only once the dialog is showing; if it is not
		// found, the listener returns and the sheet keeps its default state.
		dialog.setOnShowListener { dialogInterface ->
			val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
				?: return@setOnShowListener
			val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
			// Expanded state shows the whole layout at once instead of the collapsed peek height.
			sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
		}

		return dialog
	}

	companion object {
		const val TAG = "FavoriteSavedSheetDialog"
		const val ARG_FAVORITES_LIST_NAME = "arg_favorites_list_name"

		@JvmStatic
		fun newInstance(favoritesListName: String): FavoriteSavedBottomSheetDialog {
			val dialog = FavoriteSavedBottomSheetDialog()
			val args = Bundle()
			args.putString(ARG_FAVORITES_LIST_NAME, favoritesListName)
			dialog.arguments = args
			return dialog
		}
	}
}
