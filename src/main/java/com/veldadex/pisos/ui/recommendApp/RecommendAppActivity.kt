/*
 * Shows a form where the user enters a name, their own email and a friend's email to recommend the
 * app, and hands those fields to RecommendAppViewModel when Send is tapped. onCreate inflates the
 * view binding first, because the listener and observer setup both read binding. The view model
 * reports each invalid field and the request outcome through LiveData. The activity turns these
 * into inline field errors or a toast, and finishes itself on success. Focusing any field scrolls
 * the form to it, and a screen view is tracked once per creation.
 */
package com.veldadex.pisos.ui.recommendApp

import android.os.Bundle
import android.view.View
import com.veldadex.pisos.R
import com.veldadex.pisos.data.PisosRetrofitBuilder
import com.veldadex.pisos.databinding.ActivityRecommendAppBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import com.veldadex.pisos.ui.v5.user.UserApiService
import com.veldadex.pisos.utils.Enums
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendAppActivity : PisosBaseActivity() {

    private val viewModel by viewModel<RecommendAppViewModel>()
    private val tracker by inject<ScreenTracker>()
    private lateinit var userApiService: UserApiService
    private lateinit var binding: ActivityRecommendAppBinding

    private fun setListeners() {
        binding.name.onFocusChangeListener = mOnFocusChangeListener
        binding.senderMail.onFocusChangeListener = mOnFocusChangeListener
        binding.mail.onFocusChangeListener = mOnFocusChangeListener
        binding.send.setOnClickListener {
            (PisosApplication.getApp() as PisosApplication).saveConsent(Enums.consentCode.PISOTR.toString())
            // The subject is built from the name as typed, and validateAndSend capitalises the
            // field only afterwards, so typing "ana" puts "ana" in the subject while the field
            // then shows "Ana".
            viewModel.subject = String.format(getString(R.string.recommend_app_subject), binding.name.text.toString())
            viewModel.validateAndSend(binding.name, binding.senderMail, binding.mail)
        }
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
    }

    /**
     * Shared by all three fields; v.top is the field's offset within its parent and is used as the
     * scroll target.
     */
    private val mOnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            binding.scrollview.smoothScrollTo(0, v.top)
        }
    }

    private fun observeErrors() {
        // setValue dispatches synchronously, so when several fields fail in one send these run in
        // the order the view model sets them and focus ends on the last invalid one, e.g. the
        // recipient field.
        viewModel.showNameError.observe(this) {
            binding.name.error = getString(R.string.name_required)
            binding.name.requestFocus()
        }
        viewModel.showSenderEmailError.observe(this) {
            binding.senderMail.error = getString(R.string.mail_required)
            binding.senderMail.requestFocus()
        }
        viewModel.showEmailError.observe(this) {
            binding.mail.error = getString(R.string.mail_required)
            binding.mail.requestFocus()
        }
    }

    private fun observeViewModel() {
        viewModel.showOnSuccessToast.observe(this) {
            // The success toast and finish run only after the request has completed, not when
            // validation passes.
            PisosApplication.getInstance().showToast(R.drawable.formulario_contacto_ico_sol_enviada, getString(R.string.message_sent))
            finish()
        }
        viewModel.showOnFailureToast.observe(this) {
            PisosApplication.getInstance().showToast(R.drawable.formulario_contacto_error, getString(R.string.error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListeners()
        observeErrors()
        observeViewModel()

        userApiService = PisosRetrofitBuilder.getRetrofitApiApps().create(UserApiService::class.java)

        tracker.trackScreenView("recomienda-app", "Recomienda la app", "areapersonal")
    }

}
