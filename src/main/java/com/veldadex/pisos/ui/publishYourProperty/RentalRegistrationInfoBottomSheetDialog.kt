/*
 * Bottom sheet with rental registration information. Its close button dismisses it, and its link
 * opens a fixed web page in whichever app handles ACTION_VIEW for that address.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetRentalRegistrationInfoBinding

class RentalRegistrationInfoBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetRentalRegistrationInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetRentalRegistrationInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
        binding.linkVentanillaUnica.setOnClickListener {
            openUrl(VENTANILLA_UNICA_URL)
        }
    }

    /**
     * Any failure to start the activity is swallowed, such as no installed app being able to view
     * the link, so the tap simply does nothing.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * Applies the custom bottom-sheet style to the dialog this fragment creates.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialog

    companion object {
        const val TAG = "RentalRegistrationInfoBottomSheetDialog"
        private const val VENTANILLA_UNICA_URL = "https://www.mivau.gob.es/vivienda/ventanilla-unica/alquiler-de-alojamientos-de-corta-duracion"

        fun newInstance() = RentalRegistrationInfoBottomSheetDialog()
    }
}
