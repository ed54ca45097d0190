package com.veldadex.pisos.ui.contactUs

/**
 * What the contact-us message is about; the screen's three buttons (doubt, suggestion, error).
 */
enum class ContactKind {
    Duda, Sugerencia, Error
}
