/*
 * Displays a fixed informational bottom sheet that the user can only close. newInstance creates it
 * without arguments and TAG names it for the fragment manager; the binding is created in
 * onCreateView and then used by onViewCreated to make the close button dismiss the sheet.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetCertificadoEnergeticoPtaBinding

class CertificadoEnergeticoPTABottomSheetDialog: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CertificadoEnergeticoPTABottomSheetDialog"

        fun newInstance(): CertificadoEnergeticoPTABottomSheetDialog = CertificadoEnergeticoPTABottomSheetDialog()
    }

    private lateinit var binding: BottomSheetCertificadoEnergeticoPtaBinding

    /**
     * The view is not attached here; the fragment framework attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCertificadoEnergeticoPtaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    /**
     * Same custom bottom-sheet style as the other information sheets in this package.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

}
