/*
 * Shows a Material bottom sheet with a close button and a link that opens PisosBlogActivity,
 * passing a fixed article address under the "extra_url" extra. The view binding is inflated in
 * onCreateView and only used from onViewCreated onward, so the click listeners are attached once
 * the views exist. The sheet's look comes from the style returned by getTheme.
 */
package com.veldadex.pisos.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetVpoDetailBinding
import com.veldadex.pisos.ui.pisosBlogActivity.PisosBlogActivity

class VPODetailBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: BottomSheetVpoDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent leaves adding the root to the container to the fragment
        // framework.
        binding = BottomSheetVpoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.vpoLink.setOnClickListener {
            val intent = Intent(requireContext(), PisosBlogActivity::class.java)
            // The receiving activity must read the address with this same "extra_url" key.
            intent.putExtra(
                "extra_url",
                VPO_ARTICLE_URL
            )
            startActivity(intent)
        }
    }

    /**
     * Applies the custom style to the dialog that BottomSheetDialogFragment builds.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    companion object {
        const val TAG = "VPODetailBottomSheetDialog"
        private const val VPO_ARTICLE_URL =
            "https://www.portal.example/aldia/viviendas-de-proteccion-oficial-esto-es-lo-que-necesitas-saber/1664637/"

        /**
         * Takes no arguments, so no Bundle is set on the fragment.
         */
        fun newInstance(): VPODetailBottomSheetDialog {
            return VPODetailBottomSheetDialog()
        }
    }
}
