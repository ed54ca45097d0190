package com.veldadex.pisos.domain.user.verify

/**
 * Ok means the code matched; a wrong code and a failed call are both Error.
 */
sealed class VerifyCodeResult {
    object Ok : VerifyCodeResult()
    object Unauthorized : VerifyCodeResult()
    object Error : VerifyCodeResult()
}
