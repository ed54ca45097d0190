/*
 * Routes reads and writes of the signed-in user's stored flags, profile fields and tokens through
 * one process-wide, swappable Implementation. By default the delegate is ProductionImplementation,
 * which forwards to a UserPreferenceManager resolved lazily from Koin. setImplementation replaces
 * the delegate, and every later call through this object goes to the new one. Each value is
 * exposed twice: as a Kotlin property whose JVM accessors are renamed with a "Value" suffix, and
 * as @JvmStatic get/set functions that Java callers can invoke statically. If the manager cannot
 * be resolved, getters fall back to false, an empty string, "Directo" or null, and setters and
 * logout do nothing.
 */
package com.veldadex.pisos.ui.helpers

import com.veldadex.pisos.domain.user.UserPreferenceManager
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent

object UserHelperCompat {
    
    /**
     * Every accessor reads this field at call time rather than capturing it, so a replacement
     * takes effect on the very next access.
     */
    private var _impl: Implementation = ProductionImplementation()
    
    /**
     * The new delegate stays in place until this is called again; nothing here restores the
     * production instance.
     */
    @JvmStatic
    fun setImplementation(implementation: Implementation) {
        _impl = implementation
    }
    
    /**
     * The contract that both the production delegate and any substitute must meet. Most text
     * properties are nullable, while pushToken is not. The registration session origin and the
     * professional flag are plain get/set functions rather than properties.
     */
    interface Implementation {
        var emailValidated: Boolean
        var phoneValidated: Boolean
        var registerActivityOriginName: String?
        fun getRegisterActivitySessionOriginName(): String?
        fun setRegisterActivitySessionOriginName(origin: String)
        var email: String?
        var phone: String?
        var encryptedUserID: String?
        var userId: String?
        var name: String?
        fun getIsProfessional(): Boolean
        fun setIsProfessional(isProfessional: Boolean)
        var accessToken: String?
        var refreshToken: String?
        var refreshTokenV2: String?
        var pushToken: String
        fun logout()
    }
    
    /**
     * Forwards each member to userPreferenceManager through safe calls, so a missing manager never
     * throws from here.
     */
    private class ProductionImplementation : Implementation {
        
        // Null when the dependency cannot be resolved (e.g. Koin not started)
        private val userPreferenceManager: UserPreferenceManager? by lazy {
            // The lazy block runs once, on first access. If injection throws, the block returns
            // null normally and lazy caches that null, so this instance stays inert even if Koin
            // is started later.
            try {
                KoinJavaComponent.inject<UserPreferenceManager>(UserPreferenceManager::class.java).value
            } catch (e: Exception) {
                null
            }
        }
        
        override var emailValidated: Boolean
            get() = userPreferenceManager?.emailValidated ?: false
            set(value) { userPreferenceManager?.emailValidated = value }
        
        override var phoneValidated: Boolean
            get() = userPreferenceManager?.phoneValidated ?: false
            set(value) { userPreferenceManager?.phoneValidated = value }
        
        /**
         * The getter falls back to "Directo", which is the same string as
         * RegisterActivityTypes.DIRECT.type. The setter stores "" when given null.
         */
        override var registerActivityOriginName: String?
            get() = userPreferenceManager?.registerActivityOriginName ?: "Directo"
            set(value) { userPreferenceManager?.registerActivityOriginName = value ?: "" }
        
        /**
         * Unlike the neighbouring members, this has no fallback. It returns null when the manager
         * is missing or when the stored value itself is null.
         */
        override fun getRegisterActivitySessionOriginName(): String? =
            userPreferenceManager?.registerActivitySessionOriginName
        
        override fun setRegisterActivitySessionOriginName(origin: String) {
            userPreferenceManager?.registerActivitySessionOriginName = origin
        }
        
        /**
         * This pattern repeats through refreshTokenV2. A null read becomes "", so the getter never
         * returns null despite the String? type. A null write is stored as "".
         */
        override var email: String?
            get() = userPreferenceManager?.email ?: ""
            set(value) { userPreferenceManager?.email = value ?: "" }
        
