/*
 * Pairs a key with a value, optionally with operation ids and nested KeyValue subtypes, and can be
 * serialized by both kotlinx and Java.
 */
package com.veldadex.pisos.domain.property

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue @JvmOverloads constructor(val key: String, val value: String, val operationsId: List<Int>? = null,
                    val subtypes: List<KeyValue>? = null) : java.io.Serializable {
    /**
     * Returns only value, so string conversion shows the value and never the key.
     */
    override fun toString(): String {
        return this.value
    }
}
