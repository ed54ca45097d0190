package com.veldadex.pisos.utils

/**
 * The rules of the contact forms' name, phone and e-mail fields.
 */
object FormValidator {

    enum class ValidationResult {
        VALID,
        NAME_EMPTY, NAME_SHORT, NAME_DIGITS,
        PHONE_EMPTY, PHONE_SHORT, PHONE_WRONG,
        EMAIL_EMPTY, EMAIL_WRONG
    }

    private const val MIN_NAME_LENGTH = 2
    private const val MIN_PHONE_DIGITS = 9
    private val PHONE = Regex("^\\+?[0-9]{9,15}$")
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /**
     * Blank, shorter than two letters, or holding a digit fails.
     */
    @JvmStatic
    fun nameValidation(name: String?): ValidationResult {
        val value = name?.trim() ?: ""
        return when {
            value.isEmpty() -> ValidationResult.NAME_EMPTY
            value.length < MIN_NAME_LENGTH -> ValidationResult.NAME_SHORT
            value.any { it.isDigit() } -> ValidationResult.NAME_DIGITS
            else -> ValidationResult.VALID
        }
    }

    /**
     * Spaces, dots and dashes are ignored; then at least nine digits, with an optional leading
     * "+", and nothing else. "600 12 34 56" and "+34600123456" pass, "60012" is short, "600-12-34-5a"
     * is wrong.
     */
    @JvmStatic
    fun phoneValidation(phone: String?): ValidationResult {
        val value = phone?.replace(Regex("[\\s.\\-]"), "") ?: ""
        return when {
            value.isEmpty() -> ValidationResult.PHONE_EMPTY
            value.count { it.isDigit() } < MIN_PHONE_DIGITS -> ValidationResult.PHONE_SHORT
            !PHONE.matches(value) -> ValidationResult.PHONE_WRONG
            else -> ValidationResult.VALID
        }
    }

    @JvmStatic
    fun emailValidation(email: String?): ValidationResult {
        val value = email?.trim() ?: ""
        return when {
            value.isEmpty() -> ValidationResult.EMAIL_EMPTY
            !EMAIL.matches(value) -> ValidationResult.EMAIL_WRONG
            else -> ValidationResult.VALID
        }
    }
}
