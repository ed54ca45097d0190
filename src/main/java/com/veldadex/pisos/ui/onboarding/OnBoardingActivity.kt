/*
 * Runs the app's onboarding as a Compose navigation flow and turns the user's exit choice into a
 * move to HomeActivity. Screens reach the activity through the OnBoardingScreenListener callbacks.
 * The email, register and skip paths each call cancelOnBoarding, open HomeActivity and finish this
 * activity. The Google path launches the sign-in intent, receives the account in onActivityResult
 * and passes its ID token to the view model. Observed view-model events open HomeActivity, feed
 * the screen tracker and receive the current page index from a navigation listener.
 */
package com.veldadex.pisos.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.home.HomeActivity
import com.veldadex.pisos.ui.login.LoginFragment
import com.veldadex.pisos.ui.register.UserRegisterFragment
import com.veldadex.pisos.ui.theme.PisosTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingActivity : AppCompatActivity(), OnBoardingScreenListener {

    private val viewModel by viewModel<OnBoardingViewModel>()
    private val tracker by inject<ScreenTracker>()

    /**
     * Request code for the Google sign-in intent; onActivityResult only handles results whose
     * request code matches it.
     */
    private var RC_SIGN_IN : Int = 0
    /**
     * Created in onCreate, and loginGoogle dereferences it with !!, so loginGoogle must not run
     * before onCreate.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    @Composable
    internal fun SetUI() {
        val navController = rememberNavController()
        // Four routes, starting at the first onboarding page; every screen receives the same
        // controller.
        NavHost(navController, startDestination = OnBoardingRoutes.OnBoarding1.route) {
            composable(OnBoardingRoutes.OnBoarding1.route) {
                OnBoardingScreen1(navController)
            }
            composable(OnBoardingRoutes.OnBoarding2.route) {
                OnBoardingScreen2(navController)
            }
            composable(OnBoardingRoutes.OnBoarding3.route) {
                OnBoardingScreen3(navController)
            }
            composable(OnBoardingRoutes.Login.route) {
                LoginScreen(navController)
            }
        }
        // Keeps the page indicator in sync with the current route
        DisposableEffect(navController) {
        // Maps the route to a page index: OnBoarding1 gives 0, OnBoarding2 gives 1, OnBoarding3
        // gives 2, and Login or any other route gives 3.
        val listener = NavController.OnDestinationChangedListener { controller, dest, args ->
            val pos = when (dest.route) {
                OnBoardingRoutes.OnBoarding1.route -> 0
                OnBoardingRoutes.OnBoarding2.route -> 1
                OnBoardingRoutes.OnBoarding3.route -> 2
                else -> 3
            }
            viewModel.pagePosition = pos
        }
        navController.addOnDestinationChangedListener(listener)
        // Removes the listener when SetUI leaves composition or the controller changes, so a stale
        // listener stops writing pagePosition.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
    }

    private fun handleSignInResult(
        completedTask: Task<GoogleSignInAccount>
    ) {
        try {
            // getResult throws ApiException when sign-in did not succeed; the catch below only
            // logs its status code, so googleLogin is not reached.
            val account = completedTask.getResult(ApiException::class.java)
            val idToken = account?.idToken
            viewModel.googleLogin(idToken!!)
        } catch (e: ApiException) {
            Log.e("pisoscom", "signInResult:failed code=" + e.statusCode)
        }
    }

    private fun observeViewModel() {
        // Calls cancelOnBoarding, then opens HomeActivity and finishes, so Back does not return to
        // onboarding.
        viewModel.closeOnBoarding.observe(this) {
            viewModel.cancelOnBoarding()
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        }
        viewModel.trackViewEvent.observe(this) {
            // Each event is a pair whose first and second values go unchanged to trackScreenView.
            tracker.trackScreenView(it.first, it.second)
        }
    }

    @Composable
    fun OnBoardingActivityPreview() {
        LoginScreen( navController = rememberNavController())
    }

    override fun loginEmail() {
        viewModel.cancelOnBoarding()
        val intent = Intent(this, HomeActivity::class.java)
        // The fragment's Class object is Serializable and travels under this package-qualified
        // key; loginRegister uses the same key with UserRegisterFragment.
        intent.putExtra("com.veldadex.pisos.start_fragment",LoginFragment::class.java)
        startActivity(intent)
        finish()
    }

    override fun loginGoogle() {
        // Signing out first clears the cached account, so the sign-in intent lets the user choose
        // an account again.
        mGoogleSignInClient!!.signOut()
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    override fun loginRegister() {
        viewModel.cancelOnBoarding()
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("com.veldadex.pisos.start_fragment",UserRegisterFragment::class.java)
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN){
            // Turns the returned data into a task that handleSignInResult unwraps.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        // The client uses options requesting the email and an ID token for the server_client_id
        // resource, the token googleLogin receives.
        mGoogleSignInClient = GoogleSignIn.getClient(applicationContext, gso);

        observeViewModel()

        onAttachOnBoarding(this)

        setContent {
            PisosTheme {
                Scaffold(containerColor = colorResource(R.color.backgroundColorPrimary)) { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        color = colorResource(R.color.backgroundColorPrimary)
                    ) {
                        SetUI()
                    }
                }
            }
        }
    }

    /**
     * Same exit as loginEmail and loginRegister, but without a start-fragment extra.
     */
    override fun openHomeActivityBySkip() {
        viewModel.cancelOnBoarding()
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }
}
