/*
 * Bottom sheet that verifies the user's phone with a six-digit SMS code. When the view is created,
 * it starts listening for the SMS through Play services SMS User Consent and asks the view model
 * to send the code. A consented message reaches smsConsentLauncher, its first six-digit run fills
 * the boxes, and the code is checked at once. Alternatively, the user types the digits and presses
 * validate. View-model events toggle the loading, error, resend and retry layouts. On success it
 * sets UserHelperCompat.phoneValidated, notifies the parent fragment and dismisses itself.
 */
package com.veldadex.pisos.ui.publishYourProperty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetValidatePhoneBinding
import com.veldadex.pisos.domain.property.Feature
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.smsValidation.SmsBroadcastReceiver
import com.veldadex.pisos.ui.smsValidation.ValidatePhoneViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidatePhoneBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * This is read from the arguments in onCreateView. When absent, it stays null and setUI shows
     * an empty phone.
     */
    private var userPhone: String? = null

    interface FeatureSelectionListener {
        fun onSelectFeature(feature: Feature?, optionText: String)
    }

    /**
     * Implemented by the parent fragment, told once the code is verified.
     */
    interface OnPhoneValidatedListener {
        fun onPhoneValidated()
    }

    companion object {
        const val TAG = "ValiatePhoneBottomSheetDialog"
        /**
         * newInstance stores a String under this key with putSerializable, so getString in
         * onCreateView reads it back.
         */
        const val ARG_USER_PHONE = "arg_user_feature"

        fun newInstance(userPhone: String) =
            ValidatePhoneBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_USER_PHONE, userPhone)
                }
            }

        /**
         * find takes the first run of six digits in an SMS, for example "Code 123456" gives
         * "123456". matches, on the validate button, requires the whole joined text to be exactly
         * six digits.
         */
        private val CODE_PATTERN = Regex("\\d{6}")
    }

    private lateinit var binding: BottomSheetValidatePhoneBinding
    private val viewModel: ValidatePhoneViewModel by viewModel()
    private val smsBroadcastReceiver = SmsBroadcastReceiver()

    /**
     * The SMS User Consent sheet (Play services) hands back the message; its code fills the boxes.
     */
    private val smsConsentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A non-OK result, such as the user declining the consent sheet, is ignored and leaves
            // the boxes for manual entry.
            result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                CODE_PATTERN.find(message)?.value?.let { fillCode(it) }
            }
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every helper below must run after this assignment.
        binding = BottomSheetValidatePhoneBinding.inflate(inflater, container, false)
        userPhone = arguments?.getString(ARG_USER_PHONE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUI()

        setListeners()

        observeViewModel()
        // The receiver is registered and consent started before sendSMS, so the listener is in
        // place before the message is requested.
        listenForSms()
        viewModel.sendSMS()
    }

    override fun onDestroyView() {
        // This undoes the registration made in listenForSms. Both are tied to the view, so each
        // view registers and unregisters exactly once.
        requireContext().unregisterReceiver(smsBroadcastReceiver)
        super.onDestroyView()
    }

    /**
     * Asks Play services for the next SMS with the user's consent; the receiver gets the consent
     * sheet to show.
     */
    private fun listenForSms() {
        // The listener is set before registration so the first broadcast already reaches it.
        smsBroadcastReceiver.smsBroadcastReceiverListener = object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(intent: Intent?) {
                intent?.let { smsConsentLauncher.launch(it) }
            }

            override fun onFailure() {}
        }
        // SEND_PERMISSION limits senders to holders of the Play services permission. Exported
        // registration is needed because the broadcast comes from outside the app.
        ContextCompat.registerReceiver(requireContext(), smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        // A null sender means messages from any number are offered.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
    }

    /**
     * The list order fixes which digit each box holds.
     */
    private fun codeBoxes() = with(binding) { listOf(code1, code2, code3, code4, code5, code6) }

    private fun fillCode(code: String) {
        // code comes only from CODE_PATTERN, so it has exactly six characters, one per box. The
        // check then runs without the validate button.
        codeBoxes().forEachIndexed { i, box -> box.setText(code[i].toString()) }
        viewModel.checkCode(code)
    }

    fun setListeners() {

        binding.close.setOnClickListener { dismiss() }

        // Each box takes one digit and moves on to the next.
        val boxes = codeBoxes()
        boxes.forEachIndexed { i, box ->
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.error.visibility = View.GONE
                    // Focus advances only once a box holds one character. The sixth box (i = 5)
                    // has no next box and keeps focus.
                    if (s?.length == 1 && i < boxes.size - 1) boxes[i + 1].requestFocus()
                }
            })
        }

        binding.validateCode.setOnClickListener {
            // Empty boxes add nothing. For example, five filled boxes give "12345", which fails
            // the match and shows the incomplete message.
            val code = boxes.joinToString("") { it.text?.toString().orEmpty() }
            if (CODE_PATTERN.matches(code)) {
                viewModel.checkCode(code)
            } else {
                binding.error.text = getString(R.string.validate_phone_code_incomplete)
                binding.error.visibility = View.VISIBLE
            }
        }

        binding.resendCode.setOnClickListener { viewModel.sendSMS() }
        binding.retryButton.setOnClickListener {
            // This swaps the send-error layout back to the code entry before resending.
            binding.validatePhoneErrorLayout.visibility = View.GONE
            binding.validatePhoneLayout.visibility = View.VISIBLE
            viewModel.sendSMS()
        }
    }

    private fun observeViewModel() {
        viewModel.displayLoadingEvent.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onSMSSentEvent.observe(viewLifecycleOwner) {
            binding.loading.visibility = View.GONE
            binding.resendCodeMessage.text = getString(R.string.validate_phone_code_sent)
        }
        viewModel.onSMSSentErrorEvent.observe(viewLifecycleOwner) {
            binding.validatePhoneLayout.visibility = View.GONE
            binding.validatePhoneErrorLayout.visibility = View.VISIBLE
        }
        viewModel.onMaxNumberOfVerifyPhoneSMSEvent.observe(viewLifecycleOwner) {
            // Once the send limit is reached, the resend options are hidden and only the message
            // remains.
            binding.resendCodeLayout.visibility = View.GONE
            binding.resendCodeMessage.text = getString(R.string.validate_phone_max_sms)
        }
        viewModel.onCodeVerifiedEvent.observe(viewLifecycleOwner) {
            // The flag is set before the parent is notified, so the parent already sees it as
            // true. A parent that does not implement the listener is not called, but the flag is
            // still set and the sheet still closes.
            UserHelperCompat.phoneValidated = true
            (parentFragment as? OnPhoneValidatedListener)?.onPhoneValidated()
            dismiss()
        }
        viewModel.onCodeVerifiedErrorEvent.observe(viewLifecycleOwner) {
            binding.error.text = getString(R.string.validate_phone_code_error)
            binding.error.visibility = View.VISIBLE
        }
    }

    fun setUI() {
        // The subtitle format string receives the phone, or an empty string when none was passed.
        binding.verifyCodeSubtitle.text = getString(R.string.validate_phone_subtitle, userPhone.orEmpty())
        binding.error.visibility = View.GONE
        binding.validatePhoneErrorLayout.visibility = View.GONE
        binding.validatePhoneLayout.visibility = View.VISIBLE
    }
}
