/*
 * Defines the four onboarding navigation destinations, each a singleton holding its route string.
 */
package com.veldadex.pisos.ui.onboarding

sealed class OnBoardingRoutes(val route: String) {
    data object Login : OnBoardingRoutes("login")
    data object OnBoarding1 : OnBoardingRoutes("onBoarding1")
    data object OnBoarding2 : OnBoardingRoutes("onBoarding2")
    data object OnBoarding3 : OnBoardingRoutes("onBoarding3")
}
