/*
 * Shows a read-only informational bottom sheet closed by a single button. Callers obtain it via
 * newInstance and show it with TAG; onCreateView stores the binding that onViewCreated then uses
 * to make the close button dismiss the dialog.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetGranTenedorInfoBinding

class GranTenedorInfoBottomSheetDialog: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "GranTenedorInfoBottomSheetDialog"

        fun newInstance(): GranTenedorInfoBottomSheetDialog = GranTenedorInfoBottomSheetDialog()
    }

    private lateinit var binding: BottomSheetGranTenedorInfoBinding

    /**
     * Returned unattached; the fragment framework places the root inside the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGranTenedorInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    /**
     * Uses the custom style shared by the sheets in this package.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

}
