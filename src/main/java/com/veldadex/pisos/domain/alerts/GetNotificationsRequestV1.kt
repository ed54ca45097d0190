/*
 * Carries the non-null user id, device id and language for a notifications request.
 */
package com.veldadex.pisos.domain.alerts

data class GetNotificationsRequestV1(val userId: String, val deviceId: String, val lang: String)
