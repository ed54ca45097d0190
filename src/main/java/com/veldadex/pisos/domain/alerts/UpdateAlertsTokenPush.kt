/*
 * Use case that copies token-push parameters into a request and returns the repository's result
 * unchanged; it suspends.
 */
package com.veldadex.pisos.domain.alerts

class UpdateAlertsTokenPush(private val alertsRepository: AlertsRepository) {
    suspend operator fun invoke(params: UpdateAlertsTokenPushDataParams): UpdateAlertsTokenPushResult {
        // Arguments are positional, so their order must match the request constructor's field
        // order.
        val request = UpdateAlertsTokenPushRequest(
            params.userId,
            params.deviceId,
            params.tokenSystemType,
            params.origin,
            params.tokenPush
        )
        return alertsRepository.updateAlertsTokenPush(request)
    }
}
