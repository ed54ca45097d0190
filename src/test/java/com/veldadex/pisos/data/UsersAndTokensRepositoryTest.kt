package com.veldadex.pisos.data

import android.util.Base64
import com.veldadex.pisos.domain.user.GetUserInfo
import com.veldadex.pisos.domain.user.GetUserInfoResult
import com.veldadex.pisos.domain.user.LoginResult
import com.veldadex.pisos.domain.user.RefreshToken
import com.veldadex.pisos.domain.user.RefreshTokenResult
import com.veldadex.pisos.domain.user.UserPreferenceManager
import com.veldadex.pisos.domain.user.UserRepository
import com.veldadex.pisos.domain.user.verify.SendVerificationSMS
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSResult
import com.veldadex.pisos.domain.user.verify.ValidateUserPhone
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResult
import com.veldadex.pisos.domain.user.verify.VerifyCode
import com.veldadex.pisos.domain.user.verify.VerifyCodeResult
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.sms
import com.veldadex.pisos.ui.PisosApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Users and tokens, through the clients and repositories the application's Koin graph builds,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UsersAndTokensRepositoryTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = ApiStandIn().startForApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    /**
     * Resolves T from whichever Koin context is global at call time. The reified T lets each call
     * site name only the type, and the call fails if Koin is not started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Encodes the UTF-8 bytes of the text. Base64.DEFAULT wraps lines and appends a trailing
     * newline, and login sends the password in exactly this form.
     */
    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)

    /**
     * Blocks until the suspending login returns, so both the coroutine tests and the plain
     * wrongPassword test can use it. The device id is PisosApplication.uuid, the same id the later
     * calls send.
     */
    private fun login(email: String, password: String) = runBlocking {
        get<UserRepository>().login(
            PisosApplication.uuid, "YOUR_API_KEY", "2", "Android", "password", email, base64(password), null
        )
    }

    @Test
    fun loggedInUserGetsTheProfileAndValidatesThePhoneWithTheStoredToken() = runBlocking {
        // The cast throws if the login did not succeed, which fails the test here rather than at a
        // later assertion.
        val response = (login("lucia.martin@correo.example", "Casa2024!") as LoginResult.Ok).response
        // Stored before any use case runs, because ValidateUserPhone and SendVerificationSMS read
        // the token from preferences.
        get<UserPreferenceManager>().accessToken = response.access_token

        // GetUserInfo takes the token explicitly. The !! fail the test if the login response left
        // the token or the user id null.
        val info = get<GetUserInfo>()("YOUR_API_KEY", response.access_token!!, PisosApplication.uuid, response.userId!!)
        val user = (info as GetUserInfoResult.Ok).userInfo
        assertEquals(response.userId, user.encryptedUserId)
        assertEquals("lucia.martin@correo.example", user.email)
        assertEquals("Lucía Martín", user.name)
        assertEquals(true, user.phoneValidated)

        // The phone checks are built with the token stored after the login.
        val check = get<ValidateUserPhone>()("600 999 888") as ValidateUserPhoneResult.Ok
        assertFalse(check.validateUserPhoneResponse.exists)
        assertTrue(get<SendVerificationSMS>()(response.userId, "600999888") is SendVerificationSMSResult.Ok)
        // Every requested SMS is kept in the store, so last picks the newest one for this number.
        // The number is sent without spaces here, unlike in the validation call.
        val code = api.store.sms.last { it.phone == "600999888" }.code
        // Builds a code that always differs from the real one: 0000, or 1111 when the real code is
        // 0000. The wrong code must give Error before the real one gives Ok.
        assertTrue(get<VerifyCode>()(response.userId, "600999888", if (code == "0000") "1111" else "0000") is VerifyCodeResult.Error)
        assertTrue(get<VerifyCode>()(response.userId, "600999888", code) is VerifyCodeResult.Ok)
    }

    @Test
    fun expiredTokenAnswersUnauthorizedUntilTheRefreshTokenGivesANewOne() = runBlocking {
        val response = (login("jorge.ruiz@correo.example", "Piso#5678") as LoginResult.Ok).response
        get<UserPreferenceManager>().accessToken = response.access_token
        // Invalidates the issued access tokens, the stored one included. The refresh token still
        // works, as the RefreshToken call below relies on.
        api.store.expireAccessTokens()

        // With only an expired token, the use case returns Unauthorized rather than throwing.
        assertTrue(get<SendVerificationSMS>()(response.userId, "611222333") is SendVerificationSMSResult.Unauthorized)
        // The client's authenticator tried a refresh before the 401 reached the repository.
        assertTrue(api.requests.any { it.startsWith("POST /v1/token/refresh") })

        // Uses the login's user id and refresh token. The new token must be stored in preferences
        // before the retry, since the SMS use case reads it from there.
        val refreshed = get<RefreshToken>()(PisosApplication.uuid, "YOUR_API_KEY", response.userId, response.refresh_token)
        val newToken = (refreshed as RefreshTokenResult.Ok).refreshTokenResponse.access_token
        // refreshed is smart-cast to Ok by the cast on the previous line.
        assertEquals(response.userId, refreshed.refreshTokenResponse.userId)
        get<UserPreferenceManager>().accessToken = newToken
        assertTrue(get<SendVerificationSMS>()(response.userId, "611222333") is SendVerificationSMSResult.Ok)
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        // Not wrapped in runBlocking, because login already blocks.
        val result = login("lucia.martin@correo.example", "otra")
        // The server's message reaches LoginResult.Error.e unchanged.
        assertEquals("El e-mail o la contraseña no son correctos.", (result as LoginResult.Error).e)
    }
}
