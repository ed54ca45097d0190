/*
 * Drives a sign-in screen that accepts either an email and password or a Google account, and
 * passes the credentials to LoginViewModel.login, which answers through LiveData events.
 * onCreateView reads the redirect target and any prefilled email from the arguments, styles the
 * form and builds the Google sign-in client. onViewCreated then subscribes to the view model and
 * wires the buttons. A user-info event runs userUpdated, which pops this fragment off the back
 * stack and, depending on the stored redirect class name, finishes the activity or asks
 * HomeActivity to open another screen. The host context must implement
 * OpenFragmentFromHomeInterface, which receives the requests to open the profile, register and
 * remember-password screens.
 */
package com.veldadex.pisos.ui.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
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
import com.veldadex.pisos.ui.helpers.SyncAlertsTaskBase
import com.veldadex.pisos.ui.helpers.UserHelper
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.myProperties.MyPropertiesFragment
import com.veldadex.pisos.ui.profile.ProfileFragment
import com.veldadex.pisos.ui.propertiesListing.PropertiesListingFragment
import com.veldadex.pisos.ui.publishYourProperty.PublishYourPropertyActivity
import com.veldadex.pisos.ui.services.UserService
import java.io.UnsupportedEncodingException
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements UserService.UserUpdatedListener, so userUpdated runs both from the view model's
 * user-info event and from any caller holding this fragment as a listener.
 */
class LoginFragment : BaseFragment(), UserService.UserUpdatedListener {

    // Attributes
    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Holds the values of the last login attempt; because the field lives on the fragment
     * instance, a recreated view within the same instance keeps the typed email, and the argument
     * is only a fallback while this is still null.
     */
    private var email: String? = null
    private var password: String? = null

    //
    // UI
    //
    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view; reading it while _binding
     * is null throws because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private var callback: OpenFragmentFromHomeInterface? = null
    /**
     * Resolved from the Koin scope when the fragment object is constructed, before any lifecycle
     * callback runs.
     */
    private val tracker: ScreenTracker = getKoinScope().get()

    companion object {
        private const val TAG = "LoginFragment"
        private const val ARG_FROM_MESSAGES = "arg_from_messages"
        const val EXTRA_EMAIL = "com.veldadex.pisos.extra.EMAIL"


        // Stores the fully qualified class name under "redirect_class"; a null class becomes an
        // empty string, which userUpdated treats as "no redirect" and so leaves the activity open.
        fun newInstance(redirectClass: Class<*>?): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            val arg = redirectClass?.name ?: ""
            args.putString("redirect_class", arg)
            fragment.arguments = args
            return fragment
        }

        // Sets no "redirect_class", so onCreateView reads the default empty string and userUpdated
        // performs no redirect after login.
        fun newInstance(email: String?): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putString(EXTRA_EMAIL, email)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Compared by class name in userUpdated; may become null if the arguments hold an explicit
     * null under "redirect_class", which every redirect check guards against.
     */
    private var redirectClass: String? = ""

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // Redirect class
        var fromMessages = false
        if (arguments != null) {
            redirectClass = arguments?.getString("redirect_class", "")
            fromMessages = arguments?.getBoolean(ARG_FROM_MESSAGES, false) ?: false
            // Only uses the argument when no attempt has stored an email yet, so a value typed
            // before the view was recreated wins over the one passed in.
            if (email == null) email = arguments?.getString(EXTRA_EMAIL)
        }

        // Email Save State
        binding.email.setText(email)

        // Mostramos la información correcta (solo cuando viene desde mensajes)
        val loginFromMessagesView = rootView.findViewById<View>(R.id.login_from_messages)
        val loginTitleView = rootView.findViewById<View>(R.id.login_title)
        val toolbarView = rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarDividerView = rootView.findViewById<View>(R.id.toolbar_divider)
        // When opened from messages, the toolbar and title give way to the messages-specific
        // header; otherwise the layout's default visibility stays.
        if (fromMessages) {
            toolbarView.visibility = View.GONE
            toolbarDividerView.visibility = View.GONE
            loginFromMessagesView.visibility = View.VISIBLE
            loginTitleView.visibility = View.GONE
        }
        binding.emailInputLayout.setBoxStrokeColor(resources.getColor(R.color.secondary_600))
        binding.emailInputLayout.setHintTextAppearance(R.style.formHintTextAppearanceLoginForm)
        // Clears the error as soon as the user edits the field, so a message from a failed attempt
        // does not linger on corrected input.
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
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

