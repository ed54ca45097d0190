/*
 * Shows a static informational bottom sheet whose only interaction is a close button that
 * dismisses it. Callers create it with newInstance and show it under TAG; onCreateView inflates
 * and keeps the binding, which must exist before onViewCreated wires the button.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetCedulaHabitabilidadInfoBinding

class CedulaHabitabilidadInfoBottomSheetDialog: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "CedulaHabitabilidadInfoBottomSheetDialog"

        fun newInstance(): CedulaHabitabilidadInfoBottomSheetDialog = CedulaHabitabilidadInfoBottomSheetDialog()
    }

    private lateinit var binding: BottomSheetCedulaHabitabilidadInfoBinding

    /**
     * Inflates without attaching to the container because the fragment framework adds the returned
     * root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCedulaHabitabilidadInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }

    /**
     * Uses the shared custom bottom-sheet style for the dialog this fragment builds.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

}
