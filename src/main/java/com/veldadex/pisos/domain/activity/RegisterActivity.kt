/*
 * Used as a function, it copies RegisterActivityDataParams into a RegisterActivityRequest and
 * returns the repository's registerActivity result unchanged.
 */
package com.veldadex.pisos.domain.activity

class RegisterActivity(private val activityRepository: ActivityRepository) {
    suspend operator fun invoke(params: RegisterActivityDataParams): RegisterActivityResult {
        // Each field maps one to one with no checks, so a null userId or eventProperties and
        // whatever id the params carry pass straight into the request.
        val activityParams = RegisterActivityRequest(
            id = params.id,
            origin = params.origin,
            pageName = params.pageName,
            sessionId = params.sessionId,
            ownerId = params.ownerId,
            reference = params.reference,
            userId = params.userId,
            propertyId = params.propertyId,
            userOriginName = params.userOriginName,
            userSessionOriginName = params.userSessionOriginName,
            eventProperties = params.eventProperties,
        )
        return activityRepository.registerActivity(activityParams)
    }
}
