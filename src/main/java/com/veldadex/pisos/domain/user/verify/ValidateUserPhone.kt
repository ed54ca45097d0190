/*
 * Use case that passes a phone number to the user repository and returns its result unchanged,
 * which may be null.
 */
package com.veldadex.pisos.domain.user.verify

import com.veldadex.pisos.domain.user.UserRepository

class ValidateUserPhone(private val usersRepository: UserRepository) {
    suspend operator fun invoke(userPhone: String): ValidateUserPhoneResult? {
        return usersRepository.validateUserPhone(userPhone)
    }
}