        override var phone: String?
            get() = userPreferenceManager?.phone ?: ""
            set(value) { userPreferenceManager?.phone = value ?: "" }
        
        override var encryptedUserID: String?
            get() = userPreferenceManager?.encryptedUserID ?: ""
            set(value) { userPreferenceManager?.encryptedUserID = value ?: "" }
        
        override var userId: String?
            get() = userPreferenceManager?.userId ?: ""
            set(value) { userPreferenceManager?.userId = value ?: "" }
        
        override var name: String?
            get() = userPreferenceManager?.name ?: ""
            set(value) { userPreferenceManager?.name = value ?: "" }
        
        /**
         * Reads as false when the manager is unresolved, just as emailValidated and phoneValidated
         * do.
         */
        override fun getIsProfessional(): Boolean =
            userPreferenceManager?.getIsProfessional() ?: false
        
        override fun setIsProfessional(isProfessional: Boolean) {
            userPreferenceManager?.setIsProfessional(isProfessional)
        }
        
        override var accessToken: String?
            get() = userPreferenceManager?.accessToken ?: ""
            set(value) { userPreferenceManager?.accessToken = value ?: "" }
        
        override var refreshToken: String?
            get() = userPreferenceManager?.refreshToken ?: ""
            set(value) { userPreferenceManager?.refreshToken = value ?: "" }
        
        override var refreshTokenV2: String?
            get() = userPreferenceManager?.refreshTokenV2 ?: ""
            set(value) { userPreferenceManager?.refreshTokenV2 = value ?: "" }
        
        /**
         * Non-null on both sides, so the setter passes the token through without the null-to-""
         * conversion.
         */
        override var pushToken: String
            get() = userPreferenceManager?.pushToken ?: ""
            set(token) { userPreferenceManager?.pushToken = token }
        
        /**
         * When the manager is unresolved this does nothing. What gets cleared is left entirely to
         * the manager.
         */
        override fun logout() {
            userPreferenceManager?.logout()
        }
    }
    
    @get:JvmName("emailValidatedValue")
    @set:JvmName("emailValidatedValue")
    var emailValidated: Boolean
        get() = _impl.emailValidated
        set(value) { _impl.emailValidated = value }

    /**
     * A Java-facing static alias for the property; it adds no behaviour of its own.
     */
    @JvmStatic
    fun getEmailValidated(): Boolean = emailValidated

    @JvmStatic
    fun setEmailValidated(value: Boolean) {
        emailValidated = value
    }
    
    @get:JvmName("phoneValidatedValue")
    @set:JvmName("phoneValidatedValue")
    var phoneValidated: Boolean
        get() = _impl.phoneValidated
        set(value) { _impl.phoneValidated = value }

    @JvmStatic
    fun getPhoneValidated(): Boolean = phoneValidated

    @JvmStatic
    fun setPhoneValidated(value: Boolean) {
        phoneValidated = value
    }

    /**
     * A third alias for the same stored flag, in the is-prefixed boolean style.
     */
    @JvmStatic
    fun isPhoneValidated(): Boolean = phoneValidated
    
    @get:JvmName("registerActivityOriginNameValue")
    @set:JvmName("registerActivityOriginNameValue")
    var registerActivityOriginName: String?
        get() = _impl.registerActivityOriginName
        set(value) { _impl.registerActivityOriginName = value }

    @JvmStatic
    fun getRegisterActivityOriginName(): String? = registerActivityOriginName

    @JvmStatic
    fun setRegisterActivityOriginName(value: String?) {
        registerActivityOriginName = value
    }
    
    /**
     * The session origin has no property form, so Kotlin and Java callers share these two
     * functions.
     */
    @JvmStatic
    fun getRegisterActivitySessionOriginName(): String? = _impl.getRegisterActivitySessionOriginName()
    
    @JvmStatic
    fun setRegisterActivitySessionOriginName(origin: String) {
        _impl.setRegisterActivitySessionOriginName(origin)
    }
    
