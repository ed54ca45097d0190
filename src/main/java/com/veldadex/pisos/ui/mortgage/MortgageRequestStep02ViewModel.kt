/*
 * Loads the minimum mortgage amount and contribution for the lead passed to this step, and reports
 * the outcome through three LiveData channels. fetchIntentData must run first, because
 * getMortgagesLimit uses !! on the lead's province, purchase type and new-development flag and
 * throws if any of them is null. On success, the limits are stored and copied into the lead before
 * observers are notified.
 */
package com.veldadex.pisos.ui.mortgage

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.mortgage.GetMortgageLimit
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitDomainParams
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitResponse
import com.veldadex.pisos.domain.mortgage.GetMortgageLimitResult
import kotlinx.coroutines.launch

class MortgageRequestStep02ViewModel(
    private val getMortgageLimit: GetMortgageLimit
) : ViewModel() {

    /**
     * Fires only after mortgageLead already holds the new minimums, so a listener that reads the
     * lead sees the updated values.
     */
    val onGetLimitsEvent: MutableLiveData<GetMortgageLimitResponse> = MutableLiveData()
    val onGetLimitsError: MutableLiveData<Unit> = MutableLiveData()
    val onGetLimitsUnauthorized: MutableLiveData<Unit> = MutableLiveData()

    var mortgageLead: MortgageLead? = null
    var mortgageLimits: GetMortgageLimitResponse = GetMortgageLimitResponse()
    var origin: String? = "TL_DETALLE_AppAndroid_"

    fun fetchIntentData(arguments: Bundle) {

        mortgageLead = arguments.getSerializable("extra_mortgage_lead") as MortgageLead

    }

    fun getMortgagesLimit() {

        // Runs on viewModelScope, so clearing the ViewModel cancels a pending request.
        viewModelScope.launch {

            when(val result = getMortgageLimit(GetMortgageLimitDomainParams(
                mortgageLead?.provinceId!!,
                mortgageLead?.purchaseType!!,
                mortgageLead?.isNewDevelopment!!
            ))) {

                is GetMortgageLimitResult.Ok -> {

                    mortgageLimits = result.getMortgageLimitResponse

                    // Both limit fields must be non-null here. Each is converted to Int before it
                    // is stored on the lead.
                    mortgageLead!!.minMortgageAmount = mortgageLimits.minMortgageAmount!!.toInt()
                    mortgageLead!!.minMortgagePercentage = mortgageLimits.minContributionPercentatge!!.toInt()

                    onGetLimitsEvent.value = result.getMortgageLimitResponse

                }
                is GetMortgageLimitResult.Error -> {

                    // Error and Unauthorized carry no payload, so observers only learn which case
                    // occurred.
                    onGetLimitsError.value = Unit

                }
                is GetMortgageLimitResult.Unauthorized -> {

                    onGetLimitsUnauthorized.value = Unit

                }
            }

        }

    }

}
