/*
 * Checks the SMS code for this user and phone through UserRepository; any of the three arguments
 * may be null.
 */
package com.veldadex.pisos.domain.user.verify

import com.veldadex.pisos.domain.user.UserRepository

class VerifyCode(private val usersRepository: UserRepository) {
    suspend operator fun invoke(userId: String?, userPhone: String?, code: String?): VerifyCodeResult {
        return usersRepository.verifyCode(userId, userPhone, code)
    }
}
