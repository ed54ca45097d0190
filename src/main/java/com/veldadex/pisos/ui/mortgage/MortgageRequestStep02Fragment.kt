/*
 * Runs the second mortgage step, where the user enters a price, an own contribution and whether
 * there are additional guarantees. Every edit is reported straight to the host activity through
 * MortgageRequestStep02Listener. The contribution amount and percentage are recomputed from each
 * other through writeContribution, and the updatingContribution flag stops the two watchers from
 * feeding each other. The step view model works on the activity's lead object and fetches the
 * limits; when they arrive, the minimum contribution text is refreshed. validate marks every
 * missing required answer and returns whether all are present.
 */
package com.veldadex.pisos.ui.mortgage

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMortgageRequestStep02Binding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Second mortgage step: price, own contribution (as an amount or a percentage of the price, each
 * kept in step with the other) and additional guarantees. The minimum contribution comes from the
 * limits for the lead's province and purchase type.
 */
class MortgageRequestStep02Fragment : Fragment() {

    /**
     * Implemented by the host activity; each call carries the field's current value, with empty or
     * unparsable text sent as 0.
     */
    interface MortgageRequestStep02Listener {
        fun onMortgagePriceUpdated(price: Int)
        fun onMortgageContributionPercentageUpdated(contributionPercentage: Int)
        fun onMortgageContributionAmountUpdated(contributionAmount: Int)
        fun onMortgageGuaranteeSelected(guarantee: Boolean)
    }

    /**
     * Receives the field that has just gained focus; losing focus is not forwarded.
     */
    interface MortgageRequestFocusListener {
        fun onFocusChangeListener(v: View)
    }

    private var _binding: FragmentMortgageRequestStep02Binding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    val binding get() = _binding!!
    lateinit var listener: MortgageRequestStep02Listener
    lateinit var focusListener: MortgageRequestFocusListener

    private val activityViewModel: MortgageRequestViewModel by sharedViewModel()
    private val viewModel: MortgageRequestStep02ViewModel by viewModel()

