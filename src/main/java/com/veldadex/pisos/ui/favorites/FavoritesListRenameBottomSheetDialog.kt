/*
 * Shows a bottom sheet where the user edits the name of a favorites list and hands the new name
 * back through a rename listener. newInstance packs the list and its position into the arguments,
 * onCreateView reads them back, and onViewCreated fills the field before wiring the controls, so
 * the arguments must be set before the view is built. The confirm button passes the list, its
 * position and the typed text to the listener, then dismisses the sheet.
 */
package com.veldadex.pisos.ui.favorites

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFavoritesListRenameBinding
import com.veldadex.pisos.domain.favorites.models.FavoriteList
import com.veldadex.pisos.ui.view.font.util.TextStyle

class FavoritesListRenameBottomSheetDialog(
    renameListener: FavoritesListRenameListener? = null,
) : BottomSheetDialogFragment() {

    /** A sheet the system re-creates gets no listener: it reports to the fragment that showed it. */
    private val listener by lazy { renameListener ?: parentFragment as FavoritesListRenameListener }

    /**
     * Receives the unchanged list, the position given to newInstance and the field text exactly as
     * typed, with no trimming.
     */
    interface FavoritesListRenameListener {
        fun onRenameFavoriteslist(favoriteslist: FavoriteList, position: Int, favoriteslistName: String)
    }

    private lateinit var binding: BottomSheetFavoritesListRenameBinding
    private var favoriteslist: FavoriteList? = null
    /**
     * Holds -1 until onCreateView reads the position argument.
     */
    private var position: Int = -1

    private fun setListeners() {
        binding.close.setOnClickListener { dismiss() }
        binding.createListButton.setOnClickListener {
            // This runs only while the watcher below keeps the button enabled, that is with 1 to
            // 30 characters in the field.
            listener.onRenameFavoriteslist(
                favoriteslist!!,
                position,
                binding.nameFavoriteslist.text.toString()
            )
            dismiss()
        }
        binding.nameFavoriteslist.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Names must be between 1 and 30 characters long
                binding.createListButton.isEnabled = s?.length!! in 1..30
                // For example, 31 characters disable the button and show the max-length error,
                // while an empty field disables the button but shows no error.
                if (s.length > 30)
                    binding.nameFavoriteslistLayout.error = resources.getString(R.string.max_length_create_list)
                else
                    binding.nameFavoriteslistLayout.error = null
            }
        })
        binding.nameFavoriteslistLayout.setEndIconOnClickListener {
            // Clearing the text fires the watcher, which disables the button because the length
            // becomes 0.
            binding.nameFavoriteslist.setText("")
        }
    }

    private fun setUI() {
        binding.nameFavoriteslist.setText(favoriteslist!!.name)
        // The watcher is attached later in setListeners, so filling the field above does not
        // enable the button; it stays off until the user edits the name.
        binding.createListButton.isEnabled = false
        binding.nameFavoriteslistLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        binding.nameFavoriteslistLayout.setBoxStrokeColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.secondary_600
            )
        )
        binding.nameFavoriteslistLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
        binding.nameFavoriteslistLayout.typeface =
            TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFavoritesListRenameBinding.inflate(inflater, container, false)
        // The cast is to a non-null type, so a missing list argument throws here instead of
        // leaving the field null.
        favoriteslist =
            arguments?.getSerializable(ARG_FAVORITES_LIST) as FavoriteList
        position = arguments?.getInt(ARG_POSITION)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    companion object {
        const val TAG = "FavoriteslistRenameBottomSheetDialog"
        const val ARG_FAVORITES_LIST = "arg_favorite_list"
        const val ARG_POSITION = "arg_position"

        @JvmStatic
        fun newInstance(
            favoriteslist: FavoriteList?,
            position: Int,
            listener: FavoritesListRenameListener
        ): FavoritesListRenameBottomSheetDialog =
            FavoritesListRenameBottomSheetDialog(listener).apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FAVORITES_LIST, favoriteslist)
                    // The Int is stored through putSerializable as a boxed Integer, which getInt
                    // in onCreateView still reads back.
                    putSerializable(ARG_POSITION, position)
                }
            }
    }
}
