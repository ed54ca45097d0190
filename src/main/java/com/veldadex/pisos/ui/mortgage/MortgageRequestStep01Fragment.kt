/*
 * onAttach takes the host as the listener. setUI fills the view from the options and lead kept in
 * the activity's shared view model, restoring earlier choices. The listeners then report each
 * change to the host instead of writing the lead directly. validate reads the lead back, so it
 * relies on the host having stored those choices. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.veldadex.pisos.ui.mortgage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMortgageRequestStep01Binding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First mortgage step: new build or second hand, purchase type, when the purchase happens and
 * whether a renovation is financed too. Each choice goes to the host activity's lead.
 */
class MortgageRequestStep01Fragment : Fragment() {

    /**
     * The host stores each reported choice in the shared lead, which setUI and validate read.
     */
    interface MortgageRequestStep01Listener {
        fun onOperationTypeSelected(isNewDevelopment: Boolean)
        fun onBuyTypeSelected(type: String)
        fun onPurchasePeriodSelected(type: String)
        fun onRenovationSelected(renovation: Boolean)
    }

    private var _binding: FragmentMortgageRequestStep01Binding? = null
    /**
     * Throws outside the view's lifetime; validate uses it too, so it must be called while the
     * view exists.
     */
    val binding get() = _binding!!
    lateinit var listener: MortgageRequestStep01Listener

    /**
     * The activity's view model: the options loaded there and the lead being filled in.
     */
    private val activityViewModel: MortgageRequestViewModel by sharedViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without the interface fails at attach time with a message naming it, not at
            // the first click.
            listener = context as MortgageRequestStep01Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MortgageRequestStep01Listener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMortgageRequestStep01Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUI runs before setListeners, so restoring the saved choices does not call the host
        // back.
        setUI()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    private fun setUI() {
        val lead = activityViewModel.mortgageLead
        val options = activityViewModel.mortgageOptions

        // Labels come from the loaded options under keys "1" and "2" when present, otherwise from
        // resources.
        binding.on.text = options.constructionTypes?.get(CONSTRUCTION_TYPE_NEW) ?: getString(R.string.mortgage_new_development)
        binding.sm.text = options.constructionTypes?.get(CONSTRUCTION_TYPE_SECOND_HAND) ?: getString(R.string.mortgage_second_hand)
        binding.operationType.check(if (lead.isNewDevelopment) R.id.on else R.id.sm)

        binding.buyTypeLayout.hint = getString(R.string.mortgage_buy_type)
        // Each option entry becomes a dropdown item in map order; null options give an empty list.
        val buyTypes = options.buyTypes.orEmpty().map { DropdownType(it.key, it.value) }
        binding.buyType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, buyTypes))
        // With filtering off, the saved choice is shown without narrowing the list; a type not
        // among the options leaves the field blank.
        buyTypes.firstOrNull { it.type == lead.purchaseType }?.let { binding.buyType.setText(it.text, false) }

        binding.purchasePeriodLayout.hint = getString(R.string.mortgage_purchase_period)
        // An "already found" purchase may include a renovation; the question shows for that one only.
        val periods = options.additionalInformationTypes.orEmpty().map { DropdownType(it.key, it.value, it.key == PURCHASE_PERIOD_FOUND) }
        binding.purchasePeriod.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, periods))
        val period = periods.firstOrNull { it.type == lead.purchasePeriod }
        period?.let { binding.purchasePeriod.setText(it.text, false) }

        binding.yes.text = getString(R.string.mortgage_yes)
        binding.no.text = getString(R.string.mortgage_no)
        // The question shows only for the period keyed "1": a lead with period "1" and renovation
        // true gets yes checked; any other period hides the question unanswered.
        binding.renovation.visibility = if (period?.renovation == true) View.VISIBLE else View.GONE
        if (period?.renovation == true) binding.renovation.check(if (lead.renovation) R.id.yes else R.id.no)
        // Hides any error a previous validate left, since the view is rebuilt.
        binding.renovationError.visibility = View.GONE
    }

    private fun setListeners() {
        // The group reports both the unchecked and the checked button; only the checked one is
        // passed on, as true for the new-build button.
        binding.operationType.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) listener.onOperationTypeSelected(checkedId == R.id.on)
        }
        binding.buyType.setOnItemClickListener { parent, _, position, _ ->
            val type = parent.getItemAtPosition(position) as DropdownType
            // A choice clears the error validate may have set.
            binding.buyTypeLayout.isErrorEnabled = false
            listener.onBuyTypeSelected(type.type)
        }
        binding.purchasePeriod.setOnItemClickListener { parent, _, position, _ ->
            val type = parent.getItemAtPosition(position) as DropdownType
            binding.purchasePeriodLayout.isErrorEnabled = false
            listener.onPurchasePeriodSelected(type.type)
            // Any other period hides the question, clears its answer and reports no renovation, so
            // a stale yes cannot remain. Picking the "found" period shows the question but leaves
            // the lead's answer unchanged until the user checks one.
            binding.renovation.visibility = if (type.renovation) View.VISIBLE else View.GONE
            if (!type.renovation) {
                binding.renovation.clearCheck()
                listener.onRenovationSelected(false)
            }
        }
        // clearCheck also arrives here with NO_ID, which is skipped, so clearing reports nothing
        // beyond the explicit false.
        binding.renovation.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) {
                binding.renovationError.visibility = View.GONE
                listener.onRenovationSelected(checkedId == R.id.yes)
            }
        }
    }

    /**
     * Purchase type and period are required, and the renovation answer when it is asked.
     */
    fun validate(): Boolean {
        // All three checks run even after one fails, so every missing field shows its error at
        // once.
        var formValidated = true
        val lead = activityViewModel.mortgageLead
        // Reads the lead rather than the fields, so only choices the host has stored count.
        if (lead.purchaseType.isNullOrEmpty()) {
            binding.buyTypeLayout.error = getString(R.string.error_field_required)
            formValidated = false
        }
        if (lead.purchasePeriod.isNullOrEmpty()) {
            binding.purchasePeriodLayout.error = getString(R.string.error_field_required)
            formValidated = false
        }
        // The answer is read from the radio group itself and is required only while the group is
        // visible: a hidden question never fails here.
        if (binding.renovation.visibility == View.VISIBLE && binding.renovation.checkedRadioButtonId == View.NO_ID) {
            binding.renovationError.text = getString(R.string.error_field_required)
            binding.renovationError.visibility = View.VISIBLE
            formValidated = false
        }
        return formValidated
    }

    companion object {
        private const val CONSTRUCTION_TYPE_NEW = "1"
        private const val CONSTRUCTION_TYPE_SECOND_HAND = "2"
        /**
         * The period key whose choice brings up the renovation question.
         */
        private const val PURCHASE_PERIOD_FOUND = "1"

        @JvmStatic
        fun newInstance(): MortgageRequestStep01Fragment {
            return MortgageRequestStep01Fragment()
        }
    }
}
