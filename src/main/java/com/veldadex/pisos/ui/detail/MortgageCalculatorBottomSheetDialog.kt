/*
 * Shows a read-only breakdown of a property's mortgage costs in a Material bottom sheet. Callers
 * build it through newInstance, which stores a MortgageCalculatorValues in the fragment arguments.
 * onCreateView inflates the binding and reads those values back, and onViewCreated writes each
 * amount into its text view. Each amount goes through a Spanish-locale number format and then into
 * the mortgage_price_euro string. The sheet opens fully expanded, and its close button dismisses
 * it.
 */
package com.veldadex.pisos.ui.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.BottomSheetMortgageCalculatorBinding
import java.text.NumberFormat
import java.util.Locale

class MortgageCalculatorBottomSheetDialog : BottomSheetDialogFragment(){

    private lateinit var binding: BottomSheetMortgageCalculatorBinding
    /**
     * Null until onCreateView reads the arguments, and it stays null if the fragment was created
     * without them.
     */
    private var mortgageCalculatorValues: MortgageCalculatorValues? = null
    /**
     * The Spanish locale groups thousands with a period, so 250000 is shown as 250.000.
     */
    private val numberFormatter: NumberFormat = NumberFormat.getNumberInstance(Locale("es", "ES"))

    private fun setListeners(){
        binding.apply {
            close.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded as soon as it is shown
        dialog.setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // Material's own view id locates the sheet's container. Because of the nullable
                // cast, a missing container leaves the sheet state unchanged.
                val parentLayout =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                parentLayout?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetMortgageCalculatorBinding.inflate(inflater, container, false)
        // Arguments are kept when the fragment is recreated, so the values are read back here each
        // time the view is built.
        mortgageCalculatorValues = arguments?.getSerializable(ARG_MORTGAGE_VALUES) as MortgageCalculatorValues?

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            mortgageCalculatorPrice.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.precioInmueble))

            mortgageCalculatorExpensesTaxesValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.impuestosComunidad))
            // Registry and notary costs may be absent, and absent ones are shown as 0.
            mortgageCalculatorExpensesRegisterValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.impuestosRegistro ?: 0))
            mortgageCalculatorExpensesNotaryValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.impuestosGestoria ?: 0))

            // Absent parts count as 0, so a community tax of 5000, a registry cost of 600 and no
            // notary cost give 5600, shown as 5.600.
            val impuestosTotal: Int? = (mortgageCalculatorValues?.impuestosComunidad ?: 0) + (mortgageCalculatorValues?.impuestosRegistro ?: 0) + (mortgageCalculatorValues?.impuestosGestoria ?: 0)

            mortgageCalculatorExpensesTotalValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(impuestosTotal))

            mortgageCalculatorSavingsValue.text = String.format(getResources().getString(R.string.mortgage_price_euro),numberFormatter.format(mortgageCalculatorValues?.ahorroAportado))

            mortgageCalculatorMortgageValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.totalCost))

            mortgageCalculatorInterestValue.text = String.format(getResources().getString(R.string.mortgage_price_euro), numberFormatter.format(mortgageCalculatorValues?.interest))
        }

        // This runs after onCreateView, because setListeners relies on binding already being
        // inflated.
        setListeners()
    }

    override fun getTheme(): Int {
        // The dialog that onCreateDialog builds takes this style instead of the default bottom
        // sheet theme.
        return R.style.CustomBottomSheetDialog
    }

    companion object{
        const val TAG: String = "MortgageCalculatorBottomSheetDialog"
        const val ARG_MORTGAGE_VALUES: String = "arg_mortgage_values"
        /**
         * Puts the values into the arguments Bundle under ARG_MORTGAGE_VALUES, the same key
         * onCreateView reads them from.
         */
        fun newInstance(mortgageCalculatorValues: MortgageCalculatorValues): MortgageCalculatorBottomSheetDialog{
            val instance = MortgageCalculatorBottomSheetDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_MORTGAGE_VALUES, mortgageCalculatorValues)
            instance.arguments = bundle
            return instance;
        }
    }
}
