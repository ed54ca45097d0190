/*
 * Runs a mortgage request wizard of three form steps and a result screen, hosted as fragments in
 * one container, with a grid of mortgage providers shown alongside. The step fragments report user
 * input through listener callbacks that write onto the view model's shared mortgageLead; the Next
 * button validates the current fragment and moves forward. Provider lookup and lead sending run in
 * the view model, and their LiveData events drive the move to step three or the finish screen. The
 * current screen type, the fragment back stack and the header views must stay in step, because
 * backStep rebuilds the header from the screen type before popping the stack.
 */
package com.veldadex.pisos.ui.mortgage

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.R
import com.veldadex.pisos.data.property.isHolidayRent
import com.veldadex.pisos.data.property.isRentToOwn
import com.veldadex.pisos.databinding.ActivityMortgageRequestBinding
import com.veldadex.pisos.domain.mortgage.ProviderType
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.utils.Enums
import com.veldadex.pisos.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This activity shows the List of mortgage providers and all mortgage steps as fragment containers
 */
class MortgageRequestActivity : PisosBaseActivity(),
    MortgageRequestStep01Fragment.MortgageRequestStep01Listener,
    MortgageRequestStep02Fragment.MortgageRequestStep02Listener,
    MortgageRequestStep02Fragment.MortgageRequestFocusListener,
    MortgageRequestStep03Fragment.MortgageRequestStep03Listener {

    /**
     * Define types of screen displayed in this activity
     */
    enum class MortgageRequestScreenType {
        /**
         * The order matters: backStep steps back by ordinal arithmetic, and the header shows
         * ordinal + 1 as the step number.
         */
        STEP01, STEP02, STEP03, FINISH
    }

    companion object {
        const val EXTRA_PROPERTY = "extra_property"
        const val EXTRA_PROMOTION = "extra_promotion"
        const val EXTRA_ORIGIN = "extra_origin"
    }

    /**
     * Inflated and set as content in onCreate, so every other method assumes it is initialised.
     */
    private lateinit var binding: ActivityMortgageRequestBinding
    /**
     * Holds only the night bits of uiMode and is read once in onCreate. Icon choices compare it
     * against UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
     */
    private var currentNightMode: Int = 0

    /**
     * Stays null until the provider list arrives in onMortgageFetchDataEvent. Until then every
     * fragment transaction and step validation is skipped by the safe calls.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * True when the finish screen shows a failed check (result 1 or 2). It turns the Next button
     * into a back-to-form action.
     */
    private var mortgageError: Boolean = false
    /**
     * The delayed redirect started for RedirectToUrl providers. It is cancelled on back navigation
     * and in onDestroy, so the browser is not opened after the user leaves.
     */
    private var redirectJob: Job? = null

    private val viewModel: MortgageRequestViewModel by viewModel()
    private val tracker: ScreenTracker by inject()

    /**
     * The single source of truth for which screen is shown. Next and Back both branch on it, so it
     * must be updated whenever a step fragment is swapped.
     */
    private var mortgageRequestScreenType: MortgageRequestScreenType = MortgageRequestScreenType.STEP01

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMortgageRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        setUI()

        // The observers are registered before fetchIntentData so that the events it produces reach
        // this activity.
        observeViewModel()
        setListeners()
        viewModel.fetchIntentData(this, intent)
    }

    override fun onBackPressed() {
        backStep()
    }

    override fun onDestroy() {
        redirectJob?.cancel()
        super.onDestroy()
    }

    /**
     * Recomputes the screen type before popping the fragment back stack, so the header matches the
     * fragment that comes back. From FINISH, an empty email means step three was never filled in,
     * because a failed check or a redirect provider jumps straight from step two. So it goes back
     * two: FINISH (3) minus 2 gives STEP02 (1). Otherwise it goes back one to STEP03.
     */
    private fun backStep() {
        redirectJob?.cancel()
        // At STEP01 there is nowhere to go back to, so the screen type is kept and the activity is
        // finished below.
        val noBackPressed = mortgageRequestScreenType.ordinal <= MortgageRequestScreenType.STEP01.ordinal

        if (!noBackPressed) {
            mortgageRequestScreenType = if (mortgageRequestScreenType == MortgageRequestScreenType.FINISH) {
                if (viewModel.mortgageLead.email.isNullOrEmpty())
                    MortgageRequestScreenType.values()[mortgageRequestScreenType.ordinal - 2]
                else
                    MortgageRequestScreenType.values()[mortgageRequestScreenType.ordinal - 1]
            } else {
                MortgageRequestScreenType.values()[mortgageRequestScreenType.ordinal - 1]
            }
        }

        binding.title.visibility = View.VISIBLE
        when (mortgageRequestScreenType) {
            MortgageRequestScreenType.STEP01 -> {
                binding.title.text = resources.getString(R.string.mortgage_step_01_title)
                binding.step.setImageDrawable(getDrawable(if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.ico_step_01_dark else R.drawable.ico_step_01))
                binding.providerName.visibility = View.GONE
                binding.providerLogo.visibility = View.GONE
                binding.providersContainer.visibility = View.VISIBLE
            }
            MortgageRequestScreenType.STEP02 -> {
                binding.title.text = resources.getString(R.string.mortgage_step_02_title)
                binding.step.setImageDrawable(getDrawable(if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.ico_step_02_dark else R.drawable.ico_step_02))
                binding.toNextStep.text = resources.getString(R.string.continuar)
                binding.providerName.visibility = View.GONE
                binding.providerLogo.visibility = View.GONE
                binding.providersContainer.visibility = View.VISIBLE
            }
            MortgageRequestScreenType.STEP03 -> {
                binding.title.text = resources.getString(R.string.mortgage_step_03_title)
                binding.step.setImageDrawable(getDrawable(if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) R.drawable.ico_step_03_dark else R.drawable.ico_step_03))
                binding.providerName.visibility = View.GONE
                binding.providerLogo.visibility = View.GONE
                binding.providersContainer.visibility = View.VISIBLE
            }
            MortgageRequestScreenType.FINISH -> {
                binding.providersContainer.visibility = View.GONE
            }
            else -> {/* Do Nothing */}
        } // end when()

        // Shows ordinal + 1, for example STEP02 has ordinal 1, so the text reads step 2.
        binding.stepsTitle.text =
            String.format(resources.getString(R.string.mortgage_steps, mortgageRequestScreenType.ordinal + 1))

        // STEP01's fragment is added without a back stack entry, so at that step the activity is
        // closed instead of popping.
        if (noBackPressed) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


    private fun observeViewModel() {

        viewModel.onLoadingEvent.observe(this, { isLoading ->
            if (isLoading) {
                binding.indeterminateBar.visibility = View.VISIBLE
            } else {
                binding.indeterminateBar.visibility = View.GONE
            }
        })

        // Fires once the provider list is loaded. It is the only place fragmentManager is assigned
        // and the first step fragment is placed.
        viewModel.onMortgageFetchDataEvent.observe(this, { mortgageProviders ->

            binding.stepsTitle.text =
                String.format(resources.getString(R.string.mortgage_steps),
                    mortgageRequestScreenType.ordinal + 1)

            fragmentManager = supportFragmentManager
            fragmentManager?.run {
                // No addToBackStack here, so popping from step two lands on this fragment and a
                // further back closes the activity.
                beginTransaction()
                    .replace(R.id.fragment_container, MortgageRequestStep01Fragment.newInstance())
                    .commit()
            }

            trackStep("1")

            binding.providersContainer.visibility = View.VISIBLE
            // Two columns of provider tiles.
            binding.providers.layoutManager = GridLayoutManager(this, 2)
            binding.providers.adapter = MortgageProvidersAdapter(mortgageProviders)
        })

        viewModel.onSendMortgageLeadError.observe(this, {
            PisosApplication.instance.showToastWithSubtitle(
                R.drawable.contact_error_white,
                getString(R.string.send_error),
                getString(R.string.send_retry)
            )
        })

        // The lead-sent event moves to a successful finish unless the screen is already FINISH.
        // The redirect path sends the lead after entering FINISH, and this check stops a second
        // finish fragment being pushed.
        viewModel.onSendMortgageLeadEvent.observe(this, { mortgageResponse ->
            if (mortgageRequestScreenType != MortgageRequestScreenType.FINISH) onToFinishStepSelected(
                mortgageLead = viewModel.mortgageLead,
                result = 3,
                providerName = mortgageResponse.name,
                logoUrl = mortgageResponse.logoUrl
            )
        })

        viewModel.onGetMortgageProviderError.observe(this, {
            PisosApplication.instance.showToastWithSubtitle(
                R.drawable.contact_error_white,
                getString(R.string.send_error),
                getString(R.string.send_retry)
            )
        })

        // Answer to getProvider, which validateStep02 calls after a passing check. Redirect
        // providers skip step three and go to the finish screen with their site URL; all others
        // open step three with the provider logo.
        viewModel.onGetMortgageProviderEvent.observe(this, { providerResponse ->

            if (providerResponse.integrationType == ProviderType.RedirectToUrl.value) {
                onToFinishStepSelected(
                    mortgageLead = viewModel.mortgageLead,
                    result = 3,
                    providerName = providerResponse.name,
                    logoUrl = providerResponse.logoUrl,
                    siteUrl = providerResponse.siteUrl,
                    providerType = ProviderType.RedirectToUrl
                )
            } else {
                onToThirdStepSelected(
                    providerLogo = providerResponse.logoUrl
                )
            }
        })

    }

    fun setListeners() {
        binding.toolbar.toolbarClose.setOnClickListener { finish() }

        binding.toolbar.toolbarBack.setOnClickListener { backStep() }

        // For each form step, Next only advances when that step's fragment validates. On FINISH it
        // returns to the form after a failed check, or closes the activity after success.
        binding.toNextStep.setOnClickListener {
            when (mortgageRequestScreenType) {
                MortgageRequestScreenType.STEP01 -> validateStep01()
                MortgageRequestScreenType.STEP02 -> validateStep02()
                MortgageRequestScreenType.STEP03 -> validateStep03()
                MortgageRequestScreenType.FINISH -> if (mortgageError)
                    backStep()
                else {
                    finish()
                }
            }

        } // end toNextStep listener
    }


    /**
     * Scrolls the form so that the field reported by step two is visible.
     */
    override fun onFocusChangeListener(v: View) {
        ViewUtils.scrollToInvalidInputView(binding.scrollview, v, 0)
    }

    /**
     * This and the other listener overrides below only copy fragment input onto the shared
     * mortgageLead. validateStep02 and the sent lead later read these values.
     */
    override fun onOperationTypeSelected(isNewDevelopment: Boolean) {
        viewModel.mortgageLead.isNewDevelopment = isNewDevelopment

    } // end onOperationTypeSelected

    override fun onBuyTypeSelected(type: String) {
        viewModel.mortgageLead.purchaseType = type
    }

    /**
     * Fires the finish step fragment with the result of the mortgage lead
     * @param mortgageLead Lead of the mortgage set by the user
     * @param providerName Name of the selected provider
     * @param result Value of the mortgageLead result (OK: 3, KO percentage: 1, KO amount: 2)
     *
     */
    private fun onToFinishStepSelected(
        mortgageLead: MortgageLead,
        result: Int,
        providerName: String? = null,
        logoUrl: String? = null,
        siteUrl: String? = null,
        providerType: ProviderType = ProviderType.Undefined
    ) {
        mortgageRequestScreenType = MortgageRequestScreenType.FINISH
        // Only 3 counts as success; 1 and 2 make Next act as back.
        mortgageError = result != 3

        binding.providersContainer.visibility = View.GONE
        binding.providerName.text = resources.getText(R.string.mortgage_step_finish_ok_title)

        when (result) {
            // KO
            1, 2 -> {
                binding.title.text = resources.getString(R.string.mortgage_step_finish_ko_title)
                binding.stepsTitle.text = resources.getString(R.string.mortgage_steps_finish_ko)
                binding.toNextStep.text = resources.getString(R.string.back_to_form)
                binding.providerName.visibility = View.GONE
                binding.providerLogo.visibility = View.GONE
            }

            // OK
            else -> {
                binding.providerName.visibility = View.VISIBLE
                binding.providerLogo.visibility = View.VISIBLE

                GlideApp
                    .with(this@MortgageRequestActivity)
                    .load(logoUrl)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.providerLogo)

                if (currentNightMode == Configuration.UI_MODE_NIGHT_YES)
                    // In night mode the logo is tinted white.
                    binding.providerLogo.setColorFilter(ContextCompat.getColor(this, R.color.white),)

                binding.title.visibility = View.GONE
                binding.stepsTitle.text = resources.getString(R.string.mortgage_steps_finish_ok)
            } // end else from when()
        } // end when

        // Only the explicit night and day modes set the finish icon; an undefined mode leaves the
        // previous icon.
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_end)
            )
            Configuration.UI_MODE_NIGHT_YES -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_end_dark)
            )

        } // end switch(currentNightMode)

        // Added to the back stack, so backStep can pop it back to step two or three.
        fragmentManager?.run {
            beginTransaction()
                .replace(R.id.fragment_container, MortgageRequestStepFinishFragment.newInstance(mortgageLead, result, providerName, providerType))
                .addToBackStack(null)
                .commit()
        }

        trackStep("_fin")

        // Mortgage provider has siteUrl, so we call send lead and then manage to open the siteUrl
        when (providerType) {
            is ProviderType.RedirectToUrl -> {
                sendLead() // Send lead to mortgages providers
                // Runs on the main thread because it starts an activity. With a 6000 ms wait, the
                // finish screen stays visible for six seconds before the provider site opens and
                // this activity closes, unless redirectJob is cancelled first.
                redirectJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(6000)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl))
                    startActivity(intent)
                    finish()
                }
            } // end case ProviderType.RedirectToUrl
            else -> {}
        } // end when(providerType)
    } // end onToFinishStepSelected

    /**
     * Fires the second fragment to complett information.
     */
    private fun onToSecondStepSelected() {
        // The screen type is set first because the header text below derives the step number from
        // it.
        mortgageRequestScreenType = MortgageRequestScreenType.STEP02
        binding.stepsTitle.text =
            String.format(resources.getString(R.string.mortgage_steps),
                mortgageRequestScreenType.ordinal + 1)
        binding.title.text = resources.getString(R.string.mortgage_step_02_title)
        binding.toNextStep.text = resources.getString(R.string.continuar)

        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_02)
            )
            Configuration.UI_MODE_NIGHT_YES -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_02_dark)
            )
        } // end switch(currentNightMode)

        // Added to the back stack so that Back returns to step one.
        fragmentManager?.run {
            beginTransaction().replace(
                R.id.fragment_container,
                MortgageRequestStep02Fragment.newInstance()
            )
                .addToBackStack(null)
                .commit()
        } // end fragmentManager for

        trackStep("2")

    } // end onToSecondStepSelected

    /**
     * Reached only after getProvider answers with a provider that does not redirect. It shows that
     * provider's logo above the contact form.
     */
    private fun onToThirdStepSelected(providerLogo: String?) {
        mortgageRequestScreenType = MortgageRequestScreenType.STEP03
        binding.stepsTitle.text =
            String.format(resources.getString(R.string.mortgage_steps),
                mortgageRequestScreenType.ordinal + 1)
        binding.title.text = resources.getString(R.string.mortgage_step_03_title)

        binding.providerLogo.visibility = View.VISIBLE
        binding.providerName.visibility = View.VISIBLE
        binding.providerName.text = resources.getText(R.string.mortgage_request_your_mortgage)

        GlideApp
            .with(this@MortgageRequestActivity)
            .load(providerLogo)
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.providerLogo)

        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_03)
            )
            Configuration.UI_MODE_NIGHT_YES -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_03_dark)
            )
        } // end switch(currentNightMode)

        fragmentManager?.run {
            beginTransaction()
                .replace(
                    R.id.fragment_container,
                    MortgageRequestStep03Fragment.newInstance()
                )
                .addToBackStack(null)
                .commit()
        } // end fragmentManager for

        trackStep("3")
    } // end onToThirdStepSelected

    /**
     * Starts the asynchronous send, whose result arrives as onSendMortgageLeadEvent or
     * onSendMortgageLeadError. It also reports the submission with a "obra_nueva" label when the
     * application-level search is on, and "venta" otherwise.
     */
    private fun sendLead() {
        viewModel.sendMortgageRequestLead()

        PisosApplication.run {
            fcmMortgageSubmit(
                viewModel.fromTextLink,
                if (search?.isON == true) "obra_nueva" else "venta"
            )
        }
    } // end sendLead

    override fun onCommercialOffersCheckboxChecked(isChecked: Boolean) {
        viewModel.mortgageLead.acceptThirdPartyCommunications = isChecked
    }

    override fun onMortgagePriceUpdated(price: Int) {
        viewModel.mortgageLead.price = price
    } // end onMortgagePriceUpdated

    override fun onMortgageContributionPercentageUpdated(contributionPercentage: Int) {
        viewModel.mortgageLead.contributionPercentage = contributionPercentage
    } // end onMortgageContributionPercentageUpdated

    override fun onMortgageContributionAmountUpdated(contributionAmount: Int) {
        viewModel.mortgageLead.contributionAmount = contributionAmount
    } // end onMortgageContributionAmountUpdated

    override fun onRenovationSelected(renovation: Boolean) {
        viewModel.mortgageLead.renovation = renovation
    } // end onRenovationSelected

    override fun onPurchasePeriodSelected(type: String) {
        viewModel.mortgageLead.purchasePeriod = type
    }

    override fun onMortgageGuaranteeSelected(guarantee: Boolean) {
        viewModel.mortgageLead.additionalGuarantees = guarantee
    } // end onMortgageGuaranteeSelected


    /**
     * Builds the tracked screen path from the listing type, the province and the step suffix. For
     * example, a new-home property in a province with a slug gives
     * "obra_nueva/vivienda-<slug>/hipotecas2", and "_fin" gives "hipotecas_fin".
     */
    private fun trackStep(step: String) {
        val heading =
            if (viewModel.property != null) {
                when {
                    viewModel.property?.isNewHome == true -> "obra_nueva"
                    viewModel.property?.isRentToOwn() == true -> "alquiler"
                    viewModel.property?.isHolidayRent() == true -> "alquiler"
                    else -> "venta"
                } // end when
            } else {
                if (viewModel.promotion != null) "obra_nueva"
                else null
            } // end viewModel.property != null

        // Looks up the province slug by the lead's provinceId; when no slug is found, the numeric
        // id is used in the path instead.
        val provinceSlug = PisosApplication.status!!.Provinces[viewModel.mortgageLead.provinceId]
        val provinceIdOrSlug = provinceSlug ?: viewModel.mortgageLead.provinceId
        tracker.trackScreenView("$heading/vivienda-$provinceIdOrSlug/hipotecas${step}", "SCREEN NAME TO DO", "formulario_hipotecas")
    } // end trackStep

    private fun validateStep01() {
            fragmentManager?.findFragmentById(R.id.fragment_container)?.run {
                // The smart cast checks that the container really holds step one before calling
                // its validate.
                if (this is MortgageRequestStep01Fragment && validate()) {
                    onToSecondStepSelected()
                } // end if (step01Fragment.validate())
            } // end fragmentManager?.run()
    }

    private fun validateStep02() {
        fragmentManager?.findFragmentById(R.id.fragment_container)?.run {
            if (this is MortgageRequestStep02Fragment && validate()) {
                // A contribution below the minimum percentage fails unless extra guarantees are
                // offered. For example, 15 against a minimum of 20 with no guarantees gives 1.
                // Otherwise the financed amount is checked: price 200000 minus contribution 30000
                // is 170000, which is below a minimum of 180000 and gives 2.
                val result = if (viewModel.mortgageLead.contributionPercentage < viewModel.mortgageLead.minMortgagePercentage && !viewModel.mortgageLead.additionalGuarantees) {
                    1 // KO Percentage
                } else if (viewModel.mortgageLead.price - viewModel.mortgageLead.contributionAmount < viewModel.mortgageLead.minMortgageAmount) {
                    2 // KO Amount
                } else {
                    3 // OK
                }

                if (result == 3) {
                    // On success the next screen is decided asynchronously by
                    // onGetMortgageProviderEvent, not here.
                    viewModel.getProvider()
                }
                else
                    onToFinishStepSelected(viewModel.mortgageLead, result)
            } // end fragmentStep02?.run
        } // end fragmentManager?.run()
    } // end validateStep02

    private fun validateStep03() {
            fragmentManager?.findFragmentById(R.id.fragment_container)?.run {
                if (this is MortgageRequestStep03Fragment && validate()) {
                    // The contact fields are copied onto the lead before sending. Their email also
                    // decides later whether backStep from FINISH returns to step three.
                    viewModel.mortgageLead.name = binding.name.text.toString()
                    viewModel.mortgageLead.phone = binding.phone.text.toString()
                    viewModel.mortgageLead.email = binding.email.text.toString()

                    (PisosApplication.app as PisosApplication).saveConsent(Enums.consentCode.PISHIP.toString())

                    // The move to the finish screen happens in the onSendMortgageLeadEvent
                    // observer once the send succeeds.
                    sendLead()
                } // end if (fragmentStep03.validate())
            } // end fragmentManager?.run
    } // end validateStep03

    /**
     * Sets only the step-one icon for the current night mode; the titles and fragment come later
     * with the provider data.
     */
    private fun setUI() {
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_01)
            )
            Configuration.UI_MODE_NIGHT_YES -> binding.step.setImageDrawable(
                getDrawable(R.drawable.ico_step_01_dark)
            )
        } // end switch(currentNightMode)
    } // end setUI
}
