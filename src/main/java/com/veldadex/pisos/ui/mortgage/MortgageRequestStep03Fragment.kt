/*
 * Third mortgage request step, a contact form for name, phone and email that starts filled with
 * the contact data from ContactHelper, with a commercial-offers checkbox and a legal text holding
 * links. The host activity must implement MortgageRequestStep03Listener, and it is told when a
 * field gains focus and when the checkbox changes. onViewCreated styles the views, fills the form,
 * then attaches the text watchers and the focus listeners. The host calls validate to check the
 * form. That call marks errors on the input layouts, and each field's watcher clears its error
 * once the user edits that field. The binding exists only between onCreateView and onDestroyView.
 */
package com.veldadex.pisos.ui.mortgage

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMortgageRequestStep03Binding
import com.veldadex.pisos.ui.helpers.ContactHelper
import com.veldadex.pisos.ui.helpers.ValidationHelper

class MortgageRequestStep03Fragment : Fragment() {
    /**
     * Callbacks the host activity must provide; onAttach casts the context to this type.
     */
    interface MortgageRequestStep03Listener {
        fun onFocusChangeListener(v: View)
        fun onCommercialOffersCheckboxChecked(isChecked: Boolean)
    }

    private var _binding: FragmentMortgageRequestStep03Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    lateinit var listener: MortgageRequestStep03Listener

    @Suppress("KotlinConstantConditions")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement the listener fails this cast, and the fragment
            // rethrows it with a message naming the context.
            listener = context as MortgageRequestStep03Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("${requireContext()} must implement onToSecondStepSelectedListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMortgageRequestStep03Binding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment object itself may stay alive, for example
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUI()
        preFillForm()

        setListeners()
        setFocusListeners()
    }

    private fun preFillForm() {
        binding.name.setText(ContactHelper.getContactedName())
        binding.phone.setText(ContactHelper.getContactedPhone())
        binding.email.setText(ContactHelper.getContactedEmail())
    }

    fun setUI() {
        //Setting CTAs and linking text
        binding.mortgageLegalInfo.movementMethod = LinkMovementMethod.getInstance()
        // Parsing the HTML turns the legal text's links into URLSpans, which the
        // LinkMovementMethod set above opens on tap.
        val strBuilder = Html.fromHtml(
                getString(R.string.mortgage_legal_info)
        ) as Spannable
        val spans = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        for (span in spans) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            // An extra span over each link's range whose only effect is turning the underline off,
            // so links stay tappable but are drawn without an underline.
            strBuilder.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                }
            }, start, end, 0)
        }
        binding.mortgageLegalInfo.text = strBuilder
        //Styling input focused
        binding.nameInputLayout.setBoxStrokeColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_600
                )
        )
        binding.nameInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
        binding.phoneInputLayout.setBoxStrokeColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_600
                )
        )
        binding.phoneInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
        binding.emailInputLayout.setBoxStrokeColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_600
                )
        )
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceMortgageForm)
    }

    private fun setListeners() {
        //TextWatchers for errorEnabled
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.nameInputLayout.isErrorEnabled = false
            }
        })
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.emailInputLayout.isErrorEnabled = false
            }
        })
        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.phoneInputLayout.isErrorEnabled = false
            }
        })
        //Offers checkbox
        binding.commercialOffersCheckbox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            listener.onCommercialOffersCheckboxChecked(
                    isChecked
            )
        }
    }

    /**
     * Shared by all three fields; only gaining focus is reported to the host, losing it is
     * ignored.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> if (hasFocus) listener.onFocusChangeListener(v) }

    private fun setFocusListeners() {
        binding.name.onFocusChangeListener = onFocusChangeListener
        binding.phone.onFocusChangeListener = onFocusChangeListener
        binding.email.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Checks email, then phone, then name, setting an error on the layout of each failing field.
     * Each failing field requests focus in turn, so the last one to fail keeps it. Returns true
     * only if every check passes.
     */
    fun validate(): Boolean {
        var formValidated = true
        // An empty email gets the "required" message; otherwise ValidationHelper's format check
        // decides.
        if (binding.email.text?.isEmpty() == true) {
            binding.emailInputLayout.error = resources.getString(R.string.mail_required)
            formValidated = false
            binding.email.requestFocus()
        } else if (!ValidationHelper.isValidEmail(binding.email.text?.toString())) {
            binding.emailInputLayout.error = resources.getString(R.string.mail_invalid)
            formValidated = false
            binding.email.requestFocus()
        }
        if (binding.phone.text?.isEmpty() == true) {
            binding.phoneInputLayout.error = resources.getString(R.string.phone_required)
            formValidated = false
            binding.phone.requestFocus()
        } else {
            val text = binding.phone.text.toString()
            // Length is checked before the pattern. For example, "12345678" has 8 digits and would
            // match the pattern, but it fails here with the length message.
            if (text.length < 9) {
                binding.phoneInputLayout.error = getString(R.string.phone_format_error_length)
                formValidated = false
                binding.phone.requestFocus()
            } else if (!text.matches("^\\+?[0-9]{8,16}$".toRegex())) {
                binding.phoneInputLayout.error = getString(R.string.phone_format_error)
                formValidated = false
                binding.phone.requestFocus()
            }
        }
        // An empty name returns at once, so the length and digit checks are skipped, while any
        // email or phone errors set above stay shown.
        if (binding.name.text?.isEmpty() == true) {
            binding.nameInputLayout.error = resources.getString(R.string.name_required)
            binding.name.requestFocus()
            return false
        }
        // Names of one or two characters fail; "Al" gets the length error.
        if ((binding.name.text?.length ?: 0) < 3) {
            binding.nameInputLayout.error = getString(R.string.name_length_error)
            formValidated = false
            binding.name.requestFocus()
        }
        val name = binding.name.text.toString()
        // Any digit anywhere fails the name, and this error replaces the length one. For example,
        // "A1" ends up showing the format error. The loop keeps going after a match and sets the
        // same error again for each digit.
        for (element in name) {
            if (Character.isDigit(element)) {
                binding.nameInputLayout.error = getString(R.string.name_format_error)
                formValidated = false
                binding.name.requestFocus()
            }
        }
        return formValidated
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment
         */
        @JvmStatic
        fun newInstance(): MortgageRequestStep03Fragment {
            return MortgageRequestStep03Fragment()
        }
    }

}
