/*
 * Shows a sign-up form for email, name and password, checks the input in the fragment and hands a
 * UserRegisterRequest to the injected UserRegisterViewModel. onCreateView inflates the binding and
 * then fills the UI, wires the listeners and subscribes to the view model's LiveData, in that
 * order, because each step reads binding. A successful registration starts a login through the
 * view model and shows a confirmation dialog; closing that dialog calls userUpdated, which pops
 * the back stack and routes on the stored redirect class name. The prefilled email comes from the
 * EXTRA_EMAIL argument and the redirect target from the "redirect_class" argument, both set by the
 * newInstance factories.
 */
package com.veldadex.pisos.ui.register

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentUserRegisterBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.domain.user.UserRegisterRequest
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.fragments.HomeFragment
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import com.veldadex.pisos.ui.services.UserService
import com.veldadex.pisos.utils.Enums

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing UserService.UserUpdatedListener lets userUpdated be invoked through that interface
 * as well as from the success dialog.
 */
class UserRegisterFragment : BaseFragment(), UserService.UserUpdatedListener {
    private val viewModel: UserRegisterViewModel by viewModel()
    private val tracker: ScreenTracker by inject()
    /**
     * Fully qualified class name that userUpdated compares against; an empty string falls through
     * to the HomeFragment route. setUI overwrites it from the arguments.
     */
    private var redirectClass: String? = ""

    private var _binding: FragmentUserRegisterBinding? = null
    /**
     * Non-null only from onCreateView onward; reading it before then throws through the !!
     * operator.
     */
    private val binding get() = _binding!!
    /**
     * mEmail, mName and mPassword are snapshots of the form taken in validateAndSend; mEmail is
     * also formatted into the success dialog message.
     */
    private var mEmail: String? = null
    private var mName: String? = null
    private var mPassword: String? = null
    /**
     * Flipped on each tap of the commercial communications text.
     */
    private var comercialCommunicationsInfoExtended: Boolean = false

    companion object {
        const val EXTRA_EMAIL = "com.veldadex.pisos.extra.EMAIL"

        /**
         * Leaves "redirect_class" unset; setUI reads it with a default of "", so this instance
         * takes the HomeFragment route after sign-up.
         */
        fun newInstance(email: String?): UserRegisterFragment {
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            val frag = UserRegisterFragment()
            frag.arguments = args
            return frag
        }

        /**
         * Stores a null redirect as "" so the key is always present; a non-null string must be a
         * fully qualified class name to match any branch in userUpdated.
         */
        fun newInstance(email: String?, redirectClass: String?): UserRegisterFragment {
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            if (redirectClass != null) {
                args.putString("redirect_class", redirectClass)
            } else {
                args.putString("redirect_class", "")
            }
            val frag = UserRegisterFragment()
            frag.arguments = args
            return frag
        }

        /**
         * Stores Class.name, the fully qualified form that userUpdated compares with. No email is
         * stored, so getEmail returns null and the email field starts empty.
         */
        fun newInstance(redirectClass: Class<*>? ): UserRegisterFragment {
            val args = Bundle()
            if (redirectClass != null) {
                args.putString("redirect_class", redirectClass.name)
            } else {
                args.putString("redirect_class", "")
            }
            val frag = UserRegisterFragment()
            frag.arguments = args
            return frag
        }

        val TAG: String = UserRegisterFragment::class.java.simpleName
    }

    private fun observeViewModel() {
        // true means the account was created: log in with the current form values, then show a
        // dialog whose OK button and cancel both lead to userUpdated. false is treated as an
        // existing user and only shows a toast.
        viewModel.onRegisterEvent.observe(viewLifecycleOwner, { success ->
            if (success) {
                attemptLogin()
                val builder = MaterialAlertDialogBuilder(requireContext(),R.style.AlertDialogStyle)
                builder.setTitle(resources.getString(R.string.register_dialog_title))
                var message = resources.getString(R.string.register_dialog_message)
                // Fills any format placeholder in the resource with the email captured in
                // validateAndSend.
                message = String.format(message, mEmail)
                builder.setMessage(message)
                builder.setNegativeButton(R.string.ok
                ) { _: DialogInterface, _: Int ->
                    userUpdated()
                }
                builder.setOnCancelListener(DialogInterface.OnCancelListener {
                    userUpdated()
                })
                builder.show()
            } else {
                PisosApplication.instance.showToast(
                    Toast.LENGTH_SHORT,
                    "El usuario ya existe"
                )
            }
        })
        // Reports failures separately from onRegisterEvent; shows a try-later toast and leaves the
        // form contents as they are.
        viewModel.onRegisterError.observe(viewLifecycleOwner, {
            PisosApplication.instance.showToast(
                Toast.LENGTH_SHORT,
                "No se ha podido registrar el usuario. Por favor, inténtalo más tarde"
            )
        })
    }

