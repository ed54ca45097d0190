package com.veldadex.pisos.ui.tracking

import com.adjust.sdk.Adjust
import com.veldadex.pisos.ui.helpers.UserHelperCompat

import java.security.MessageDigest

/**
 * Global callback parameters, attached by Adjust to events tracked after they are set.
 */
object AdjustGlobalParams {
    private fun hashWithSHA256(input: String): String {
        // toByteArray() encodes as UTF-8.
        val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        // Each byte becomes two lowercase hex characters, giving a 64-character string.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun normalizeEmail(email: String): String {
        return email.trim().lowercase()
    }

    private fun normalizePhone(phone: String): String {
        // Eliminar todos los caracteres no numéricos excepto '+'
        return phone.replace("[^0-9+]".toRegex(), "")
    }

    fun refreshIdentityParams() {
        Adjust.addGlobalCallbackParameter("user_id", UserHelperCompat.getUserId())

        // Only track hashed email; an empty email is sent as an empty value
        val email = UserHelperCompat.getEmail() ?: ""
        // Email SHA256 hashing normalizing before hashing (trim + lowercase)
        val hashedEmail = if (email.isEmpty()) "" else hashWithSHA256(normalizeEmail(email))
        Adjust.addGlobalCallbackParameter("user_hashedemail", hashedEmail)

        // Only track hashed phone; an empty phone is sent as an empty value
        val phone = UserHelperCompat.getPhone() ?: ""
        // Phone SHA256 hashing: Normalizing before hashing (only keep numbers and plus symbol)
        val hashedPhone = if (phone.isEmpty()) "" else hashWithSHA256(normalizePhone(phone))
        Adjust.addGlobalCallbackParameter("user_hashedphone", hashedPhone)
    }

    fun setFixedParams() {
        // Set once with constant values, unlike the identity params, which change per user.
        Adjust.addGlobalCallbackParameter("business", "es")
        Adjust.addGlobalCallbackParameter("currency", "EUR") // Currency ISO Code
    }
}