    /**
     * Set while one contribution field is written from the other, so the watchers don't loop.
     */
    private var updatingContribution = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement both interfaces makes the fragment fail at attach time
        // with a ClassCastException.
        try {
            listener = context as MortgageRequestStep02Listener
            focusListener = context as MortgageRequestFocusListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MortgageRequestStep02Listener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMortgageRequestStep02Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same lead object as the activity's, so the limits written into it reach the
        // activity's step check.
        viewModel.mortgageLead = activityViewModel.mortgageLead
        setUI()
        setListeners()
        observeViewModel()
        // Called after observeViewModel, so the limits event already has an observer when it
        // fires.
        viewModel.getMortgagesLimit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUI() {
        val lead = activityViewModel.mortgageLead
        binding.mortgagePriceInputLayout.hint = getString(R.string.mortgage_price)
        binding.mortgageContributionAmountInputLayout.hint = getString(R.string.mortgage_contribution_amount)
        binding.mortgageContributionPercentageInputLayout.hint = getString(R.string.mortgage_contribution_percentage)
        binding.mortgagePrice.inputType = InputType.TYPE_CLASS_NUMBER
        binding.mortgageContributionAmount.inputType = InputType.TYPE_CLASS_NUMBER
        binding.mortgageContributionPercentage.inputType = InputType.TYPE_CLASS_NUMBER
        // A value of 0 means not entered yet, so the field stays empty and shows its hint. These
        // setText calls run before setListeners, so they trigger no watcher and report nothing
        // back.
        if (lead.price > 0) binding.mortgagePrice.setText(lead.price.toString())
        if (lead.contributionAmount > 0) binding.mortgageContributionAmount.setText(lead.contributionAmount.toString())
        if (lead.contributionPercentage > 0) binding.mortgageContributionPercentage.setText(lead.contributionPercentage.toString())
        // Uses the activity's minimum until the fetched limits replace it through
        // onGetLimitsEvent.
        showMinContribution(activityViewModel.getMinPercentage())
        binding.yes.text = getString(R.string.mortgage_yes)
        binding.no.text = getString(R.string.mortgage_no)
        binding.guaranteeError.text = getString(R.string.mortgage_guarantee_question)
    }

    private fun showMinContribution(minPercentage: Int) {
        binding.mortgageContributionAmountHelper.text = getString(R.string.mortgage_min_contribution, minPercentage)
    }

    private fun observeViewModel() {
        viewModel.onGetLimitsEvent.observe(viewLifecycleOwner) {
            // Falls back to 0 when the lead is null.
            showMinContribution(viewModel.mortgageLead?.minMortgagePercentage ?: 0)
        }
    }

    /**
     * Empty, non-numeric or out-of-Int-range text all give 0.
     */
    private fun price(): Int = binding.mortgagePrice.text?.toString()?.toIntOrNull() ?: 0

    private fun setListeners() {
        // This watcher has no updatingContribution check, because the code never writes the price
        // field itself. The product is taken in Long so it cannot overflow before the division;
        // for example, 250000 at 20 gives 250000 * 20 / 100 = 50000.
        binding.mortgagePrice.addTextChangedListener(afterChanged {
            binding.mortgagePriceInputLayout.isErrorEnabled = false
            listener.onMortgagePriceUpdated(price())
            // The percentage stays; the amount follows the new price.
            binding.mortgageContributionPercentage.text?.toString()?.toIntOrNull()?.let { percentage ->
                writeContribution { binding.mortgageContributionAmount.setText((price().toLong() * percentage / 100).toString()) }
            }
        })
        // Returns early while writeContribution is filling this field from the percentage.
        binding.mortgageContributionAmount.addTextChangedListener(afterChanged {
            if (updatingContribution) return@afterChanged
            binding.mortgageContributionAmountInputLayout.isErrorEnabled = false
            val amount = binding.mortgageContributionAmount.text?.toString()?.toIntOrNull() ?: 0
            listener.onMortgageContributionAmountUpdated(amount)
            // Skipped when the price is 0 to avoid dividing by zero. Integer division truncates:
            // an amount of 30000 on a price of 250000 gives 3000000 / 250000 = 12. The percentage
            // watcher is suppressed during this write, so the user's exact amount is not
            // rewritten.
            if (price() > 0) writeContribution { binding.mortgageContributionPercentage.setText((amount.toLong() * 100 / price()).toString()) }
        })
        binding.mortgageContributionPercentage.addTextChangedListener(afterChanged {
            if (updatingContribution) return@afterChanged
            binding.mortgageContributionPercentageInputLayout.isErrorEnabled = false
            val percentage = binding.mortgageContributionPercentage.text?.toString()?.toIntOrNull() ?: 0
            listener.onMortgageContributionPercentageUpdated(percentage)
            // No price guard is needed here; with a price of 0 the amount becomes 0. For example,
            // 15 on 200000 gives 30000.
            writeContribution { binding.mortgageContributionAmount.setText((price().toLong() * percentage / 100).toString()) }
        })
        // checkedId is NO_ID when the selection is cleared. A real choice swaps any required error
        // back to the question text and reports true only for the yes button.
        binding.guarantee.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) {
                binding.guaranteeError.text = getString(R.string.mortgage_guarantee_question)
                listener.onMortgageGuaranteeSelected(checkedId == R.id.yes)
            }
        }
        val onFocus = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) focusListener.onFocusChangeListener(v) }
        binding.mortgagePrice.onFocusChangeListener = onFocus
        binding.mortgageContributionAmount.onFocusChangeListener = onFocus
        binding.mortgageContributionPercentage.onFocusChangeListener = onFocus
    }

    /**
     * Writes one contribution field from the other and reports both values.
     */
    private fun writeContribution(write: () -> Unit) {
        // setText fires the other field's afterTextChanged synchronously, so the flag must be set
        // before the write and cleared after it.
        updatingContribution = true
        write()
        updatingContribution = false
        // Both values are re-read and reported here, because the suppressed watcher reported
        // nothing.
        listener.onMortgageContributionAmountUpdated(binding.mortgageContributionAmount.text?.toString()?.toIntOrNull() ?: 0)
        listener.onMortgageContributionPercentageUpdated(binding.mortgageContributionPercentage.text?.toString()?.toIntOrNull() ?: 0)
    }

    /**
     * Adapts a lambda to a TextWatcher that reacts only after the text has changed.
     */
    private fun afterChanged(block: () -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block()
    }

    /**
     * The price, the contribution and the guarantees answer are required.
     */
    fun validate(): Boolean {
        // Every check runs instead of stopping at the first failure, so all errors show at once;
        // only the price field takes focus. The contribution fields only need to be non-empty, so
        // 0 passes. The watchers clear each error by disabling it on the next edit.
        var formValidated = true
        if (price() <= 0) {
            binding.mortgagePriceInputLayout.error = getString(R.string.error_field_required)
            binding.mortgagePrice.requestFocus()
            formValidated = false
        }
        if (binding.mortgageContributionAmount.text.isNullOrEmpty()) {
            binding.mortgageContributionAmountInputLayout.error = getString(R.string.error_field_required)
            formValidated = false
        }
        if (binding.mortgageContributionPercentage.text.isNullOrEmpty()) {
            binding.mortgageContributionPercentageInputLayout.error = getString(R.string.error_field_required)
            formValidated = false
        }
        if (binding.guarantee.checkedRadioButtonId == View.NO_ID) {
            binding.guaranteeError.text = getString(R.string.error_field_required)
            formValidated = false
        }
        return formValidated
    }

    companion object {
        /**
         * Takes no arguments; the step's state comes from the shared activity view model.
         */
        @JvmStatic
        fun newInstance(): MortgageRequestStep02Fragment {
            return MortgageRequestStep02Fragment()
        }
    }
}
