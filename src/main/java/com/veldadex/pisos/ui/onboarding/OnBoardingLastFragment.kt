/*
 * The last onboarding page offers three ways out: register, log in by email, or sign in with
 * Google. The register and email buttons cancel onboarding in the shared view model, log an
 * analytics event, open HomeActivity with an extra naming the fragment class to show, and finish
 * the host activity. The Google button launches the intent of a client built in onCreateView. Its
 * result comes back through onActivityResult to handleSignInResult, which passes the account's ID
 * token to the view model. Separately, whenever the view model's closeOnBoarding emits,
 * observeViewModel opens HomeActivity with no start fragment.
 */
package com.veldadex.pisos.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.FragmentOnboardingLayout04Binding
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.fragments.LoginFragment
import com.veldadex.pisos.ui.fragments.RegisterFragment
import com.veldadex.pisos.ui.home.HomeActivity

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnBoardingLastFragment : Fragment() {

    /**
     * sharedViewModel scopes this to the host activity, so every onboarding page that uses it
     * shares one instance and its closeOnBoarding signal.
     */
    private val viewModel: OnBoardingViewModel by sharedViewModel()

    /**
     * This is set in onCreateView, which runs before onViewCreated attaches the click listener
     * that dereferences it with !!.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * startActivityForResult sends this value and onActivityResult compares against it, so both
     * must use the same field.
     */
    private var RC_SIGN_IN = 0

    companion object {
        fun newInstance(): OnBoardingLastFragment {
            return OnBoardingLastFragment()
        }
    }

    private var _binding: FragmentOnboardingLayout04Binding? = null
    /**
     * This is only usable between onCreateView and onDestroyView; reading it after onDestroyView
     * nulls the field throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * With the ApiException class, getResult rethrows a failed sign-in as that exception. The
     * status code is logged and nothing else happens, and on success only the ID token is
     * forwarded.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            viewModel.googleLogin(account?.idToken!!)
        } catch (e: ApiException) {
            Log.e("pisoscom", "signInResult:failed code=${e.statusCode}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code are left to super.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentOnboardingLayout04Binding.inflate(inflater, container, false)
        val view: View = binding.root

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(context!!, gso)

        view.tag = 4

        observeViewModel()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.let { PisosApplication.trackView(it, "varios") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingLoginRegister.setOnClickListener {
            // The register and email handlers do the same steps with different event labels and
            // start fragments. They finish the host activity so that Back does not return to
            // onboarding.
            viewModel.cancelOnBoarding()

            PisosApplication.trackEvent("Onboarding", "registrate", "", 0L)
            val intent = Intent(activity, HomeActivity::class.java).apply {
                // The value is a Class object, which is Serializable, so putExtra stores it as a
                // Serializable extra.
                putExtra("com.veldadex.pisos.start_fragment", RegisterFragment::class.java)
            }
            startActivity(intent)
            activity?.finish()
        }


        binding.onboardingLoginEmail.setOnClickListener {
            viewModel.cancelOnBoarding()

            PisosApplication.trackEvent("Onboarding", "boton-entrar", "", 0L)
            val intent = Intent(activity, HomeActivity::class.java).apply {
                putExtra("com.veldadex.pisos.start_fragment", LoginFragment::class.java)
            }
            startActivity(intent)
            activity?.finish()
        }

        binding.onboardingLoginGoogle.setOnClickListener {


            val signInIntent: Intent = mGoogleSignInClient!!.signInIntent


            // Calling this on the fragment routes the result to this fragment's onActivityResult.
            startActivityForResult(signInIntent, RC_SIGN_IN)


        }

    }


    /**
     * The observer is tied to viewLifecycleOwner, so it is removed at onDestroyView and re-added
     * each time the view is recreated.
     */
    private fun observeViewModel() {
        // Closing the onboarding opens the home screen
        viewModel.closeOnBoarding.observe(viewLifecycleOwner) {
            viewModel.cancelOnBoarding()
            val intent = Intent(activity, HomeActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }
    }

}
