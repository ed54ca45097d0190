package com.veldadex.pisos.domain.user

class GetUserInfo(private val usersRepository: UserRepository) {
    /**
     * accessToken is sent as the bearer token; userId is the encrypted user id.
     */
    suspend operator fun invoke(
        apiKey: String,
        accessToken: String,
        uuid: String,
        userId: String
    ): GetUserInfoResult {
        return usersRepository.getUserInfo(apiKey, accessToken, uuid, userId)
    }
}
