/*
 * Drives a mortgage request screen: it reads a property or promotion from the launching intent,
 * seeds a MortgageLead, fetches mortgage options, then asks for a matching provider, and finally
 * sends the lead. fetchIntentData has to run first, because it fills mortgageLead and starts the
 * options fetch. getProvider should run before sendMortgageRequestLead, since the lead's
 * providerId and the success payload both come from providerResponse. Each request runs in
 * viewModelScope, sets onLoadingEvent around the suspend call, and reports its outcome through
 * LiveData fields the screen observes.
 */
package com.veldadex.pisos.ui.mortgage

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldadex.pisos.data.promotion.Promotion
import com.veldadex.pisos.domain.mortgage.GetMortgageOptions
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsDomainParams
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsResponse
import com.veldadex.pisos.domain.mortgage.GetMortgageOptionsResult
import com.veldadex.pisos.domain.mortgage.GetMortgageProvider
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderDataParams
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderResponse
import com.veldadex.pisos.domain.mortgage.GetMortgageProviderResult
import com.veldadex.pisos.domain.mortgage.Provider
import com.veldadex.pisos.domain.mortgage.SendMortgageLead
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadDomainParams
import com.veldadex.pisos.domain.mortgage.SendMortgageLeadResult
import com.veldadex.pisos.domain.properties.Property
import com.veldadex.pisos.ui.PisosApplication

import java.util.Locale

import kotlinx.coroutines.launch

