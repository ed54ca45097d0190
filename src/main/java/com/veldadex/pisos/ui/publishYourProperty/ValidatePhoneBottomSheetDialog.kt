package com.veldadex.pisos.ui.publishYourProperty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetValidatePhoneBinding
import com.veldadex.pisos.domain.property.Feature

class ValidatePhoneBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set from the arguments in onCreateView. It is null if the dialog was created without
     * newInstance.
     */
    private var userPhone: String? = null

    interface FeatureSelectionListener {
        fun onSelectFeature(feature: Feature?, optionText: String)
    }

    companion object {
        const val TAG = "ValiatePhoneBottomSheetDialog"
        const val ARG_USER_PHONE = "arg_user_feature"

        /**
         * Storing the phone in the arguments Bundle keeps it when the fragment is recreated.
         */
        fun newInstance(userPhone: String) =
            ValidatePhoneBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_USER_PHONE, userPhone)
                }
            }
    }

    private lateinit var binding: BottomSheetValidatePhoneBinding

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetValidatePhoneBinding.inflate(inflater, container, false)
        userPhone = arguments?.getString(ARG_USER_PHONE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has assigned binding, which setUI and setListeners need.
        setUI()

        setListeners()

    }

    fun setListeners() {

        binding.close.setOnClickListener { dismiss() }

        // Only swaps the first step for the second step in this sheet.
        binding.validatePhone.setOnClickListener {
            with(binding) {
                title.text = "Código de verificación"
                step01.visibility = View.GONE
                step02.visibility = View.VISIBLE
            }
        }

    }

    fun setUI() {
        with(binding) {
            // Inside with(binding), userPhone means the binding's view, so the field needs the
            // qualified this.
            userPhone.text = this@ValidatePhoneBottomSheetDialog.userPhone
        }
    }
}
