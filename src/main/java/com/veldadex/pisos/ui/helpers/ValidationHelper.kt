/*
 * Each form* method maps one failed check to a string resource and hands it to showError, which
 * puts it on the given layout and moves focus there. isValidEmail turns the validator's result
 * into a plain yes or no.
 */
package com.veldadex.pisos.ui.helpers

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.veldadex.pisos.R
import com.veldadex.pisos.utils.FormValidator

/**
 * Shows the form errors the FormValidator results stand for on their input layouts.
 */
object ValidationHelper {

    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        FormValidator.emailValidation(email) == FormValidator.ValidationResult.VALID

    private fun showError(context: Context?, layout: TextInputLayout, message: Int) {
        // A null context falls back to the layout's own, so callers without one can pass null.
        val ctx = context ?: layout.context
        layout.error = ctx.getString(message)
        // Focus goes to the layout that got an error last, so when several errors are shown in a
        // row, the last one ends up focused.
        layout.requestFocus()
    }

    @JvmStatic
    fun formNameEmpty(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.name_required)

    @JvmStatic
    fun formNameShort(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.name_length_error)

    @JvmStatic
    fun formNameDigits(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.name_format_error)

    @JvmStatic
    fun formPhoneEmpty(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.phone_required)

    @JvmStatic
    fun formPhoneShort(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.phone_format_error_length)

    @JvmStatic
    fun formPhoneWrong(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.phone_format_error)

    @JvmStatic
    fun formEmailEmpty(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.mail_required)

    @JvmStatic
    fun formEmailWrong(context: Context?, layout: TextInputLayout) = showError(context, layout, R.string.mail_invalid)
}
