/*
 * Shows a bottom sheet about rental registration whose link text comes from an HTML string
 * resource. setUI parses that string into spanned text and restyles every link in it with the
 * call-to-action colour and no underline. It sets the result on a view whose LinkMovementMethod
 * lets taps open the links. setListeners only binds the close button.
 */
package com.veldadex.pisos.ui.detail

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetRentalRegistrationInfoBinding

class RentalRegistrationInfoBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetRentalRegistrationInfoBinding

    companion object {
        const val TAG = "RentalRegistrationBottomSheetDialog"

        /**
         * Takes no arguments, so the sheet shows the same content every time.
         */
        fun newInstance(): RentalRegistrationInfoBottomSheetDialog {
            val pricesInfoBottomSheetDialog = RentalRegistrationInfoBottomSheetDialog()
            return pricesInfoBottomSheetDialog
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetRentalRegistrationInfoBinding.inflate(inflater, container, false)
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
        // Without LinkMovementMethod, the URLSpans would be drawn but would not respond to taps.
        binding.rentalRegistrationLink.movementMethod = LinkMovementMethod.getInstance()
        val text = Html.fromHtml(getString(R.string.features_number_rental_registration_link))
        // Spans can only be added to a Spannable, so the parsed text is cast before the loop adds
        // to it.
        val spannable = text as Spannable
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        for (urlSpan in spans) {
            // Changes the paint across the exact start and end of each URLSpan found above: it
            // turns the underline off and takes the colour from R.color.color_cta_prim_default.
            val underlineSpan: UnderlineSpan = object : UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                    tp.color = resources.getColor(R.color.color_cta_prim_default)
                }
            }
            spannable.setSpan(
                underlineSpan,
                spannable.getSpanStart(urlSpan),
                spannable.getSpanEnd(urlSpan),
                0
            )
        }

        binding.rentalRegistrationLink.text = spannable
    }
}
