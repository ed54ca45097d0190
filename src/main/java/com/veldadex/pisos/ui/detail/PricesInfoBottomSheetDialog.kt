/*
 * Shows a bottom sheet with price information, and a flag passed to newInstance decides whether
 * its previous-rental section appears. onCreateView inflates the binding and copies the flag from
 * the arguments into showPreviousRental. onViewCreated then applies the flag to the two
 * previous-price views and binds the close button and an external link.
 */
package com.veldadex.pisos.ui.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetPricesInfoBinding

class PricesInfoBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetPricesInfoBinding
    /**
     * Starts as false and is overwritten from the arguments in onCreateView, which runs before
     * setUI reads it.
     */
    private var showPreviousRental = false

    companion object {
        const val TAG = "PricesInfoBottomSheetDialog"
        const val ARG_SHOW_PREVIOUS_RENTAL = "arg_show_previous_rental"

        fun newInstance(showPreviousRental: Boolean): PricesInfoBottomSheetDialog {
            val pricesInfoBottomSheetDialog = PricesInfoBottomSheetDialog()
            val args = Bundle()
            args.putBoolean(ARG_SHOW_PREVIOUS_RENTAL, showPreviousRental)
            pricesInfoBottomSheetDialog.arguments = args
            return pricesInfoBottomSheetDialog
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetPricesInfoBinding.inflate(inflater, container, false)
        // Missing arguments and a missing key both give false, so the previous-rental section
        // stays hidden.
        showPreviousRental = arguments?.getBoolean(ARG_SHOW_PREVIOUS_RENTAL) ?: false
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
        // Opens the fixed address with ACTION_VIEW, so the system chooses an app outside this one
        // to display it.
        binding.irpaURL.setOnClickListener {
            val url = "https://serpavi.mivau.gob.es/"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            startActivity(intent)
        }
    }

    private fun setUI() {
        // Uses GONE rather than INVISIBLE, so the hidden title and description take up no space in
        // the layout.
        if (showPreviousRental) {
            binding.previousPriceTitle.visibility = View.VISIBLE
            binding.previousPriceDescription.visibility = View.VISIBLE
        } else {
            binding.previousPriceTitle.visibility = View.GONE
            binding.previousPriceDescription.visibility = View.GONE
        }
    }
}
