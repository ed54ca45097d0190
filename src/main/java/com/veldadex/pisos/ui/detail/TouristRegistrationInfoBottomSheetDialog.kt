/*
 * Shows a bottom sheet with tourist registration information, built the same way as the other info
 * sheets here. newInstance creates it without arguments, and onCreateView inflates the view
 * binding. onViewCreated then runs setUI followed by setListeners, which binds the close button to
 * dismiss.
 */
package com.veldadex.pisos.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetTouristRegistrationInfoBinding

class TouristRegistrationInfoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so setUI and setListeners only run after it exists.
     */
    private lateinit var binding: BottomSheetTouristRegistrationInfoBinding

    companion object {
        const val TAG = "TouristRegistrationBottomSheetDialog"

        fun newInstance(): TouristRegistrationInfoBottomSheetDialog {
            val pricesInfoBottomSheetDialog = TouristRegistrationInfoBottomSheetDialog()
            return pricesInfoBottomSheetDialog
        }
    }

    /**
     * Uses the same CustomBottomSheetDialog style as the other sheets, so they all share one look.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetTouristRegistrationInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
    }

    private fun setListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    private fun setUI() {

    }
}