        //
        // Configure google sign in
        //
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()
        // The options request an ID token for the server client id, so the account returned by the
        // sign-in intent carries the token that attemptGoogleLogin forwards to the backend.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Tracking
        tracker.trackScreenView("login", "Login", "areapersonal")
        return rootView
    }

    /**
     * If the post-login target is MyPropertiesFragment, leaving the login retargets it to
     * ProfileFragment and opens the profile instead of popping back; any other target just goes
     * back.
     */
    private fun onToolbarBackImageClicked() {
        if (PisosApplication.afterLoginFragment == MyPropertiesFragment::class.java) {
            PisosApplication.afterLoginFragment = ProfileFragment::class.java
            callback?.openProfileFragment()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun onForgetPasswordPressed() {
        callback?.openRememberPasswordFragment(binding.email.text.toString())
    }

    /**
     * Signing out first clears the cached account, so the chooser is offered again instead of
     * silently reusing the previous Google account.
     */
    private fun onGoogleLoginPressed() {
        // Clear any active session
        googleSignInClient?.signOut()

        // Open login sign in intent
        val signInIntent = googleSignInClient?.signInIntent
        // The launcher was registered when the fragment was constructed, as
        // registerForActivityResult requires; its callback only handles RESULT_OK.
        launcher.launch(signInIntent)
    }

    private fun onRegisterPressed() {
        callback?.openRegisterFragment(binding.email.text.toString(), redirectClass)
    }

    private fun onSignInButtonPressed() {
        attemptLogin()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement OpenFragmentFromHomeInterface; any other context makes
            // attachment fail with a ClassCastException naming the context.
            callback = context as OpenFragmentFromHomeInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement OpenFragmentFromHomeInterface"
            )
        }
    }

    // Observing ViewModel emitters
    private fun observeViewModel() {

        // Display loading
        viewModel.getDisplayLoadingEvent().observe(viewLifecycleOwner, Observer { show: Boolean ->
            showProgress(
                show
            )
        })

        // Get User Info
        viewModel.getOnGetUserInfoEvent().observe(viewLifecycleOwner, Observer {
            // Finishes navigation first and then starts the alert sync, so the sync runs even
            // though this fragment has already been popped.
            userUpdated()
            trySyncAlerts()
        })

        // Problems with connection
        viewModel.getOnConnectionProblemsEvent().observe(
            viewLifecycleOwner,
            Observer { connectionProblems() })

        // Login Error
        viewModel.getOnLoginErrorEvent().observe(viewLifecycleOwner, Observer { errorCode: String? ->
            if (errorCode == null) {
                // A null code is ignored, leaving the form as it was.
                return@Observer
            }
            var errorView: View? = null
            // Unknown codes and "invalid_grant" show nothing; "user_professional" records the
            // professional flag before showing the advice dialog, which userUpdated later reads
            // when choosing where to redirect.
            when (errorCode) {
                "invalid_email" -> {
                    binding.emailInputLayout.error = getString(R.string.error_email_not_registered)
                    errorView = binding.emailInputLayout
                }
                "invalid_password" -> {
                    binding.passwordInputLayout.error =
                        getString(R.string.error_incorrect_password)
                    errorView = binding.passwordInputLayout
                }
                "invalid_grant" -> {
                }
                "user_professional" -> {
                    UserHelper.setIsProfessional(true)
                    showProfessionalLoginAdvice()
                }
            }
            // Focus only moves for the two field errors, since only those branches set errorView.
            errorView?.requestFocus()
        })
    }

    /**
     * Starts observing the view model and configures the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on each recreated view.
        observeViewModel()

        // Activity toolbar
        binding.toolbar.toolbarBack.setOnClickListener { onToolbarBackImageClicked() }

        // Google sign in
        binding.googleSignInButton.setOnClickListener { onGoogleLoginPressed() }
        binding.signInButton.setOnClickListener { onSignInButtonPressed() }
        binding.register.setOnClickListener { onRegisterPressed() }
        binding.forgetPassword.setOnClickListener { onForgetPasswordPressed() }
    }

    /**
     * Validates both fields before calling the view model; the password is checked first and the
     * email second, so when both fail the focus ends on the email field. Example: email "ana" and
     * password "abc" give an invalid-password error (length 3 < 4) and an invalid-email error (no
     * "@"), and focus lands on the email layout.
     */
    private fun attemptLogin() {

        // Reset errors.
        binding.email.error = null
        binding.password.error = null

        // Store values at the time of the login attempt.
        email = binding.email.text.toString().trim { it <= ' ' }
        password = binding.password.text.toString().trim { it <= ' ' }
        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            binding.passwordInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.passwordInputLayout
            cancel = true
        } else if (password!!.length < 4) {
            binding.passwordInputLayout.error = getString(R.string.error_invalid_password)
            focusView = binding.passwordInputLayout
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            binding.emailInputLayout.error = getString(R.string.error_field_required)
            focusView = binding.emailInputLayout
            cancel = true
        } else if (!email!!.contains("@")) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_email)
            focusView = binding.emailInputLayout
            cancel = true
        }
        // focusView is non-null whenever cancel is true, because every branch that sets cancel
        // also sets a focus target.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView!!.requestFocus()
        } else {
            // Perform the login with the Base64 encoded password.
            var passEncoded: String? = null
            try {
                // Base64.DEFAULT appends a line break, so a password "abcd" is sent as "YWJjZA=="
                // followed by a newline.
                passEncoded = Base64.encodeToString(
                    password?.toByteArray(charset("UTF-8")) ?: ByteArray(0),
                    Base64.DEFAULT
                )
            } catch (e: UnsupportedEncodingException) {
                Log.e(TAG, e.message.toString())
                passEncoded = ""
            }
            // The native login passes no ID token; the Google path instead sends empty email and
            // password with a token.
            viewModel.login(email.toString(), passEncoded!!, null, "Nativo")
        }
    }

    override fun userUpdated() {

        // Finish progress display
        showProgress(false)

        // Go back from this fragment and redirect if needed
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            // The keyboard must be hidden while the view still has its window token, before the
            // fragment is popped.
            hideKeyboard()
            try {
                (activity as HomeActivity?)!!.onUserLoggedIn()
            } catch (ignored: Exception) {
            }
            val fm = activity.supportFragmentManager
            // Removes this fragment synchronously, so the screens opened below are not stacked on
            // top of the login form.
            fm.popBackStackImmediate()
            // Publishing redirect: professionals get the activity finished, everyone else has
            // HomeActivity open the publish flow; the flag comes from the "user_professional"
            // error path.
            if (redirectClass != null && redirectClass == PublishYourPropertyActivity::class.java.name) {
                try {
                    // if is professional we can go back to the same activity
                    val isProfessional = UserHelper.getIsProfessional()
                    if (isProfessional) {
                        activity.finish()
                    } else {
                        (activity as HomeActivity?)!!.openPublishYourAd()
                    }
                } catch (ignored: Exception) {
                }
            } else if (redirectClass != null && redirectClass == PropertiesListingFragment::class.java.name) {
                try {
                    (activity as HomeActivity?)!!.openSearchFragment()
                } catch (ignored: Exception) {
                }
            } else if (redirectClass == DetailActivity::class.java.name || (redirectClass != null && !TextUtils.isEmpty(
                    redirectClass
                ))
            ) {
                activity.finish()
            }
        }
    }

    private fun attemptGoogleLogin(idToken: String?) {
        // The literal "Google" tells the view model which credential kind the token belongs to, as
        // "Nativo" does for email and password.
        viewModel.login("", "", idToken, "Google")
    }

    /**
     * Only stops the progress indicator; no message is shown from here.
     */
    private fun connectionProblems() {
        // Stop progress display
        showProgress(false)
    }

    /**
     * Shows or hides the toolbar progress indicator.
     */
    private fun showProgress(show: Boolean) {
        binding.toolbar.toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun hideKeyboard() {
        // Called only from userUpdated after activity was checked non-null; with a null activity
        // the cast would throw.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun trySyncAlerts() {
        try {
            // Any exception while starting the sync is swallowed, so a sync failure never affects
            // the completed login.
            SyncAlertsTask().execute()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Both overrides only delegate to SyncAlertsTaskBase; being inner, the task keeps a reference
     * to this fragment.
     */
    inner class SyncAlertsTask : SyncAlertsTaskBase() {
        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }
    }

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Initialized as a property so registration happens at construction time; a cancelled chooser
     * or any non-OK result does nothing and no login is attempted.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed; the failure is only logged with
            // its status code and the user sees no message.
            val account = completedTask.getResult(ApiException::class.java)
            // Signed in successfully, show authenticated UI.
            attemptGoogleLogin(account.idToken)
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e("pisoscom", "signInResult:failed code=" + e.statusCode)
        }
    }

    private fun showProfessionalLoginAdvice() {
        // Runs from a view-bound observer, so the activity is expected to be attached; the
        // non-null assertion throws otherwise.
        val context: Context = activity!!
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle)
        builder.setMessage(context.resources.getString(R.string.login_professional_error_message))
        // The positive button opens a store listing through an ACTION_VIEW intent, leaving this
        // app.
        builder.setPositiveButton(R.string.download) { dialog, which ->
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.habitatsoft.HabitatSoft&hl=es")
                )
            )
        }
        builder.setNegativeButton(
            context.resources.getString(R.string.cancel)
        ) { dialog, which -> dialog.cancel() }
        builder.show()
    }
}