    @get:JvmName("emailValue")
    @set:JvmName("emailValue")
    var email: String?
        get() = _impl.email
        set(value) { _impl.email = value }

    @JvmStatic
    fun getEmail(): String? = email

    @JvmStatic
    fun setEmail(value: String?) {
        email = value
    }
    
    @get:JvmName("phoneValue")
    @set:JvmName("phoneValue")
    var phone: String?
        get() = _impl.phone
        set(value) { _impl.phone = value }

    @JvmStatic
    fun getPhone(): String? = phone

    @JvmStatic
    fun setPhone(value: String?) {
        phone = value
    }
    
    @get:JvmName("encryptedUserIDValue")
    @set:JvmName("encryptedUserIDValue")
    var encryptedUserID: String?
        get() = _impl.encryptedUserID
        set(value) { _impl.encryptedUserID = value }

    @JvmStatic
    fun getEncryptedUserID(): String? = encryptedUserID

    @JvmStatic
    fun setEncryptedUserID(value: String?) {
        encryptedUserID = value
    }
    
    @get:JvmName("userIdValue")
    @set:JvmName("userIdValue")
    var userId: String?
        get() = _impl.userId
        set(value) { _impl.userId = value }

    @JvmStatic
    fun getUserId(): String? = userId

    @JvmStatic
    fun setUserId(value: String?) {
        userId = value
    }
    
    @get:JvmName("nameValue")
    @set:JvmName("nameValue")
    var name: String?
        get() = _impl.name
        set(value) { _impl.name = value }

    @JvmStatic
    fun getName(): String? = name

    @JvmStatic
    fun setName(value: String?) {
        name = value
    }
    
    /**
     * Like the session origin, the professional flag is only reachable through functions.
     */
    @JvmStatic
    fun getIsProfessional(): Boolean = _impl.getIsProfessional()
    
    @JvmStatic
    fun setIsProfessional(isProfessional: Boolean) {
        _impl.setIsProfessional(isProfessional)
    }
    
    @get:JvmName("accessTokenValue")
    @set:JvmName("accessTokenValue")
    var accessToken: String?
        get() = _impl.accessToken
        set(value) { _impl.accessToken = value }

    @JvmStatic
    fun getAccessToken(): String? = accessToken

    @JvmStatic
    fun setAccessToken(value: String?) {
        accessToken = value
    }
    
    @get:JvmName("refreshTokenValue")
    @set:JvmName("refreshTokenValue")
    var refreshToken: String?
        get() = _impl.refreshToken
        set(value) { _impl.refreshToken = value }

    @JvmStatic
    fun getRefreshToken(): String? = refreshToken

    @JvmStatic
    fun setRefreshToken(value: String?) {
        refreshToken = value
    }
    
    @get:JvmName("refreshTokenV2Value")
    @set:JvmName("refreshTokenV2Value")
    var refreshTokenV2: String?
        get() = _impl.refreshTokenV2
        set(value) { _impl.refreshTokenV2 = value }

    @JvmStatic
    fun getRefreshTokenV2(): String? = refreshTokenV2

    @JvmStatic
    fun setRefreshTokenV2(value: String?) {
        refreshTokenV2 = value
    }
    
    @get:JvmName("pushTokenValue")
    @set:JvmName("pushTokenValue")
    var pushToken: String
        get() = _impl.pushToken
        set(token) { _impl.pushToken = token }

    @JvmStatic
    fun getPushToken(): String = pushToken

    /**
     * The value must be non-null, matching Implementation.pushToken.
     */
    @JvmStatic
    fun setPushToken(value: String) {
        pushToken = value
    }
    
    /**
     * This goes to whichever delegate is current and leaves _impl unchanged, so a substitute set
     * for tests remains active after logout.
     */
    @JvmStatic
    fun logout() {
        _impl.logout()
    }
    
    /**
     * Each constant carries its string form in type. DIRECT's value is the default the production
     * delegate reports for registerActivityOriginName.
     */
    enum class RegisterActivityTypes(val type: String) {
        DIRECT("Directo"),
        INDIRECT("Indirecto"),
    }
}
