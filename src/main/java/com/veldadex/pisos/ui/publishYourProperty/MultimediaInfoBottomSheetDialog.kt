/*
 * Shows a static informational bottom sheet dismissed by its close button. newInstance gives it an
 * empty arguments Bundle and TAG identifies it in the fragment manager; the binding inflated in
 * onCreateView is used by onViewCreated to wire the close action.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetMultimediaInfoBinding

class MultimediaInfoBottomSheetDialog: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "MultimediaInfoBottomSheetDialog"

        /**
         * The arguments Bundle is set but empty, and nothing in this class reads it.
         */
        fun newInstance() = MultimediaInfoBottomSheetDialog().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: BottomSheetMultimediaInfoBinding

    /**
     * Not attached to the container; the framework adds the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetMultimediaInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    /**
     * Shares the custom bottom-sheet style with the other sheets here.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

}
