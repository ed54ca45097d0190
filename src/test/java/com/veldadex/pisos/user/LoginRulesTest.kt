package com.veldadex.pisos.user

import com.veldadex.pisos.domain.user.UserRegisterRequest
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.login.LoginViewModel
import com.veldadex.pisos.ui.register.UserRegisterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/**
 * J18's rules under the login and register screens (the screens build once Home does): what a
 * login stores, a wrong password, registering then logging in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApi()
        UserHelperCompat.logout()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun loginStoresTheTokensAndTheUserInfo() {
        val lucia = api.store.users["9001"]!!
        val vm = koin<LoginViewModel>()
        vm.login(lucia.email, EncryptionHelper.Utils.toBase64("Casa2024!"), null, "Android")
        waitFor { vm.onGetUserInfoEvent.value != null }

        assertEquals(lucia.encId, UserHelperCompat.getEncryptedUserID())
        assertNotNull(UserHelperCompat.getAccessToken())
        assertNotNull(UserHelperCompat.getRefreshToken())
        assertEquals("Lucía Martín", UserHelperCompat.getName())
        assertTrue(UserHelperCompat.getEmailValidated())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStoresNothing() {
        val vm = koin<LoginViewModel>()
        vm.login(api.store.users["9001"]!!.email, EncryptionHelper.Utils.toBase64("otra"), null, "Android")
        waitFor { vm.onLoginErrorEvent.value != null }
        assertTrue(UserHelperCompat.getEncryptedUserID().isNullOrEmpty())
        assertEquals(false, vm.displayLoadingEvent.value)
    }

    @Test
    fun newUserIsRegisteredThenLoggedIn() {
        val vm = koin<UserRegisterViewModel>()
        vm.registerUser(UserRegisterRequest("Marta", "marta@correo.example", EncryptionHelper.Utils.toBase64("Nueva#2025"), "device"))
        waitFor { vm.onRegisterEvent.value != null }
        val marta = api.store.users.values.single { it.email == "marta@correo.example" }
        assertFalse(marta.emailValidated)
        assertTrue(api.store.outbox.any { it.to == marta.email })

        vm.loginUser(marta.email, EncryptionHelper.Utils.toBase64("Nueva#2025"))
        waitFor { UserHelperCompat.getName() == "Marta" }
        assertEquals(marta.encId, UserHelperCompat.getEncryptedUserID())
    }
}