    private fun setListeners() {
        // Each field passes its input layout, not the EditText, to the shared focus listener, so
        // the scroll is based on the layout's position.
        binding.email.setOnFocusChangeListener { _, hasFocus -> mOnFocusChangeListener.onFocusChange(binding.emailInputLayout, hasFocus) }
        binding.emailInputLayout.setBoxStrokeColor(
            resources.getColor(R.color.secondary_600)
        )
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        // Clears the layout's error as soon as the field is edited; validateAndSend sets it again
        // on the next submit.
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.emailInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.name.setOnFocusChangeListener { _, hasFocus -> mOnFocusChangeListener.onFocusChange(binding.nameInputLayout, hasFocus) }
        binding.nameInputLayout.setBoxStrokeColor(
            resources.getColor(R.color.secondary_600)
        )
        binding.nameInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.nameInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.password.setOnFocusChangeListener { _, hasFocus -> mOnFocusChangeListener.onFocusChange(binding.passwordInputLayout, hasFocus) }
        binding.passwordInputLayout.setBoxStrokeColor(
            resources.getColor(R.color.secondary_600)
        )
        binding.passwordInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.passwordInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The toolbar arrow goes through the activity's normal back handling.
        binding.toolbar.toolbarBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Tapping the text toggles the subtext; taps on links inside it are handled by
        // LinkMovementMethod set in setUI.
        binding.comercialCommunicationsText.setOnClickListener {
            toggleCommercialCommunicationsInfoExtended()
        }
        // Saves the PISUSU consent code before validation runs, so it is stored even if validation
        // then fails.
        binding.register.setOnClickListener {
            val application = PisosApplication.app as PisosApplication
            application.saveConsent(Enums.consentCode.PISUSU.toString())
            validateAndSend()
        }
    }

