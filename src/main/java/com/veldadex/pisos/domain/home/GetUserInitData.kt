/*
 * Forwards the user id, email and device id to UserRepository.getInitData and returns its result
 * unchanged; null values pass through.
 */
package com.veldadex.pisos.domain.home

import com.veldadex.pisos.domain.user.UserRepository

class GetUserInitData(private val usersRepository: UserRepository) {
    suspend operator fun invoke(userId: String?, email: String?, deviceId: String?): GetUserInitDataResult {
        return usersRepository.getInitData(userId, email, deviceId)
    }
}
