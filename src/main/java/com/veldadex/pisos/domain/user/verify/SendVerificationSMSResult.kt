package com.veldadex.pisos.domain.user.verify

/**
 * Unauthorized is kept apart from Error so callers can tell a rejected token.
 */
sealed class SendVerificationSMSResult {
    object Ok : SendVerificationSMSResult()
    object Unauthorized : SendVerificationSMSResult()
    object Error : SendVerificationSMSResult()
}
