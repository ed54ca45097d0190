/*
 * Bundles apiKey and language with a ContactPropertyRequest for ContactRepository.sendContact.
 */
package com.veldadex.pisos.domain.contact

data class SendContactDataParams(
   val apiKey: String,
   val language: String,
   val contactRequest: ContactPropertyRequest
)
