/*
 * Presents a feature's options as chips in a bottom sheet and hands the tapped option back to the
 * parent fragment. The Feature travels through the arguments Bundle as a Serializable and is read
 * back in onCreateView; setUI then builds one chip per value. The parent fragment is captured as
 * the listener in onAttach, before any view exists, and each chip's click reports the choice and
 * dismisses the sheet.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFeatureSelectionBinding
import com.veldadex.pisos.domain.property.Feature
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.ui.view.font.util.TextStyle

class FeatureSelectionBottomSheetDialog: BottomSheetDialogFragment() {

    /**
     * Implemented by the parent fragment; receives the feature shown, the chosen option's display
     * text and its key parsed to an Int.
     */
    interface FeatureSelectionListener {
        fun onSelectFeature(feature: Feature?, optionText: String, value: Int)
    }

    companion object {
        const val TAG = "FeatureSelectionBottomSheetDialog"
        const val ARG_FEATURE = "arg_feature"

        /**
         * Keeping the Feature in arguments lets the fragment manager restore it when it recreates
         * the dialog.
         */
        fun newInstance(feature: Feature): FeatureSelectionBottomSheetDialog {
            val dialog = FeatureSelectionBottomSheetDialog()
            val args = Bundle()
            args.putSerializable(ARG_FEATURE, feature)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: BottomSheetFeatureSelectionBinding
    private var feature: Feature? = null
    private var featureSelectionListener: FeatureSelectionListener? = null

    /**
     * A parent fragment that does not implement the interface makes the cast fail and is reported
     * with the context in the message; with no parent fragment the listener stays null and chip
     * taps only dismiss.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            featureSelectionListener = parentFragment as FeatureSelectionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement FeatureSelectionListener")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFeatureSelectionBinding.inflate(inflater, container, false)
        feature = arguments?.getSerializable(ARG_FEATURE) as Feature?
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
    }

    fun setListeners() {
        binding.close.setOnClickListener { dismiss() }
    }

    fun setUI() {
        binding.title.text = feature?.label
        // Requires a Feature whose values list and entries are non-null; chips appear in list
        // order.
        feature?.values!!.forEach { addChip(it!!) }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    private fun addChip(option: KeyValue) {
        val chip = Chip(context)
        chip.typeface = TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context)
        chip.text = option.value
        chip.tag = option.key
        // A fresh ChipDrawable built from the custom filter style gives each chip its own drawable
        // state.
        val chipDrawable = ChipDrawable.createFromAttributes(requireContext(), null, 0, R.style.CustomChipFilterNew)
        chip.setChipDrawable(chipDrawable)
        chip.isClickable = true
        chip.isCloseIconVisible = false
        chip.isCheckedIconVisible = false
        chip.paddingLeft
        // The key must parse as a decimal integer: an option with key "3" and value "Two" calls
        // onSelectFeature(feature, "Two", 3).
        chip.setOnClickListener {
            featureSelectionListener?.onSelectFeature(feature, option.value, option.key.toInt())
            dismiss()
        }
        binding.options.addView(chip)
    }

}
