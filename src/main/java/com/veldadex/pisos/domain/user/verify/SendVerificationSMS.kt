/*
 * Asks UserRepository to send a verification SMS; both the user id and the phone may be null and
 * are forwarded without checks.
 */
package com.veldadex.pisos.domain.user.verify

import com.veldadex.pisos.domain.user.UserRepository

class SendVerificationSMS(private val usersRepository: UserRepository) {
    suspend operator fun invoke(userId: String?, userPhone: String?): SendVerificationSMSResult {
        return usersRepository.sendVerificationSMS(userId, userPhone)
    }
}
