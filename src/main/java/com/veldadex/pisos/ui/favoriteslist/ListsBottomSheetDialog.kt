/*
 * Shows a bottom sheet in two steps. Step 1 offers a create-list button. Step 2 shows an OK button
 * and closes itself after eight seconds. Events naming how the sheet was closed are reported
 * through PisosApplication. The createList and manualDismissed flags decide in onDismiss whether a
 * "Hide" event is also sent.
 */
package com.veldadex.pisos.ui.favoriteslist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.databinding.BottomSheetCreateFavoriteslistBinding
import com.veldadex.pisos.ui.PisosApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListsBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG =
            "CreateListBottomSheetDialog"

        /**
         * Creates a new instance of this dialog.
         *
         * @return A new instance of ListsBottomSheetDialog.
         */
        @JvmStatic
        fun newInstance(): ListsBottomSheetDialog {
            return ListsBottomSheetDialog()
        }
    }

    /**
     * Set once the create button is pressed; it suppresses the Hide event on dismissal.
     */
    private var createList = false
    /**
     * Set by the close button so its own "Cerrar" event is not followed by a Hide event.
     */
    private var manualDismissed = false
    /**
     * Either 1 or 2, appended to event names, e.g. "Cerrar1".
     */
    private var step = 1
    private lateinit var binding: BottomSheetCreateFavoriteslistBinding

    private fun setListeners() {

        binding.closeButton.setOnClickListener {
            manualDismissed = true
            // A close at step 2 reports nothing, because both flags then suppress the Hide event
            // as well.
            if (step == 1) {
                PisosApplication.fcmFavouriteList("Cerrar" + step)
            }
            dismiss()
        }

        binding.createListButton.setOnClickListener {
            createList = true
            PisosApplication.fcmFavouriteList("CrearLista")

            step = 2

            binding.title.visibility = View.GONE
            binding.okButton.visibility = View.VISIBLE
            binding.createListButton.visibility = View.GONE
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

            // Close the sheet automatically after a while
            lifecycleScope.launch {
                // Runs in the fragment's lifecycleScope, so the timer is cancelled if the fragment
                // is destroyed first.
                delay(8000)
                // The state-loss variant is used because the timer may fire after the fragment's
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }

        binding.okButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setListeners depends on this binding, so onViewCreated must run after this method.
        binding = BottomSheetCreateFavoriteslistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Step becomes 2 only when createList is also set, so any event sent here is "Hide1".
        if (!createList && !manualDismissed) {
            PisosApplication.fcmFavouriteList("Hide" + step)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent each time the view is created, before the listeners are attached.
        PisosApplication.fcmFavouriteListVisibility("true")
        setListeners()
    }
}