    /**
     * Shared by all three fields: on gaining focus it scrolls vertically to the input layout's top
     * coordinate within its parent; losing focus does nothing.
     */
    private val mOnFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.scrollview.smoothScrollTo(0, view.top)
            }
        }

    private fun setUI() {
        // A null email argument leaves the field empty.
        binding.email.setText(getEmail())
        // A missing key yields "", which userUpdated treats as the default home route.
        redirectClass = requireArguments().getString("redirect_class", "")

        val htmlCriteo = Html.fromHtml(getString(R.string.accept_offers_and_communications))
        // The cast relies on fromHtml returning a mutable Spannable, which setSpan below needs.
        val stringBuilder = htmlCriteo as Spannable
        // Keep the links clickable but without underline
        for (u in stringBuilder.getSpans(0, stringBuilder.length, URLSpan::class.java)) {
            // Each URLSpan range gets an extra UnderlineSpan whose draw state turns underlining
            // off, while the URLSpan still handles the click.
            stringBuilder.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                }
            }, stringBuilder.getSpanStart(u), stringBuilder.getSpanEnd(u), 0)
        }
        binding.comercialCommunicationsText.text = stringBuilder
        // Without this movement method the links in the text would not respond to taps.
        binding.comercialCommunicationsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showProgress(show: Boolean) {
        // The spinner sits in the toolbar; GONE also frees its space.
        binding.toolbar.toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toggleCommercialCommunicationsInfoExtended() {
        // Visibility is chosen from the flag's value before the flip on the last line of this
        // method.
        if (comercialCommunicationsInfoExtended) {
            binding.comercialCommunicationsSubtext.visibility = View.VISIBLE
        } else {
            binding.comercialCommunicationsSubtext.visibility = View.GONE
        }
        comercialCommunicationsInfoExtended = !comercialCommunicationsInfoExtended
    }

    private fun validateAndSend() {
        binding.emailInputLayout.error = null
        binding.passwordInputLayout.error = null
        binding.nameInputLayout.error = null
        mEmail = binding.email.text.toString()
        // Trims leading and trailing characters at or below space, that is spaces and control
        // characters, so "  abcd " becomes "abcd".
        mPassword = binding.password.text.toString().trim { it <= ' ' }
        mName = binding.name.text.toString()
        var cancel = false
        var focusView: View? = null
        // The length check comes first: "abc" gets the invalid-password error, "" the
        // required-field error and "abcd" passes.
        if (!TextUtils.isEmpty(mPassword) && mPassword!!.length < 4) {
            binding.passwordInputLayout.error = getString(R.string.error_invalid_password)
            focusView = binding.password
            cancel = true
        } else if (TextUtils.isEmpty(mPassword)) {
            binding.passwordInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.password
            cancel = true
        }
        // Email is matched against Patterns.EMAIL_ADDRESS on the untrimmed text, and the whole
        // string must match, so a trailing space fails here.
        if (TextUtils.isEmpty(mEmail)) {
            binding.emailInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.email
            cancel = true
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmail!!).matches()) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            focusView = binding.email
            cancel = true
        } else if (!mEmail!!.contains("@")) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            focusView = binding.email
            cancel = true
        }
        // Checks run password, email, then name, and each failure overwrites focusView, so the
        // last failing field gets focus: with an empty email and an empty name both show errors,
        // but the name field is focused.
        if (TextUtils.isEmpty(mName)) {
            binding.nameInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.name
            cancel = true
        }
        if (cancel) {
            // There was an error; don't attempt register and focus a field with an error.
            focusView!!.requestFocus()
        } else {
            // The spinner stays visible until userUpdated or onResume hides it.
            showProgress(true)
            val application = PisosApplication.app as PisosApplication
            application.saveConsent(Enums.consentCode.PISUSU.toString())
            var request = UserRegisterRequest()
            request.name = mName
            request.email = mEmail
            // The password goes through EncryptionHelper.Utils.toBase64 before being put on the
            // request; the untransformed text stays in mPassword.
            request.encryptedPassword = EncryptionHelper.Utils.toBase64(mPassword!!)
            // The device id comes from the application-wide uuid.
            request.deviceId = PisosApplication.uuid
            request.comunications = binding.comercialCommunicationsCheckbox.isChecked
            request.commercialOffers = binding.commercialOffersCheckbox.isChecked
            // This form always sends "email" as the origin.
            request.origin = "email"
            viewModel.registerUser(request)
        }
    }

    /**
     * Reads the form fields again instead of the values captured in validateAndSend; the local
     * mPassword shadows the field. The password is trimmed as in validateAndSend, turned into
     * UTF-8 bytes and Base64-encoded with DEFAULT flags, which adds a trailing line break, so
     * "abcd" becomes "YWJjZA==" followed by a newline. The email is trimmed here, unlike the email
     * sent in the register request.
     */
    fun attemptLogin() {
        var mPassword: String? = null
        try {
            mPassword = Base64.encodeToString(binding.password.text.toString().trim { it <= ' ' }.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            mPassword = ""
        }
        if (mPassword != null) {
            viewModel.loginUser(binding.email.text.toString().trim{ it <= ' ' }, mPassword)
        }
    }

    fun getEmail(): String? {
        return requireArguments().getString(EXTRA_EMAIL)
    }

    /**
     * binding must be assigned before setUI, setListeners and observeViewModel run, since all
     * three read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserRegisterBinding.inflate(inflater, container, false)
        setUI()
        setListeners()
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Hides any spinner left over from an earlier submit when the fragment resumes.
        showProgress(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen view once each time the view is created.
        tracker.trackScreenView("registro-usuario", "Registro usuario", "areapersonal")
    }

    /**
     * Runs after the success dialog closes through OK or cancel. It first pops the top back stack
     * entry, then routes: the publish-property redirect opens ad publishing for non-professionals
     * and finishes the activity for professionals, the listing redirect opens search, the detail
     * redirect finishes the activity, and anything else, including "", opens HomeFragment. The
     * calls that need HomeActivity are skipped when the host is another activity.
     */
    override fun userUpdated() {
        showProgress(false)
        // A detached fragment has no activity, and then nothing after the spinner change runs.
        val homeActivity = activity as AppCompatActivity?
        homeActivity?.let {
            val supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
            supportFragmentManager.popBackStackImmediate()
            try {
                // The stored name is compared with each target's fully qualified class name; the
                // null checks cover a null from the arguments.
                if (redirectClass != null && redirectClass.equals(PublishYourPropertyActivity::class.java.name)) {
                    val isProfessional: Boolean = UserHelperCompat.getIsProfessional()
                    if (!isProfessional)
                        (homeActivity as? HomeActivity)?.openPublishYourAd()
                    else {
                        requireActivity().finish()
                    }
                } else if (redirectClass != null && redirectClass.equals(PropertiesListingFragment::class.java.name)) {
                    (homeActivity as? HomeActivity)?.openSearchFragment()
                } else if (redirectClass != null && redirectClass.equals(DetailActivity::class.java.name)) {
                    homeActivity.finish()
                } else {
                    (homeActivity as? HomeActivity)?.openFragment(HomeFragment::class.java, null)
                }
            } catch (e: Exception) {
            }
        }
    }
}
