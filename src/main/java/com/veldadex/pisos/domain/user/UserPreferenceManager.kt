/*
 * Contract for reading and writing stored session tokens and user details.
 */
package com.veldadex.pisos.domain.user

interface UserPreferenceManager {
    var userId: String?
    var accessToken: String?
    var pushToken: String
    var refreshToken: String?
    var refreshTokenV2: String?
    var encryptedUserID: String?
    var registerActivitySessionOriginName: String?
    var registerActivityOriginName: String?
    var name: String?
    var email: String?
    var phone: String?
    var emailValidated : Boolean
    var phoneValidated : Boolean
    /**
     * The professional flag uses a getter/setter pair, not a property.
     */
    fun getIsProfessional(): Boolean
    fun setIsProfessional(isProfessional: Boolean)
    fun logout()
}
