/*
 * Two input modes, each paired with a fixed integer code in type.
 */
package com.veldadex.pisos.domain.locations

enum class AISearchInputMode(val type: Int) {
    TEXT(1),
    VOICE(2)
}
