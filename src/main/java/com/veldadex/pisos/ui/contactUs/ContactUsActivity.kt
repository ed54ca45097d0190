/*
 * Runs a contact form where the user picks one of three contact kinds, types a message body and an
 * email, and sends them through the view model. onCreate preselects the button that matches the
 * view model's contactKind and sets the matching motive string. It then styles the inputs, wires
 * the listeners and subscribes to the view model's LiveData for field errors, progress and send
 * results. The selection lives both in each button's isSelected flag and in viewModel.contactKind
 * and its motive, and every selection path updates all of them together. A successful send shows a
 * snackbar and closes the screen.
 */
package com.veldadex.pisos.ui.contactUs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivityContactUsBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.rx.SnackbarEventModel
import com.veldadex.pisos.ui.activity.PisosBaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : PisosBaseActivity() {

    private val viewModel: ContactUsViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    private lateinit var binding: ActivityContactUsBinding
    /**
     * Scrolls so the top of the given view lines up with the top of the scroll view. The focus
     * handlers pass the input layout rather than the edited field, so v.top is the layout's
     * offset.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
        if (hasFocus) {
            binding.scrollview.smoothScrollTo(0, v.top)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any other kind leaves all three buttons unselected and the motive unset until the user
        // taps one.
        when (viewModel.contactKind) {
            ContactKind.Duda -> {
                binding.doubt.isSelected = true
                viewModel.setMotive(getString(R.string.doubt))
            }

            ContactKind.Sugerencia -> {
                binding.suggestion.isSelected = true
                viewModel.setMotive(getString(R.string.suggestion))
            }

            ContactKind.Error -> {
                binding.error.isSelected = true
                viewModel.setMotive(getString(R.string.error))
            }

            else -> {}
        }
        setUI()
        setListeners()
        observeErrors()
        observeViewModel()
        // Runs on every onCreate, so each recreation of the activity records another screen view.
        tracker.trackScreenView("sobrepisos/contactanos", "Cont\u00e1ctanos", "areapersonal")
    }

    /**
     * Runs after onCreate, so binding is already set. If neither doubt nor suggestion is selected
     * after the restore, Error is chosen, even when no button was selected at all. The view model
     * is updated so it matches the buttons.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (!binding.doubt.isSelected && !binding.suggestion.isSelected) {
            binding.error.isSelected = true
            viewModel.contactKind = ContactKind.Error
            viewModel.setMotive(getString(R.string.error))
        }
    }

    private fun observeErrors() {
        // Each error signal shows the same "field required" message on its own input layout. The
        // message stays until that layout's error is cleared.
        viewModel.showBodyError.observe(this) {
            binding.bodyInputLayout.error = getString(R.string.error_field_required)
        }
        viewModel.showEmailError.observe(this) {
            binding.emailInputLayout.error = getString(R.string.error_field_required)
        }
    }

    private fun observeViewModel() {
        viewModel.showProgress.observe(this) { show ->
            binding.toolbar.toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.showOnSuccessToast.observe(this) {
            SnackbarEventModel.instance.showSnackbar(getString(R.string.message_sent))
            // Closes the form only on success. A failure leaves the form open, so its content
            // stays available for another try.
            finish()
        }
        viewModel.showOnFailureToast.observe(this) {
            SnackbarEventModel.instance.showSnackbar(getString(R.string.error))
        }
    }

    private fun setListeners() {
        // Passes the edit-text views themselves, so reading and validating their text happens in
        // the view model.
        binding.send.setOnClickListener { viewModel.validateAndSend(binding.body, binding.email) }
        binding.toolbar.toolbarBack.setOnClickListener { finish() }
        // Each of the three handlers selects exactly one button and deselects the other two. It
        // then writes the kind and the localized motive string, keeping the view and the view
        // model in step.
        binding.doubt.setOnClickListener {
            binding.doubt.isSelected = true
            binding.suggestion.isSelected = false
            binding.error.isSelected = false
            viewModel.contactKind = ContactKind.Duda
            viewModel.setMotive(getString(R.string.doubt))
        }
        binding.suggestion.setOnClickListener {
            binding.doubt.isSelected = false
            binding.suggestion.isSelected = true
            binding.error.isSelected = false
            viewModel.contactKind = ContactKind.Sugerencia
            viewModel.setMotive(getString(R.string.suggestion))
        }
        binding.error.setOnClickListener {
            binding.doubt.isSelected = false
            binding.suggestion.isSelected = false
            binding.error.isSelected = true
            viewModel.contactKind = ContactKind.Error
            viewModel.setMotive(getString(R.string.error))
        }
        binding.body.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener.onFocusChange(binding.bodyInputLayout, hasFocus) }
        binding.email.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener.onFocusChange(binding.emailInputLayout, hasFocus) }
    }

    private fun setUI() {
        binding.emailInputLayout.boxStrokeColor = resources.getColor(R.color.secondary_600)
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Clears any email error as soon as the text changes. No such watcher is attached
                // to the body field.
                binding.emailInputLayout.isErrorEnabled = false
            }
        })
        binding.bodyInputLayout.boxStrokeColor = ContextCompat.getColor(this, R.color.secondary_600)
        binding.bodyInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
    }
}
