/*
 * Passes the optional user id, email and device id straight to the user repository and returns its
 * result unchanged.
 */
package com.veldadex.pisos.domain.leads

import com.veldadex.pisos.domain.user.UserRepository

class GetInitData(private val usersRepository: UserRepository) {

    suspend operator fun invoke(userId: String?, email: String?, deviceId: String?): GetInitDataResult {
        return usersRepository.getInitData(userId = userId, email = email, deviceId = deviceId)
    }
}
