/*
 * Shows the outcome of a mortgage request from the arguments that newInstance puts in the bundle.
 * The view model takes the whole bundle in onCreate, before any view exists, and later supplies
 * the result code and the lead. The provider name and type are read straight from the arguments in
 * onViewCreated to pick and fill the message.
 */
package com.veldadex.pisos.ui.mortgage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentMortgageRequestStepFinishBinding
import com.veldadex.pisos.domain.mortgage.ProviderType
import java.text.NumberFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bundle keys written by newInstance; this file reads back only the provider name and provider
 * type keys.
 */
private const val EXTRA_RESULT = "extra_result"
private const val EXTRA_PROVIDER_TYPE = "extra_provider_type"
private const val EXTRA_PROVIDER = "extra_provider"
private const val EXTRA_MORTGAGE_LEAD = "extra_mortgage_lead"

/**
 * Last mortgage step: the result of the request. OK (3) names the provider, or tells the user the
 * provider's site opens next for a redirect provider; KO by percentage (1) or by amount (2) shows
 * the minimum the lead failed.
 */
class MortgageRequestStepFinishFragment : Fragment() {

    private var _binding: FragmentMortgageRequestStepFinishBinding? = null
    val binding get() = _binding!!

    private val viewModel: MortgageRequestStepFinishViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is built, so result and lead are ready in onViewCreated;
        // requireArguments throws if the fragment has no arguments.
        viewModel.fetchIntentData(requireArguments())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMortgageRequestStepFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lead = viewModel.mortgageLead
        // A missing provider name becomes an empty string, so the message shows a blank name.
        val providerName = requireArguments().getString(EXTRA_PROVIDER).orEmpty()
        val providerType = requireArguments().getSerializable(EXTRA_PROVIDER_TYPE) as? ProviderType
        // The loader is hidden by default and shown again only in the redirect branch below.
        binding.loading.visibility = View.GONE
        binding.body.text = when (viewModel.result) {
            1 -> getString(R.string.mortgage_finish_ko_percentage, lead?.minMortgagePercentage ?: 0)
            // A missing lead shows 0. The Spanish number format groups thousands with dots, so
            // 150000 is shown as 150.000.
            2 -> getString(R.string.mortgage_finish_ko_amount, NumberFormat.getNumberInstance(Locale("es", "ES")).format(lead?.minMortgageAmount ?: 0))
            else -> if (providerType is ProviderType.RedirectToUrl) {
                binding.loading.visibility = View.VISIBLE
                getString(R.string.mortgage_finish_ok_redirect, providerName)
            } else {
                getString(R.string.mortgage_finish_ok, providerName)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(mortgageLead: MortgageLead, result: Int, providerName: String?, providerType: ProviderType): MortgageRequestStepFinishFragment {
            val fragment = MortgageRequestStepFinishFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_MORTGAGE_LEAD, mortgageLead)
                putInt(EXTRA_RESULT, result)
                putString(EXTRA_PROVIDER, providerName)
                putSerializable(EXTRA_PROVIDER_TYPE, providerType)
            }
            return fragment
        }
    }
}
