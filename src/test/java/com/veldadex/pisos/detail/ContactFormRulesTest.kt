/*
 * Checks the contact form's local validation. One form is opened from a detail, and a table of
 * entries is sent one after another. Each entry must put its message on exactly one field's input
 * layout and leave the other two without error. The same form is reused across the cases, so each
 * case also shows that an earlier field's error clears once its value is corrected. At the end no
 * contact reached the store and no screen was started.
 */
package com.veldadex.pisos.detail

import android.view.ViewGroup
import com.veldadex.pisos.R
import com.veldadex.pisos.databinding.ActivitySendContactBinding
import com.veldadex.pisos.start.waitFor
import com.veldadex.pisos.stubs.api.ApiStandIn
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.ui.contact.SendContactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contact form's checks of name, phone and e-mail: each refused value is named on its field and nothing is sent. */
@RunWith(RobolectricTestRunner::class)
class ContactFormRulesTest {

    private lateinit var api: ApiStandIn

    @Before
    fun setUp() {
        api = startApp()
    }

    @After
    fun tearDown() {
        api.stop()
        stopKoin()
    }

    @Test
    fun refusedValuesAreNamedOnTheirFieldAndNothingIsSent() {
        val detail = openFromResults(api.forSale(1))
        detailScreen(detail).sendEmailContainer.performClick()
        val form = open<SendContactActivity>(nextStarted(detail))
        val screen = ActivitySendContactBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The count is taken before any send and compared after all the cases.
        val before = api.store.contacts.size

        // name, phone, e-mail -> the field that refuses and its message
        val cases = listOf(
            Triple("Marta Gil", "600123456", "marta@correo") to (screen.mailInputLayout to R.string.mail_invalid),
            Triple("Marta Gil", "60012345", "marta@correo.example") to (screen.phoneInputLayout to R.string.phone_format_error_length),
            Triple("Marta Gil", "600-12-34-56", "marta@correo.example") to (screen.phoneInputLayout to R.string.phone_format_error),
            Triple("", "600123456", "marta@correo.example") to (screen.nameInputLayout to R.string.name_required),
            Triple("Ma", "600123456", "marta@correo.example") to (screen.nameInputLayout to R.string.name_length_error),
            Triple("Marta 2", "+34600123456", "marta@correo.example") to (screen.nameInputLayout to R.string.name_format_error),
        )
        // Every case sets all three fields, so only one value is refused at a time.
        for ((values, refusal) in cases) {
            screen.name.setText(values.first)
            screen.phone.setText(values.second)
            screen.mail.setText(values.third)
            screen.send.performClick()
            waitFor { true }
            val (field, message) = refusal
            // values.toString() is the assertion message and names the failing case.
            assertEquals(values.toString(), form.getString(message), field.error)
            // Identity (!==) picks out the other two layouts, which must show no error.
            listOf(screen.nameInputLayout, screen.phoneInputLayout, screen.mailInputLayout).filter { it !== field }
                .forEach { assertNull(values.toString(), it.error) }
        }
        // None of the refused sends reached the store.
        assertEquals(before, api.store.contacts.size)
        assertNull(shadowOf(form).peekNextStartedActivity())
    }
}
