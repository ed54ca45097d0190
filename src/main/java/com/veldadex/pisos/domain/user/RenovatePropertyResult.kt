/*
 * Either Error, which carries no detail, or Ok holding a Date.
 */
package com.veldadex.pisos.domain.user

import java.util.Date

sealed class RenovatePropertyResult() {
    object Error : RenovatePropertyResult()
    data class Ok(val date: Date) : RenovatePropertyResult()
}
