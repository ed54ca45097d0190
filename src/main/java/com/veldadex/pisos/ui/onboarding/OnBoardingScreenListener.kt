package com.veldadex.pisos.ui.onboarding

/**
 * What the onboarding pages ask their activity to do.
 */
interface OnBoardingScreenListener {
    fun loginEmail()
    fun loginGoogle()
    fun loginRegister()
    fun openHomeActivityBySkip()
}
