/*
 * Use case that forwards the credentials and an optional client id, null by default, to the
 * repository's login call.
 */
package com.veldadex.pisos.domain.user

class Login(private val usersRepository: UserRepository) {
    suspend operator fun invoke(
        email: String?,
        password: String?,
        clientId: String? = null
    ): LoginResult {
        return usersRepository.userLogin(
            email,
            password,
            clientId
        )
    }
}
