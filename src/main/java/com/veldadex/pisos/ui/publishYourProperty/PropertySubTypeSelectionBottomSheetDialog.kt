/*
 * Bottom sheet that lists property subtype options as chips, under a title taken from the parent
 * KeyValue, and reports the choice to the parent fragment. newInstance stores the options and the
 * parent type as Serializable arguments; onCreateView reads them back before onViewCreated builds
 * one chip per option. Tapping a chip sends a KeyValue rebuilt from the chip's tag and text,
 * together with the parent type, and then dismisses the sheet. Dismissing any other way reports a
 * close instead, with isValueSelected telling the two apart. The host is expected to be a parent
 * fragment that implements the listener interface.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetFeatureSelectionBinding
import com.veldadex.pisos.domain.property.KeyValue
import com.veldadex.pisos.ui.view.font.util.TextStyle

import java.io.Serializable

class PropertySubTypeSelectionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The host receives either exactly one selection, paired with the parent type, or a close
     * notice.
     */
    interface PropertySubTypeSelectionListener {
        fun onSelectPropertySubTypeValue(propertyType: KeyValue, parentPropertyType: KeyValue)
        fun onCloseSelectPropertySubTypeValue()
    }

    companion object {
        const val TAG = "FeatureSelectionBottomSheetDialog"
        const val ARG_VALUES = "arg_feature"
        const val ARG_PROPERTY_SUBTYPE = "arg_propertySubType"

        fun newInstance(
            values: List<KeyValue>,
            propertySubType: KeyValue
        ): PropertySubTypeSelectionBottomSheetDialog {
            val dialog = PropertySubTypeSelectionBottomSheetDialog()
            val args = Bundle()
            // The list is cast to Serializable, so callers must pass a serializable implementation
            // such as ArrayList or the cast throws.
            args.putSerializable(ARG_VALUES, values as Serializable)
            args.putSerializable(ARG_PROPERTY_SUBTYPE, propertySubType)
            dialog.arguments = args

            return dialog
        }
    }

    private lateinit var binding: BottomSheetFeatureSelectionBinding
    private var values: List<KeyValue>? = null
    private lateinit var propertySubtype: KeyValue
    private var propertySubTypeSelectionListener: PropertySubTypeSelectionListener? = null
    /**
     * Set inside the chip click before dismiss, so onDismiss can tell a selection apart from a
     * plain close.
     */
    private var isValueSelected = false

    /**
     * The option key goes into the chip's tag and the display value into its text, and the click
     * handler rebuilds the KeyValue from those two. Chips are added in the order of values.
     */
    private fun addChip(value: KeyValue) {
        Chip(context).apply {
            typeface = TextStyle.getCustomTypeface(TextStyle.INTER_REGULAR, context)
            text = value.value
            tag = value.key
            setChipDrawable(
                ChipDrawable.createFromAttributes(
                    requireContext(), null, 0, R.style.CustomChipFilterNew
                )
            )
            isClickable = true
            isCloseIconVisible = false
            isCheckedIconVisible = false
            paddingLeft
            setOnClickListener {
                isValueSelected = true
                propertySubTypeSelectionListener?.onSelectPropertySubTypeValue(
                    KeyValue(it.tag.toString(), (it as Chip).text.toString()),
                    propertySubtype
                )
                dismiss()
            }
            binding.options.addView(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast is to a nullable type, so a missing parent fragment leaves the listener
            // null and its callbacks are skipped. Only a non-null parent that lacks the interface
            // raises the exception.
            propertySubTypeSelectionListener = parentFragment as PropertySubTypeSelectionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement FeatureSelectionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFeatureSelectionBinding.inflate(inflater, container, false)
        // Stays null if the argument is absent, and setUI dereferences it with !!, so newInstance
        // has to be used to create the sheet.
        values = arguments?.getSerializable(ARG_VALUES) as List<KeyValue>?
        propertySubtype = arguments?.getSerializable(ARG_PROPERTY_SUBTYPE) as KeyValue
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setListeners()
    }

    /**
     * Runs on every dismissal, including the one after a chip tap, so the flag keeps the close
     * callback from firing after a selection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isValueSelected) {
            propertySubTypeSelectionListener?.onCloseSelectPropertySubTypeValue()
        }
        super.onDismiss(dialog)
    }

    fun setListeners() {
        binding.close.setOnClickListener { dismiss() }
    }

    /**
     * Needs onCreateView to have already filled propertySubtype and values, which the call from
     * onViewCreated guarantees.
     */
    fun setUI() {
        binding.title.text = propertySubtype.value
        values!!.forEach {
            addChip(it)
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog
}
