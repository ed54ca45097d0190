package com.veldadex.pisos.ui.reportError

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.veldadex.pisos.R
import com.veldadex.pisos.data.reportError.ReportErrorRepository
import com.veldadex.pisos.data.reportError.ReportErrorRequest
import com.veldadex.pisos.data.reportError.ReportErrorResult
import com.veldadex.pisos.databinding.FragmentReportErrorBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The "report an error" form of a listing or a development: the kind of error, a comment and the
 * e-mail of who reports it. It sits over the detail screen (added to its back stack) and pops
 * itself once the report is sent.
 */
class ReportErrorFragment : Fragment() {

    private var _binding: FragmentReportErrorBinding? = null
    private val binding get() = _binding!!

    private val reportErrorRepository: ReportErrorRepository by inject()

    private var id: String? = null
    private var isPromotion = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReportErrorBinding.inflate(inflater, container, false)
        id = arguments?.getString(ARG_ID)
        isPromotion = arguments?.getBoolean(ARG_IS_PROMOTION) ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root takes the taps so the detail below it gets none while the form is open.
        view.isClickable = true
        binding.mail.setText(ContactHelper.contactedEmail)
        binding.toolbar.toolbarBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.errorType.setOnCheckedChangeListener { _, _ -> binding.commentInputLayout.error = null }
        binding.send.setOnClickListener { send() }
    }

    /**
     * The error type is the number of the option picked (1 to 8); an option and a valid e-mail are
     * required.
     */
    private fun send() {
        val options = listOf(binding.error1, binding.error2, binding.error3, binding.error4,
            binding.error5, binding.error6, binding.error7, binding.error8)
        val option = options.indexOfFirst { it.isChecked }
        val mail = binding.mail.text?.toString().orEmpty().trim()
        var valid = true
        if (option < 0) {
            binding.commentInputLayout.error = getString(R.string.report_error_options_title)
            valid = false
        }
        if (mail.isEmpty()) {
            ValidationHelper.formEmailEmpty(context, binding.mailInputLayout)
            valid = false
        } else if (!ValidationHelper.isValidEmail(mail)) {
            ValidationHelper.formEmailWrong(context, binding.mailInputLayout)
            valid = false
        }
        if (!valid) return

        binding.send.isEnabled = false
        val request = ReportErrorRequest(mail, binding.comment.text?.toString().orEmpty(), id.orEmpty(),
            (option + 1).toString(), isPromotion)
        viewLifecycleOwner.lifecycleScope.launch {
            when (reportErrorRepository.reportError(request)) {
                is ReportErrorResult.Ok -> {
                    PisosApplication.trackEvent("ficha", "informar-error", (option + 1).toString(), 0L)
                    PisosApplication.instance.showToast(0, getString(R.string.report_error_sent))
                    parentFragmentManager.popBackStack()
                }
                is ReportErrorResult.Error -> {
                    binding.send.isEnabled = true
                    Snackbar.make(binding.root, R.string.error_send_retry, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "ReportErrorFragment"
        private const val ARG_ID = "arg_id"
        private const val ARG_IS_PROMOTION = "arg_is_promotion"

        /** [id] is the listing's or development's non-encrypted id. */
        fun newInstance(id: String?, isPromotion: Boolean) = ReportErrorFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, id)
                putBoolean(ARG_IS_PROMOTION, isPromotion)
            }
        }
    }
}
