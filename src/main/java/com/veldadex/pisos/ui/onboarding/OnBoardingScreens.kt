/*
 * Draws the four onboarding pages in Compose: three info pages built from one shared layout, then
 * a login page, each using a NavController to move forward. The buttons that leave onboarding
 * (skip, Google, e-mail, register) do not navigate. They call the listener last set through
 * onAttachOnBoarding, which is held weakly in a file-level variable. That call must come before
 * those buttons are pressed; until then, or once the listener has been collected, taps do nothing.
 * A shared dot indicator marks the position, with pages numbered 0 to 3.
 */
package com.veldadex.pisos.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.veldadex.pisos.R
import com.veldadex.pisos.ui.theme.PisosTheme
import com.veldadex.pisos.ui.theme.text_heading_large
import java.lang.ref.WeakReference

/**
 * Held through a weak reference so this top-level variable does not keep the activity alive; every
 * page in this file shares it.
 */
private var listenerRef: WeakReference<OnBoardingScreenListener>? = null

/**
 * Sets who handles the pages' buttons (the onboarding activity).
 */
fun onAttachOnBoarding(listener: OnBoardingScreenListener) {
    // A later call replaces the earlier listener, so only the latest one receives taps.
    listenerRef = WeakReference(listener)
}

/**
 * Null when nothing was attached or the listener was garbage collected; callers use ?. so the tap
 * is then dropped.
 */
private fun listener(): OnBoardingScreenListener? = listenerRef?.get()

@Composable
fun OnBoardingScreen1(navController: NavController) {
    // Page index 0 fills the first dot; Next pushes the second page onto the back stack.
    OnBoardingPage(
        page = 0,
        title = stringResource(R.string.onboarding_1_title),
        description = stringResource(R.string.onboarding_1_description),
        onNext = { navController.navigate(OnBoardingRoutes.OnBoarding2.route) }
    )
}

@Composable
fun OnBoardingScreen2(navController: NavController) {
    OnBoardingPage(
        page = 1,
        title = stringResource(R.string.onboarding_2_title),
        description = stringResource(R.string.onboarding_2_description),
        onNext = { navController.navigate(OnBoardingRoutes.OnBoarding3.route) }
    )
}

@Composable
fun OnBoardingScreen3(navController: NavController) {
    // Next on the last info page goes to the login route, whose indicator uses index 3.
    OnBoardingPage(
        page = 2,
        title = stringResource(R.string.onboarding_3_title),
        description = stringResource(R.string.onboarding_3_description),
        onNext = { navController.navigate(OnBoardingRoutes.Login.route) }
    )
}

/**
 * Last page: log in with Google or e-mail, register, or go on without an account.
 */
@Composable
fun LoginScreen(navController: NavController) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.onboarding_login_title),
            style = text_heading_large,
            color = PisosTheme.colors.textColorPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.onboarding_login_description),
            color = PisosTheme.colors.textColorSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(32.dp))
        // Google is the filled button, e-mail the outlined one and register a text button; each
        // only forwards to the listener.
        Button(onClick = { listener()?.loginGoogle() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_login_google))
        }
        Spacer(Modifier.height(8.dp))
        OutlinedButton(onClick = { listener()?.loginEmail() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_login_email))
        }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = { listener()?.loginRegister() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_login_register))
        }
        Spacer(Modifier.height(24.dp))
        // Index 3 fills the fourth dot, so login counts as the last onboarding step.
        PageIndicator(page = 3)
        TextButton(onClick = { listener()?.openHomeActivityBySkip() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_skip))
        }
    }
}

@Composable
private fun OnBoardingPage(page: Int, title: String, description: String, onNext: () -> Unit) {
    // From top to bottom: skip at the right, centered title and description, then dots and Next.
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { listener()?.openHomeActivityBySkip() }) {
                Text(stringResource(R.string.onboarding_skip))
            }
        }
        // weight(1f) gives this column all the height left by the skip row, indicator and button,
        // so the text is centered in that space.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = text_heading_large,
                color = PisosTheme.colors.textColorPrimary,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            Text(text = description, color = PisosTheme.colors.textColorSecondary, textAlign = TextAlign.Center)
        }
        PageIndicator(page = page)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_next))
        }
    }
}

/**
 * Four dots, the current page's filled.
 */
@Composable
private fun PageIndicator(page: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
        // Indices 0 to 3 stand for the four pages; a page value outside that range leaves every
        // dot unfilled.
        for (i in 0..3) {
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(8.dp)
                    .background(
                        if (i == page) PisosTheme.colors.primary1000 else PisosTheme.colors.neutral400,
                        CircleShape
                    )
            )
        }
    }
}
