// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str

/**
 * Contact us (the profile menu's form): the message goes to the service desk's mailbox, with the
 * sender's address to answer to.
 */
object ContactUsRoutes : Routes {

    const val SERVICE_DESK = "contacto@homes.example"

    override fun register(router: Router, store: Store) {
        router.post("/apps/v1/contactus") { c ->
            val b = c.json()
            val email = b.requireStr("email")
            if (!email.contains('@')) badRequest("The email field is not a valid e-mail address.")
            val body = b.requireStr("body")
            store.outbox.add(Mail(SERVICE_DESK, b.str("motive") ?: "", "De: $email\n\n$body"))
            Empty
        }
    }
}
