/*
 * Calls LoginViewModel.login directly, with no screen, and checks what the login leaves in
 * UserHelperCompat: the encrypted user id, both tokens, the name and the e-mail-validated flag.
 * setUp logs out any stored user, so every value read afterwards must come from this login.
 */
package com.veldadex.pisos.user

import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.ui.helpers.EncryptionHelper
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.login.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The rule under the login screen: what a login stores. */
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

    /**
     * Resolves T from the running Koin context by its class.
     */
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun loginStoresTheTokensAndTheUserInfo() {
        val lucia = api.store.users["9001"]!!
        val vm = koin<LoginViewModel>()
        // The password is sent Base64-encoded, the same way logIn in UserTesting sends it.
        vm.login(lucia.email, EncryptionHelper.Utils.toBase64("Casa2024!"), null, "Android")
        // A non-null user-info event means the user-info answer has arrived, so the stored values
        // can be read.
        waitFor { vm.onGetUserInfoEvent.value != null }

        assertEquals(lucia.encId, UserHelperCompat.getEncryptedUserID())
        assertNotNull(UserHelperCompat.getAccessToken())
        assertNotNull(UserHelperCompat.getRefreshToken())
        assertEquals("Lucía Martín", UserHelperCompat.getName())
        assertTrue(UserHelperCompat.getEmailValidated())
    }
}
