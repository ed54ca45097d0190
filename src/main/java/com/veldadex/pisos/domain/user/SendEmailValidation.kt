/*
 * Requests a validation e-mail through UserRepository; appId is a String here, and email may be
 * null.
 */
package com.veldadex.pisos.domain.user

class SendEmailValidation(private val usersRepository: UserRepository) {
    suspend operator fun invoke(apiKey: String, appId: String, email: String?): SendEmailValidationResult {
        return usersRepository.sendEmailValidation(apiKey, appId, email)
    }
}