class MortgageRequestViewModel(
        private val sendMortgageLead: SendMortgageLead,
        private val getMortgageOptions: GetMortgageOptions,
        private val getMortgageProvider: GetMortgageProvider,
) : ViewModel() {

    var fromTextLink = false

    var promotion: Promotion? = null
    var property: Property? = null
    var mortgageLead = MortgageLead()
    /**
     * Prefix that setMortgageLead extends with "VENTA" for a property or "ON" for a promotion, so
     * the default becomes "TL_DETALLE_AppAndroid_VENTA"; an "extra_origin" extra replaces the
     * prefix before that suffix is added.
     */
    var origin: String? = "TL_DETALLE_AppAndroid_"
    /**
     * Both responses keep their default instances until the matching request returns Ok.
     */
    var mortgageOptions = GetMortgageOptionsResponse()
    var providerResponse = GetMortgageProviderResponse()

    /**
     * Set to true when a request starts and to false as soon as its result arrives, whatever the
     * outcome.
     */
    val onLoadingEvent = MutableLiveData<Boolean>()
    val onMortgageFetchDataEvent = MutableLiveData<List<Provider>>()
    val onSendMortgageLeadError = MutableLiveData<Boolean>()
    val onSendMortgageLeadEvent = MutableLiveData<GetMortgageProviderResponse>()
    val onGetMortgageProviderEvent = MutableLiveData<GetMortgageProviderResponse>()
    /**
     * Emits Unit, so observers get only the signal that the provider request failed, with no
     * details.
     */
    val onGetMortgageProviderError = MutableLiveData<Unit>()

    /**
     * Requests options in the device language. On Ok it copies the minimum amount to finance and
     * the minimum contribution percentage into the lead, then publishes the providers. The
     * percentage picks the brand-new or second-hand value from isNewDevelopment, which
     * setMortgageLead must already have set. Error and Unauthorized emit nothing; only the loading
     * flag is cleared.
     */
    private fun getMortgagesOptions() {
        viewModelScope.launch {
            onLoadingEvent.value = true
            val params = GetMortgageOptionsDomainParams(
                    Locale.getDefault().language
            )
            val result = getMortgageOptions(params)
            onLoadingEvent.value = false
            when (result) {
                is GetMortgageOptionsResult.Ok -> {
                    mortgageOptions = (result as GetMortgageOptionsResult.Ok).getMortgageOptionsResponse

                    mortgageLead.minMortgageAmount = mortgageOptions.minimalMandatoryValues?.amountToFinanciate!!
                    mortgageLead.minMortgagePercentage = if (mortgageLead.isNewDevelopment) {
                        mortgageOptions.minimalMandatoryValues?.contributionPercentageBrandDay!!

                    } else {
                        mortgageOptions.minimalMandatoryValues?.contributionPercentageSecondHand!!
                    }

                    onMortgageFetchDataEvent.value = mortgageOptions.providers!!
                }
                is GetMortgageOptionsResult.Error -> {
                }
                is GetMortgageOptionsResult.Unauthorized -> {
                }
            }
        }
    }

    /**
     * Does nothing when the intent has no extras, so neither the lead nor the options are loaded.
     * The origin extra is applied before setMortgageLead so the suffix is added to it.
     */
    fun fetchIntentData(context: Activity, data: Intent) {
        data.extras?.let { bundle ->
            property = bundle.getSerializable("extra_property") as Property?
            promotion = bundle.getSerializable("extra_promotion") as Promotion?
            fromTextLink = bundle.getBoolean(PisosApplication.EXTRA_FROM_TEXT_LINK, false)
            bundle.getString("extra_origin")?.let {
                origin = it
            }
            setMortgageLead()
            getMortgagesOptions()
        }
    }

    /**
     * Uses the same brand-new versus second-hand choice as the options fetch, but returns 0 while
     * options are not yet loaded.
     */
    fun getMinPercentage() : Int{
        when (mortgageLead.isNewDevelopment) {
            true -> {
                return mortgageOptions.minimalMandatoryValues?.contributionPercentageBrandDay ?: 0
            }
            false -> {
                return mortgageOptions.minimalMandatoryValues?.contributionPercentageSecondHand ?: 0
            }
        }
    }

    fun getProvider() {
        viewModelScope.launch {
            onLoadingEvent.value = true
            // All values are sent as strings; the amount to finance is price minus
            // contributionAmount, e.g. price 200000 and contribution 40000 give "160000".
            val params = GetMortgageProviderDataParams(
                    mortgageLead.purchaseType.toString(),
                    mortgageLead.purchasePeriod.toString(),
                    mortgageLead.provinceId.toString(),
                    mortgageLead.price.toString(),
                    mortgageLead.contributionPercentage.toString(),
                    (mortgageLead.price - mortgageLead.contributionAmount).toString(),
                    mortgageLead.renovation,
                    mortgageLead.additionalGuarantees
            )
            val result = getMortgageProvider(params)
            onLoadingEvent.value = false
            when (result) {
                is GetMortgageProviderResult.Ok -> {
                    providerResponse = (result as GetMortgageProviderResult.Ok).getMortgageProviderResponse
                    // Stored on the lead so that sendMortgageRequestLead sends this provider's id.
                    mortgageLead.providerId = providerResponse.id
                    onGetMortgageProviderEvent.value = providerResponse
                }
                is GetMortgageProviderResult.Error -> {
                    onGetMortgageProviderError.value = Unit
                }
            }
        }
    }

    fun sendMortgageRequestLead() {
        viewModelScope.launch {

            onLoadingEvent.value = true
            // A null name, phone or email is sent as an empty string; origin and the device
            // language travel with the lead.
            val params = SendMortgageLeadDomainParams(
                    mortgageLead.providerId,
                    mortgageLead.adId,
                    mortgageLead.name.orEmpty(),
                    mortgageLead.phone.orEmpty(),
                    mortgageLead.email.orEmpty(),
                    mortgageLead.acceptThirdPartyCommunications,
                    mortgageLead.isNewDevelopment,
                    mortgageLead.purchaseType,
                    mortgageLead.purchasePeriod,
                    mortgageLead.renovation,
                    mortgageLead.provinceId,
                    mortgageLead.price,
                    mortgageLead.contributionAmount,
                    mortgageLead.contributionPercentage,
                    mortgageLead.additionalGuarantees,
                    origin,
                    Locale.getDefault().language
            )
            val result = sendMortgageLead(params)
            onLoadingEvent.value = false
            when (result) {
                is SendMortgageLeadResult.Ok -> {
                    // On success this posts the providerResponse saved by the last getProvider
                    // call, not data from the send result.
                    onSendMortgageLeadEvent.value = providerResponse
                }
                is SendMortgageLeadResult.Error -> {
                    onSendMortgageLeadError.value = true
                }
            }
        }
    }

    // The province id is a fixed slice of the location id.
    private fun setMortgageLead() {

        // A property takes precedence when both extras are present; with neither, the lead keeps
        // its defaults and origin gets no suffix. substring(30, 45) takes the 15 characters at
        // indices 30 to 44, so the location id needs at least 45 characters.
        if (property != null){
            mortgageLead.adId = property!!.nonEncryptedId
            mortgageLead.provinceId = property?.location?.id!!.substring(30, 45)
            mortgageLead.price = property?.price?.value!!
            mortgageLead.isNewDevelopment = false
            origin += "VENTA"
        } else if (promotion != null){
            mortgageLead.adId = promotion!!.nonEncryptedId
            mortgageLead.provinceId = promotion!!.location?.id!!.substring(30, 45)
            // Uses valueFrom of the first price entry converted with toInt, and falls back to 0
            // when operations, prices, that entry or its value is missing.
            mortgageLead.price =
                    promotion!!.operations?.prices?.get(0)?.valueFrom?.toInt() ?: 0
            mortgageLead.isNewDevelopment = true
            origin += "ON"
        }

    }

}
