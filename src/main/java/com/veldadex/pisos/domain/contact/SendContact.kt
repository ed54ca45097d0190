/*
 * Routes a contact submission by its origin: origins containing "especialista" become a
 * zone-specialist request, and all others become a property or promotion request. Both paths copy
 * fields from SendContactDomainParams into a request object and wrap it with apiKey and language.
 * They then pass it to ContactRepository and return its result unchanged.
 */
package com.veldadex.pisos.domain.contact

class SendContact(private val contactRepository: ContactRepository) {

   suspend operator fun invoke(params: SendContactDomainParams): SendContactResult {
      // The substring match is case-sensitive, so an origin such as "Especialista" takes the
      // property path.
      return if (params.origin.contains("especialista")) {
         sendSpecialistContact(params)
      } else
         sendPropertyOrPromotionContact(params)
   }

   private suspend fun sendSpecialistContact(params: SendContactDomainParams): SendContactResult {
      // Both values are required; without zoneSpecialistId or search, the repository is never
      // called and Error is returned.
      if (params.zoneSpecialistId != null && params.search != null) {
          val request = ZoneSpecialistContactRequest(
              params.zoneSpecialistId,
              params.userId,
              params.name,
              params.phone,
              params.mail,
              params.body.trim(),
              params.search,
              params.origin
          )
          val paramsData = ZoneSpecialistContactParams(params.apiKey, params.language, request)
          return contactRepository.registerSpecialistContact(paramsData)
       }
      return SendContactResult.Error
   }

   private suspend fun sendPropertyOrPromotionContact(params: SendContactDomainParams): SendContactResult {
       val request = ContactPropertyRequest()
       // The trimmed body is preferred, so "  hola " is sent as "hola".
       request.comment = params.body.trim()
       if (request.comment?.isEmpty() == true) {
           // Si el cuerpo solo contiene espacios, se envía sin recortar
           request.comment = params.body
       }
       request.id = params.nonEncryptedId
       request.name = params.name
       request.email = params.mail
       request.phone = params.phone
       request.origin = params.origin
       request.searchSimilars = params.searchSimilar
       request.isPromotion = params.isPromotion
       request.userId = params.userId
       // The deviceId field takes uuid, and tokenPush takes token.
       request.deviceId = params.uuid
       request.deviceType = params.deviceType
       request.tokenPush = params.token
       request.openHouseId = params.openHouseId
       request.userOriginName = params.userOriginName
       request.sessionOriginName = params.sessionOriginName
       val data = SendContactDataParams(params.apiKey, params.language, request)
       return contactRepository.sendContact(data)
   }
}
