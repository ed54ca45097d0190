package com.veldadex.pisos.domain.user

/**
 * Ok means the validation e-mail was requested; Error carries no cause.
 */
sealed class SendEmailValidationResult {
    object Ok : SendEmailValidationResult()
    object Error : SendEmailValidationResult()
}
