/*
 * Declares the suspending user operations a data layer must supply: login and registration, user
 * info, and listing, status change, renewal and deletion of user properties. It also covers token
 * refresh, password reminders, and email and phone verification. Each operation returns its own
 * result type, and as suspend functions they must be called from a coroutine.
 */
package com.veldadex.pisos.domain.user

import com.veldadex.pisos.domain.home.GetUserInitDataResult
import com.veldadex.pisos.domain.user.verify.SendVerificationSMSResult
import com.veldadex.pisos.domain.user.verify.ValidateUserPhoneResult
import com.veldadex.pisos.domain.user.verify.VerifyCodeResult

interface UserRepository {
    /**
     * Besides email and password, needs device, API key, platform, provider and grant type; only
     * clientId may be null here, whereas every userLogin argument is nullable.
     */
    suspend fun login(
        deviceId: String,
        apiKey: String,
        platform: String,
        provider: String,
        grantType: String,
        email: String,
        passwordBase64: String,
        clientId: String?
    ): LoginResult

    suspend fun userRegister(registerRequest: UserRegisterRequest): UserRegisterResult

    suspend fun getUserProperties(
        apiKey: String?,
        encryptedUserId: String?,
        culture: String?
    ): GetUserPropertiesResult

    suspend fun userLogin(
        email: String?,
        password: String?,
        clientId: String?
    ): LoginResult

    suspend fun changePropertyStatus(
        appId: Int,
        apiKey: String,
        id: String,
        userId: String?,
        status: Int
    ): ChangePropertyStatusResult

    suspend fun deleteProperty(
        appId: Int,
        apiKey: String,
        encryptedPropertyId: String,
        encryptedUserId: String?
    ): DeletePropertyResult

    suspend fun renovate(
        appId: Int,
        apiKey: String,
        id: String
    ): RenovatePropertyResult

    suspend fun rememberUserPassword(email: String): RememberUserPasswordResult

    suspend fun getUserInfo(
        apiKey: String,
        token: String,
        uuid: String,
        encryptedUserId: String
    ): GetUserInfoResult

    /**
     * Both the user id and the refresh token may be null, so implementations receive calls without
     * a stored token.
     */
    suspend fun refreshToken(
        uuid: String,
        apiKey: String,
        encryptedUserId: String?,
        refreshToken: String?
    ): RefreshTokenResult

    suspend fun sendEmailValidation(
        apiKey: String,
        appId: String,
        email: String?
    ): SendEmailValidationResult

    suspend fun validateUserPhone(userPhone: String): ValidateUserPhoneResult
    suspend fun sendVerificationSMS(userId: String?, userPhone: String?): SendVerificationSMSResult
    /**
     * Takes the same user and phone arguments as sendVerificationSMS plus the code, all of them
     * nullable.
     */
    suspend fun verifyCode(userId: String?, userPhone: String?, code: String?): VerifyCodeResult
    suspend fun getInitData(userId: String?, email: String?, deviceId: String?): GetUserInitDataResult
}
