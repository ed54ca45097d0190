/*
 * Maps the domain params into a SaveUserAccessRequest, wraps it in the data params and returns the
 * repository's Ok or Error.
 */
package com.veldadex.pisos.domain.userActivity

class SaveUserAccess(private val userActivityRepository: UserActivityRepository) {
    suspend operator fun invoke(params: SaveUserAccessDomainParams): SaveUserAccessResult {
        val request = SaveUserAccessRequest(
            encryptedUserId = params.userMail,
            deviceId = params.login,
            tokenPush = params.pushToken,
            versionCode = params.version
        )
        return userActivityRepository.saveUserAccess(SaveUserAccesDataParams(request))
    }
}
