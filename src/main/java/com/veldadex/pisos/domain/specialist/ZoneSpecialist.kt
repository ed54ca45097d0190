/*
 * Holds one zone specialist record with every field optional and null by default, serializable by
 * both kotlinx and java.io.
 */
package com.veldadex.pisos.domain.specialist

import kotlinx.serialization.Serializable

/**
 * isON is the only var, so it can be toggled after construction.
 */
@Serializable
data class ZoneSpecialist(val id: String? = null,
                          val encryptedId: String? = null,
                          val nonEncryptedId: String? = null,
                          val name: String? = null,
                          val logo: String? = null,
                          val recommended: String? = null,
                          var isON: Boolean = false) : java.io.Serializable
