/*
 * Shows a login form that checks email and password locally, then hands either those credentials
 * or a Google ID token to LoginViewModel. The view model's LiveData events drive the progress
 * indicator, the field errors and what happens after login. onCreateView reads the arguments: the
 * pre-filled email, whether to show the messages variant without a toolbar, and redirectClass, a
 * class name that userUpdated compares against to choose where to go next. The Google client is
 * built in onCreateView and used only when the Google button launches its sign-in intent through
 * the activity-result launcher. The host must implement OpenFragmentFromHomeInterface, which
 * receives the requests to open the register, password-reminder and profile screens.
 */
package com.veldadex.pisos.ui.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentLoginBinding
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.OpenFragmentFromHomeInterface
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.detail.DetailActivity
import com.veldadex.pisos.ui.fragments.BaseFragment
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.myProperties.MyPropertiesFragment
import com.veldadex.pisos.ui.profile.ProfileFragment
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import com.veldadex.pisos.ui.services.UserService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * In the code shown, userUpdated runs when the view model emits onGetUserInfoEvent, after a login
 * succeeds.
 */
class LoginFragment : BaseFragment(), UserService.UserUpdatedListener {

    private var _binding: FragmentLoginBinding? = null

    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * fails the !! check and throws NullPointerException.
     */
    private val binding get() = _binding!!

