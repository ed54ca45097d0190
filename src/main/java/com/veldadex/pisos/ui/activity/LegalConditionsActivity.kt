package com.veldadex.pisos.ui.activity

import com.veldadex.pisos.ui.home.HomeActivity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityLegalConditionsBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.onboarding.OnBoardingActivity

/**
 * The consent screen shown before anything else until the legal conditions are accepted (started by
 * the launcher and by the push services). Accepting is possible once the notice is ticked; it sets the
 * legal flags, saves the consent and goes on to the onboarding if pending, or to Home (which opens a
 * deeplink parked by the launcher).
 */
class LegalConditionsActivity : PisosBaseActivity() {

    private lateinit var binding: ActivityLegalConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.setText(R.string.legal_conditions_title)
        binding.text.setText(R.string.legal_conditions_text)
        binding.subText.setText(R.string.legal_conditions_subtext)
        binding.legalAdviceText.text = HtmlCompat.fromHtml(getString(R.string.legal_conditions_notice), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.legalAdviceText.movementMethod = LinkMovementMethod.getInstance()

        binding.accept.isEnabled = binding.legalAdviceCheck.isChecked
        binding.legalAdviceCheck.setOnCheckedChangeListener { _, checked -> binding.accept.isEnabled = checked }
        binding.accept.setOnClickListener { accept() }

        PisosApplication.trackView(this, SCREEN_NAME)
    }

    private fun accept() {
        PreferenceHelper.setLegalConditions(true)
        PreferenceHelper.setLegalConditionsSynched(false)
        PisosApplication.app.saveGDPRConsentAsync()
        PisosApplication.trackEvent(SCREEN_NAME, "aceptar", null, 0)

        val next = if (PreferenceHelper.showOnBoarding()) Intent(this, OnBoardingActivity::class.java)
        else Intent(this, HomeActivity::class.java)
        startActivity(next)
        finish()
    }

    companion object {
        private const val SCREEN_NAME = "condiciones legales"
    }
}
