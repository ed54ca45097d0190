/*
 * Lists the contact channels, each with its FCM name, its adjust value and a one-letter contact id
 * prefix.
 */
package com.veldadex.pisos.domain.tracking

/** Canal concreto por el que se realiza el contacto */
enum class ContactChannel(val fcmValue: String, val adjustValue: String, val contactIdPrefix: String) {
    EMAIL("email", "email", "E"),
    WHATSAPP("whatsapp", "whatsapp", "W"),
    CALL("llamada", "phone", "C");

    companion object {
        /**
         * Maps an FCM name to a channel: "llamada" and "call" both give CALL, and any unknown name
         * falls back to EMAIL.
         */
        fun fromFcmName(fcmName: String): ContactChannel {
            return when (fcmName) {
                CALL.fcmValue, "call" -> CALL
                WHATSAPP.fcmValue -> WHATSAPP
                EMAIL.fcmValue -> EMAIL
                else -> EMAIL
            }
        }
    }
}
