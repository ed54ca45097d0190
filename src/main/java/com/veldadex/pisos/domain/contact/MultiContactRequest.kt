/*
 * Mutable contact payload: every property defaults to null or false, so an instance can be created
 * empty and filled by assignment.
 */
package com.veldadex.pisos.domain.contact

data class MultiContactRequest(
   var id: String? = null,
   var isPromotion: Boolean = false,
   var name: String? = null,
   var phone: String? = null,
   var email: String? = null,
   var origin: String? = null,
   var baseMC_Id: String? = null,
   var baseMC_IsPromotion: Boolean = false,
   var baseMC_Date: String? = null,
   var baseMC_OperationType: String? = null,
   var deviceType: String? = null,
   var deviceId: String? = null,
   var tokenPush: String? = null
)
