/*
 * Submits the name, phone and email entered in this step together with the lead carried over from
 * earlier steps. fetchIntentData must run first. Some lead fields, such as providerId, adId and
 * provinceId, are passed even when null. The flags, price and contribution values are forced with
 * !! and throw if unset.
 */
package com.veldadex.pisos.ui.mortgage

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.mortgage.SendMortgageLead
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadDomainParams
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadResult
import java.util.Locale
import kotlinx.coroutines.launch

class MortgageRequestStep03ViewModel(
    private val sendMortgageLead: SendMortgageLead
) : ViewModel() {

    var mortgageLead: MortgageLead? = null
    var purchaseType: String? = ""
    /**
     * Sent unchanged as the origin tag in every submission.
     */
    var origin: String? = "TL_DETALLE_AppAndroid_"

    fun fetchIntentData(arguments: Bundle) {

        mortgageLead = arguments.getSerializable("extra_mortgage_lead") as MortgageLead

    }

    fun sendMortgageLead(name: String, phone: String, email: String) {

        // Launched on viewModelScope, so clearing the ViewModel cancels a pending submission.
        viewModelScope.launch {

            // Only the bare language code from the default locale is sent, without the country.
            when(val result = sendMortgageLead(SendMortgageLeadDomainParams(
                mortgageLead?.providerId,
                mortgageLead?.adId,
                name,
                phone,
                email,
                mortgageLead?.acceptThirdPartyCommunications!!,
                mortgageLead?.isNewDevelopment!!,
                mortgageLead?.purchaseType,
                mortgageLead?.purchasePeriod,
                mortgageLead?.renovation!!,
                mortgageLead?.provinceId,
                mortgageLead?.price!!,
                mortgageLead?.contributionAmount!!,
                mortgageLead?.contributionPercentage!!,
                mortgageLead?.additionalGuarantees!!,
                origin,
                Locale.getDefault().language
            ))) {

                is SendMortgageLeadResult.Ok -> {

                }
                is SendMortgageLeadResult.Error -> {

                }
            }

        }

    }

}