    private var callback: OpenFragmentFromHomeInterface? = null
    /**
     * This lives on the fragment instance, not the view, so it keeps the last entered value when
     * the view is recreated.
     */
    private var email: String? = null
    private var password: String? = null
    private val viewModel by viewModel<LoginViewModel>()
    private var googleSignInClient: GoogleSignInClient? = null
    private val tracker: ScreenTracker by inject()
    /**
     * An empty string means no redirect. newInstance(email) never stores the key, so the getString
     * default of "" applies.
     */
    private var redirectClass: String? = ""

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast on attach, rethrowing with the host's name, so the later callback calls can
        // assume the interface is present.
        callback = try {
            context as OpenFragmentFromHomeInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OpenFragmentFromHomeInterface")
        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val view: View = binding.root

        var fromMessages = false
        if (arguments != null) {
            // The "redirect_class" key must match the literal used in newInstance(Class).
            redirectClass = requireArguments().getString("redirect_class", "")
            fromMessages = requireArguments().getBoolean(ARG_FROM_MESSAGES, false)
            // The argument is read only while email is still null, so a typed email saved by
            // attemptLogin is not overwritten when the view is recreated.
            if (email == null) {
                email = requireArguments().getString(EXTRA_EMAIL)
            }
        }

        // On first creation email comes from the EXTRA_EMAIL argument; after an earlier
        // attemptLogin it holds the value last entered.
        binding.email.setText(email)
        val loginFromMessagesView: View = view.findViewById(R.id.login_from_messages)
        val loginTitleView: View = view.findViewById(R.id.login_title)
        val toolbarView: Toolbar = view.findViewById(R.id.toolbar)
        val toolbarDividerView: View = view.findViewById(R.id.toolbar_divider)
        // The messages variant hides the toolbar, its divider and the title, and shows the
        // from-messages banner instead.
        if (fromMessages) {
            toolbarView.visibility = View.GONE
            toolbarDividerView.visibility = View.GONE
            loginFromMessagesView.visibility = View.VISIBLE
            loginTitleView.visibility = View.GONE
        }
        binding.emailInputLayout.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        binding.email.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any edit clears the error shown under the field, so an old validation or server
                // error disappears as the user types.
                binding.emailInputLayout.isErrorEnabled = false
            }
        })
        binding.passwordInputLayout.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        binding.passwordInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        binding.password.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                binding.passwordInputLayout.isErrorEnabled = false
            }
        })

        // requestIdToken makes account.idToken available in handleSignInResult, which passes it to
        // the view model; without it the Google login would send a null token.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        tracker.trackScreenView("login", "Login", "areapersonal")
        return view
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are registered here, after the
        // view exists, and stop when the view is destroyed.
        observeViewModel()
        binding.toolbar.toolbarBack.setOnClickListener { onToolbarBackImageClicked() }
        binding.googleSignInButton.setOnClickListener { onGoogleLoginPressed() }
        binding.signInButton.setOnClickListener { onSignInButtonPressed() }
        binding.register.setOnClickListener { onRegisterPressed() }
        binding.forgetPassword.setOnClickListener { onForgetPasswordPressed() }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released here; any later access through binding throws.
        _binding = null
    }

    @Override
    override fun userUpdated() {
        // Clears the progress indicator, then does the navigation step. If the host is not
        // HomeActivity, the casts throw, the exceptions are caught and those calls are skipped.
        showProgress(false)
        val activity: AppCompatActivity? = activity as AppCompatActivity?
        if (activity != null) {
            hideKeyboard()
            try {
                (activity as HomeActivity).onUserLoggedIn()
            } catch (ignored: Exception) {
            }
            val fragmentManager: FragmentManager = activity.getSupportFragmentManager()
            // Pops the top back stack entry synchronously before the redirect below is applied.
            fragmentManager.popBackStackImmediate()
            // Redirect by stored class name. For example,
            // newInstance(PublishYourPropertyActivity::class.java) stores its name, so a
            // professional user finishes the activity and anyone else gets openPublishYourAd. The
            // listing fragment's name opens the search screen, and the detail activity's name
            // finishes the activity.
            if (redirectClass != null && redirectClass == PublishYourPropertyActivity::class.java.name) {
                try {
                    if (UserHelperCompat.getIsProfessional()) {
                        activity.finish()
                    } else {
                        (activity as HomeActivity).openPublishYourAd()
                    }
                } catch (ignored: Exception) {
                }
            } else if (redirectClass != null && redirectClass == PropertiesListingFragment::class.java.name) {
                try {
                    (activity as HomeActivity).openSearchFragment()
                } catch (ignored: Exception) {
                }
            } else if (redirectClass != null && redirectClass == DetailActivity::class.java.name) {
                activity.finish()
            } else if (redirectClass != null && !TextUtils.isEmpty(redirectClass)) {
                activity.finish()
            }
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            binding.toolbar.toolbarProgress.visibility = View.VISIBLE
        } else {
            binding.toolbar.toolbarProgress.visibility = View.GONE
        }
    }

    private fun attemptGoogleLogin(idToken: String?) {
        // Google logins send empty email and password fields with the "Google" type; the backend
        // credential is the ID token.
        viewModel.login("", "", idToken, "Google")
    }

    private fun connectionProblems() {
        // On a connection problem only the progress indicator is hidden; no message is set on the
        // fields.
        showProgress(false)
    }

    private fun attemptLogin() {
        binding.emailInputLayout.error = null
        binding.passwordInputLayout.error = null
        // The predicate it <= ' ' trims spaces and control characters, not only ordinary
        // whitespace.
        email = binding.email.text.toString().trim { it <= ' ' }
        password = binding.password.text.toString().trim { it <= ' ' }
        // The password is checked before the email, so when both fail, focusView ends up on the
        // email field. For example, an empty email with password "abc" shows both errors and
        // focuses the email field.
        var cancel = false
        var focusView: View? = null
        if (TextUtils.isEmpty(password)) {
            binding.passwordInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.passwordInputLayout
            cancel = true
        } else if (password!!.length < 4) {
            binding.passwordInputLayout.error = getString(R.string.error_invalid_password)
            focusView = binding.passwordInputLayout
            cancel = true
        }
        if (TextUtils.isEmpty(email)) {
            binding.emailInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.emailInputLayout
            cancel = true
        } else if (!email!!.contains("@")) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            focusView = binding.emailInputLayout
            cancel = true
        }
        if (cancel) {
            // Every branch that sets cancel also sets focusView, so focusView is non-null here.
            focusView!!.requestFocus()
        } else {
            // The password is sent Base64-encoded
            var encodedPassword = ""
            try {
                // The password is turned into UTF-8 bytes and encoded with Base64.DEFAULT, which
                // adds line breaks and a trailing newline. For example, "abcd" becomes
                // "YWJjZA==\n".
                val pass = (password ?: "").toByteArray(Charset.forName("UTF-8"))
                encodedPassword = Base64.encodeToString(pass, Base64.DEFAULT)
            } catch (e: UnsupportedEncodingException) {
                Log.e(TAG, e.message.toString())
            }
            // Form logins use the "Nativo" type and pass no ID token.
            viewModel.login(email.toString(), encodedPassword, null, "Nativo")
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException. That case only logs the status
            // code and does not start a login.
            val account = completedTask.getResult(ApiException::class.java)
            attemptGoogleLogin(account.idToken)
        } catch (e: ApiException) {
            Log.e("pisoscom", "signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * must be called before the fragment is created. Results other than RESULT_OK, such as a
     * cancelled chooser, are ignored.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultData = result.data
            val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(resultData)
            handleSignInResult(signedInAccountFromIntent)
        }
    }

    private fun onForgetPasswordPressed() {
        // Passes the raw field text, untrimmed, to pre-fill the reminder screen.
        callback?.openRememberPasswordFragment(binding.email.text.toString())
    }

    private fun onGoogleLoginPressed() {
        // Signing out first clears the cached Google account, so the account chooser is offered
        // again.
        googleSignInClient?.signOut()
        val signInIntent = googleSignInClient?.signInIntent
        launcher.launch(signInIntent)
    }

    private fun onRegisterPressed() {
        // Forwards redirectClass so the register flow can apply the same post-login redirect.
        callback?.openRegisterFragment(binding.email.text.toString(), redirectClass)
    }

    private fun onSignInButtonPressed() {
        attemptLogin()
    }

    private fun onToolbarBackImageClicked() {
        // When the pending destination after login is MyPropertiesFragment, back resets it to
        // ProfileFragment and opens the profile instead of a normal back navigation.
        if (PisosApplication.afterLoginFragment == MyPropertiesFragment::class.java) {
            PisosApplication.afterLoginFragment = ProfileFragment::class.java
            callback?.openProfileFragment()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.displayLoadingEvent.observe(viewLifecycleOwner) { isLoading ->
            showProgress(
                isLoading
            )
        }
        viewModel.onGetUserInfoEvent.observe(
            viewLifecycleOwner
        ) { userUpdated() }
        // Observed with an empty body; the event has no effect on this screen.
        viewModel.onAlertsSynced.observe(viewLifecycleOwner) { }
        viewModel.onConnectionProblemsEvent.observe(
            viewLifecycleOwner
        ) { connectionProblems() }
        // The known codes return early: "invalid_password" and "invalid_email" mark one field and
        // focus it, and "invalid_grant" changes nothing. Any other code, including null, falls
        // through and puts the generic error on both fields.
        viewModel.onLoginErrorEvent.observe(
            viewLifecycleOwner
        ) { errorMessage ->
            when (errorMessage) {
                "invalid_password" -> {
                    binding.passwordInputLayout.error =
                        getString(R.string.error_incorrect_password)
                    binding.passwordInputLayout.requestFocus()
                    return@observe
                }
                "invalid_grant" -> {
                    return@observe
                }
                "invalid_email" -> {
                    binding.emailInputLayout.error = getString(R.string.error_email_not_registered)
                    binding.emailInputLayout.requestFocus()
                    return@observe
                }
                "user_professional" -> {
                    // The professional flag is stored before the dialog opens, so a later
                    // userUpdated with a publish redirect finishes the activity.
                    UserHelperCompat.setIsProfessional(true)
                    showProfessionalLoginAdvice()
                    return@observe
                }
            }
            binding.emailInputLayout.error = getString(R.string.error_generic_login)
            binding.passwordInputLayout.error = getString(R.string.error_generic_login)
        }
    }

    /**
     * The positive button opens the store listing with ACTION_VIEW, and the negative button only
     * cancels the dialog.
     */
    private fun showProfessionalLoginAdvice() {
        val mActivity = requireActivity()
        val builder = MaterialAlertDialogBuilder(mActivity, R.style.AlertDialogStyle)
        builder.setMessage(mActivity.resources.getString(R.string.login_professional_error_message))
        builder.setPositiveButton(R.string.download) { _, _ ->
            mActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.habitatsoft.HabitatSoft&hl=es")
                )
            )
        }
        builder.setNegativeButton(mActivity.resources.getString(R.string.cancel)) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        builder.show()
    }

    private fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the fragment's view and is null if the view is gone; a flags
        // value of 0 hides the keyboard unconditionally.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    companion object {
        const val EXTRA_EMAIL = "com.veldadex.pisos.extra.EMAIL"

        private const val ARG_FROM_MESSAGES = "arg_from_messages"
        private const val TAG = "LoginFragment"

        /**
         * Sets only EXTRA_EMAIL, so redirectClass reads as "" and userUpdated applies no redirect
         * after the back stack pop.
         */
        fun newInstance(email: String?): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            fragment.arguments = args
            return fragment
        }

        /**
         * A null class is stored as "", which has the same effect as newInstance(email) for
         * redirects, but no email is pre-filled.
         */
        fun newInstance(redirectClass: Class<*>?): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            if (redirectClass != null) {
                val activityClass = redirectClass.name
                args.putString("redirect_class", activityClass)
            } else {
                args.putString("redirect_class", "")
            }
            fragment.arguments = args
            return fragment
        }
    }
}
