/*
 * Shows a bottom sheet that asks the user to log in, with buttons to close it, sign in with
 * Google, log in by email or register. newInstance stores a favourite-post flag in the arguments,
 * onCreateView reads it back and builds the Google sign-in client, and onViewCreated then picks
 * the analytics names, slides the sheet in and wires the buttons. A Google ID token goes back to
 * the parent fragment through LoginWithGoogleListener, which onAttach requires the parent to
 * implement. The email and register buttons hand off to HomeActivity only when that is the host
 * activity, and then dismiss the sheet.
 */
package com.veldadex.pisos.ui.propertiesListing

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.StimulateLoginBinding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.helpers.PreferenceHelper
import com.veldadex.pisos.ui.home.HomeActivity

/**
 * Each click handler sends its analytics event before acting, so the category fields must already
 * be filled by setEvents.
 */
class StimulateLoginBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: StimulateLoginBinding
    /**
     * Chooses between the two analytics and preference variants. It is false unless the arguments
     * say otherwise.
     */
    private var isPostFavorite = false
    var mGoogleSignInClient: GoogleSignInClient? = null
    private var loginWithGoogleListener: LoginWithGoogleListener? = null

    /**
     * These stay empty until setEvents runs in onViewCreated.
     */
    private var stimulateLoginCategoryCloseEvent = ""
    private var stimulateLoginCategoryGoogleEvent = ""
    private var stimulateLoginCategoryEmailEvent = ""

    interface LoginWithGoogleListener {
        fun onLoginWithGoogle(token: String)
    }

    private fun closeLoginStimulate() {
        // Slides the sheet 1000 px down over 500 ms, but dismiss is called straight after start
        // without waiting for the animation to end.
        ObjectAnimator.ofFloat(binding.loginStimulate, "translationY", 1000f).apply {
            duration = 500
            start()
        }
        dismiss()
    }

    private fun closeLoginStimulateClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryCloseEvent, "", "", 0L)
        closeLoginStimulate()
    }

    private fun loginEmailButtonClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryEmailEvent, "", "", 0L)
        (requireActivity() as? HomeActivity)?.apply {
            openLoginFragment(PropertiesListingFragment::class.java)
        }
        dismiss()
    }

    private fun loginStimulateGoogleButtonClick() {
        PisosApplication.trackEvent(stimulateLoginCategoryGoogleEvent, "", "", 0L)
        // Signing out first clears the last Google account, so the sign-in intent asks the user to
        // choose again. Both calls rely on onCreateView having built the client.
        mGoogleSignInClient!!.signOut()
        val signInIntent = mGoogleSignInClient!!.signInIntent
        loginResultLauncher.launch(signInIntent)
    }

    /**
     * For example, true gives the post-favourite categories and calls the post-favourite
     * preference setter, while false gives the listing-grid categories.
     */
    private fun setEvents(isPostFavorite: Boolean) {
        when {
            (isPostFavorite) -> {
                PreferenceHelper.setStimulateLoginPostFavoriteVisibility()
                stimulateLoginCategoryCloseEvent = "cerrar_incentivo_post_favorito"
                stimulateLoginCategoryEmailEvent = "incentivo_mail_post_favorito"
                stimulateLoginCategoryGoogleEvent = "incentivo_google_post_favorito"
            }
            else -> {
                PreferenceHelper.setStimulateLoginVisibility()
                stimulateLoginCategoryCloseEvent = "cerrar_incentivo_parrilla"
                stimulateLoginCategoryEmailEvent = "incentivo_mail_post_favorito_parrilla"
                stimulateLoginCategoryGoogleEvent = "incentivo_google_post_favorito_parrilla"
            }
        }
    }

    private fun setListeners() {
        binding.apply {
            closeLoginStimulate.setOnClickListener {
                closeLoginStimulateClick()
            }
            loginStimulateGoogleButton.setOnClickListener {
                loginStimulateGoogleButtonClick()
            }
            loginStimulateEmailButton.setOnClickListener {
                loginEmailButtonClick()
            }
            loginStimulateRegister.setOnClickListener {
                stimulateLoginRegisterClick()
            }
        }
    }

    private fun showStimulateLogin() {
        binding.loginStimulate.apply {
            visibility = View.VISIBLE
            // Caps the sheet height at 1200 px before it animates back to its resting position.
            maxHeight = 1200
        }
        ObjectAnimator.ofFloat(binding.loginStimulate, "translationY", 0f).apply {
            duration = 500
            start()
        }
    }

    private fun stimulateLoginRegisterClick() {
        (requireActivity() as? HomeActivity)?.apply {
            openRegisterFragment(null, PropertiesListingFragment::class.java.name)
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Only the parent fragment is checked, not the activity. A parent that does not
            // implement the interface fails here, so the dialog must be shown from such a
            // fragment's child fragment manager.
            loginWithGoogleListener = parentFragment as LoginWithGoogleListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement LoginWithGoogleListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StimulateLoginBinding.inflate(inflater, container, false)
        arguments?.apply {
            // This is read here because onViewCreated, which runs later, passes it to setEvents.
            isPostFavorite = getBoolean(ARG_IS_POST_FAVORITE)
        }

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before setListeners so that no click can track an empty category.
        setEvents(isPostFavorite)
        showStimulateLogin()
        setListeners()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * This is registered in a property initializer so that it exists before the fragment is
     * created, which registerForActivityResult requires. Any result other than RESULT_OK leaves
     * the sheet open.
     */
    private val loginResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    // A missing account or token skips the callback, but the sheet still closes
                    // below.
                    account?.idToken?.let { token ->
                        loginWithGoogleListener?.onLoginWithGoogle(token)
                    }
                } catch (e: ApiException) {
                    Log.e("pisoscom", "signInResult:failed code=" + e.statusCode)
                }

                // This is reached after success, a missing token or a logged ApiException.
                closeLoginStimulate()
            }
        }

    companion object {
        const val TAG = ""
        const val ARG_IS_POST_FAVORITE = "arg_is_post_favorite"

        /**
         * Use this instead of the constructor so that the flag survives in the arguments when the
         * fragment is recreated.
         */
        fun newInstance(isPostFavorite: Boolean) =
            StimulateLoginBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_POST_FAVORITE, isPostFavorite)
                }
            }
    }
}
