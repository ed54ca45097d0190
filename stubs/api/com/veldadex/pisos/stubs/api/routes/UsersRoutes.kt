// API stand-in (stubs/api), standing for the app's server that can't be had: routes of one domain (see the object below).
package com.veldadex.pisos.stubs.api.routes

import com.veldadex.pisos.stubs.api.ApiError
import com.veldadex.pisos.stubs.api.Call
import com.veldadex.pisos.stubs.api.Empty
import com.veldadex.pisos.stubs.api.Listing
import com.veldadex.pisos.stubs.api.Mail
import com.veldadex.pisos.stubs.api.Render
import com.veldadex.pisos.stubs.api.Sms
import com.veldadex.pisos.stubs.api.sms
import com.veldadex.pisos.stubs.api.Router
import com.veldadex.pisos.stubs.api.Routes
import com.veldadex.pisos.stubs.api.Store
import com.veldadex.pisos.stubs.api.User
import com.veldadex.pisos.stubs.api.badRequest
import com.veldadex.pisos.stubs.api.bool
import com.veldadex.pisos.stubs.api.contacts
import com.veldadex.pisos.stubs.api.favourites
import com.veldadex.pisos.stubs.api.notFound
import com.veldadex.pisos.stubs.api.obj
import com.veldadex.pisos.stubs.api.outbox
import com.veldadex.pisos.stubs.api.pushTokens
import com.veldadex.pisos.stubs.api.requireStr
import com.veldadex.pisos.stubs.api.str
import com.veldadex.pisos.stubs.api.unauthorized
import com.veldadex.pisos.stubs.api.views
import java.util.Base64

/**
 * Accounts: token (password login, Google login, refresh), user info, register, e-mail validation,
 * remember password, the user's own ads (list, status, renovate, delete) and the user's init data.
 */
object UsersRoutes : Routes {

    /** The password the app sends: Base64 of the trimmed text (Android's Base64.DEFAULT adds a line end). */
    fun decodePassword(b64: String): String? = try {
        String(Base64.getMimeDecoder().decode(b64.trim()), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) { null }

    fun loginError(text: String): Nothing =
        throw ApiError(400, text, obj("error" to text, "error_description" to text))

    fun tokenBody(store: Store, user: User): LinkedHashMap<String, Any?> {
        val (access, refresh) = store.issueTokens(user)
        val ttl = store.accessTokenTtlMillis / 1000
        val now = java.time.Instant.now()
        return obj(
            "access_token" to access.value, "token_type" to "bearer", "expires_in" to "$ttl",
            "refresh_token" to refresh.value, "UserId" to user.encId, "userId" to user.encId,
            "issued" to now.toString(), "expires" to now.plusSeconds(ttl).toString(), "error" to null
        )
    }

    /** Payload of a JWT (a Google id token) as JSON, or null when it is not one. */
    private fun jwtPayload(token: String): com.google.gson.JsonObject? = try {
        val part = token.split('.').getOrNull(1) ?: throw IllegalArgumentException()
        com.google.gson.JsonParser.parseString(String(Base64.getUrlDecoder().decode(part.padEnd((part.length + 3) / 4 * 4, '=')))).asJsonObject
    } catch (e: Exception) { null }

    fun userInfo(u: User) = obj(
        "encrypted_user_id" to u.encId, "user_id" to u.id.toInt(), "name" to u.name, "profile_image_url" to null,
        "email" to u.email, "user_type" to if (u.advertiserId != null) 1 else 0, "phone" to u.phone,
        "phoneValidated" to u.phoneValidated, "emailValidated" to u.emailValidated
    )

    private val shownDate = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /** domain.user.UserProperty for one of the user's ads. */
    fun userProperty(store: Store, render: Render, l: Listing): LinkedHashMap<String, Any?> {
        val registered = java.time.LocalDate.parse(l.date)
        val expires = registered.plusDays(90)
        val left = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), expires).toInt().coerceAtLeast(0)
        val contacts = store.contacts.filter { it.listingId == l.id }
        return obj(
            "id" to l.encId, "nonEncryptedId" to l.id, "photo" to render.photo(l),
            "operationType" to if (l.isRent) 3 else 4, "prices" to listOf(l.price.toLong()),
            "isSale" to !l.isRent, "isRent" to l.isRent, "isOptionBuy" to false, "isTemporalRent" to false,
            "title" to render.title(l), "asFavorite" to store.favourites.countFor(l.id), "contacted" to contacts.size,
            "calls" to contacts.count { it.kind == "call" || it.kind == "whatsapp" }, "visits" to (store.views[l.id] ?: 0),
            "mails" to contacts.count { it.kind != "call" && it.kind != "whatsapp" },
            // Dates as the app shows them (it writes a renewed expiry as dd/MM/yyyy itself).
            "registerDate" to registered.format(shownDate), "expirationDate" to expires.format(shownDate),
            "daysLeftToExpire" to left, "daysLeftToValidate" to 0, "status" to if (l.status == 1) 2 else 3, "relatedId" to l.developmentId,
            "rooms" to l.rooms, "bathrooms" to l.baths, "surface" to l.surface, "floorId" to (l.floor.toIntOrNull() ?: 0),
            "floorName" to l.floor, "products" to AppChannelRoutes.pendingProducts(store, l.id), "hidePrice" to false, "hideAddress" to false
        )
    }

    fun ownAd(store: Store, user: User, encId: String): Listing {
        val l = store.requireListing(encId)
        if (l.ownerUserId != user.id) notFound("Property not found")
        return l
    }

    fun requireUserById(store: Store, id: String?): User = store.user(id) ?: notFound("User not found")

    override fun register(router: Router, store: Store) {
        val render = Render(store)

        router.post("/apps/v1/token") { c ->
            when (c.form["grant_type"]) {
                "password" -> {
                    val google = c.header("Provider").equals("Google", true)
                    if (google) {
                        val idToken = c.form["client_id"]?.takeIf { it.isNotBlank() } ?: badRequest("The client_id field is required.")
                        val claims = jwtPayload(idToken)
                        val email = claims?.str("email") ?: c.form["username"]?.takeIf { it.isNotBlank() }
                            ?: loginError("No se ha podido iniciar sesión con Google.")
                        val user = store.userByEmail(email) ?: User(store.newId(), email, "", claims?.str("name") ?: email.substringBefore('@'),
                            "", false, true, null).also { store.users[it.id] = it }
                        tokenBody(store, user)
                    } else {
                        val username = c.requireForm("username")
                        val password = decodePassword(c.requireForm("password")) ?: badRequest("The password is not valid Base64.")
                        val user = store.userByEmail(username)
                        if (user == null || user.password != password.trim()) loginError("El e-mail o la contraseña no son correctos.")
                        tokenBody(store, user)
                    }
                }
                "refresh_token" -> {
                    val rt = store.refreshTokens[c.requireForm("refresh_token")]
                    val user = rt?.let { store.user(it.userId) }
                    if (user == null) throw ApiError(400, "invalid_grant", obj("error" to "invalid_grant", "error_description" to "The refresh token is not valid."))
                    val access = store.issueAccessToken(user.id)
                    obj("UserId" to user.encId, "userId" to user.encId, "access_token" to access.value, "refresh_token" to rt.value,
                        "token_type" to "bearer", "expires_in" to "${store.accessTokenTtlMillis / 1000}")
                }
                null, "" -> badRequest("The grant_type field is required.")
                else -> throw ApiError(400, "unsupported_grant_type", obj("error" to "unsupported_grant_type"))
            }
        }

        router.get("/apps/v1/users/{encrypted_user_id}/authinfo") { c ->
            val user = c.requireUser()
            if (user.encId != c.path("encrypted_user_id") && user.id != c.path("encrypted_user_id")) unauthorized()
            userInfo(user)
        }

        router.post("/apps/v1/register") { c ->
            val b = c.json()
            val email = b.requireStr("email").trim()
            val password = decodePassword(b.str("encryptedPassword") ?: b.str("password") ?: badRequest("The encryptedPassword field is required."))
                ?: badRequest("The encryptedPassword is not valid Base64.")
            if (!email.contains('@')) badRequest("The email field is not a valid e-mail address.")
            if (store.userByEmail(email) != null) throw ApiError(409, "Ya existe un usuario con ese e-mail.")
            val u = User(store.newId(), email, password.trim(), b.str("name") ?: "", b.str("phone") ?: "", false, false, null)
            u.commercialOffers = b.bool("commercialOffers"); u.communications = b.bool("comunications")
            store.users[u.id] = u
            store.outbox.add(Mail(email, "Valida tu e-mail", "Hola ${u.name}, valida tu cuenta: ${store.baseUrl}/apps/v1/user/validate/${u.encId}"))
            Empty
        }

        router.get("/apps/v1/user/sendemailvalidation/{email}/") { c ->
            val u = store.userByEmail(c.path("email")) ?: notFound("User not found")
            store.outbox.add(Mail(u.email, "Valida tu e-mail", "Hola ${u.name}, valida tu cuenta: ${store.baseUrl}/apps/v1/user/validate/${u.encId}"))
            Empty
        }

        // The link of the validation mail.
        router.get("/apps/v1/user/validate/{encrypted_user_id}") { c ->
            requireUserById(store, c.path("encrypted_user_id")).emailValidated = true
            Empty
        }

        router.get("/apps/v1/user/rememberpassword/{email}/") { c ->
            val u = store.userByEmail(c.path("email")) ?: notFound("User not found")
            store.outbox.add(Mail(u.email, "Recupera tu contraseña", "Hola ${u.name}, crea una nueva contraseña en ${store.baseUrl}/apps/v1/user/password/${u.encId}"))
            Empty
        }

        // The legacy refresh (TokenAuthenticator): a refresh token for a new access token.
        router.post("/v1/token/refresh") { c ->
            val rt = store.refreshTokens[c.json().requireStr("refreshToken")]
            val user = rt?.let { store.user(it.userId) } ?: unauthorized("The refresh token is not valid.")
            val access = store.issueAccessToken(user.id)
            obj("token" to access.value, "ttl" to "${store.accessTokenTtlMillis / 1000}")
        }

        router.put("/apps/v1/users/{encrypted_user_id}") { c ->
            val user = c.requireUser()
            if (user.encId != c.path("encrypted_user_id")) unauthorized()
            val b = c.json()
            b.str("email")?.trim()?.takeIf { it.isNotEmpty() && !it.equals(user.email, true) }?.let { e ->
                if (!e.contains('@')) badRequest("The email field is not a valid e-mail address.")
                if (store.userByEmail(e) != null) throw ApiError(409, "Ya existe un usuario con ese e-mail.")
                user.email = e; user.emailValidated = false
            }
            b.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { user.name = it }
            (b.str("encryptedPassword")?.takeIf { it.isNotBlank() }?.let { decodePassword(it) } ?: b.str("password")?.takeIf { it.isNotBlank() })
                ?.let { user.password = it.trim() }
            Empty
        }

        router.delete("/apps/v1/users/{encrypted_user_id}") { c ->
            val user = c.requireUser()
            if (user.encId != c.path("encrypted_user_id")) unauthorized()
            user.active = false
            store.revokeUser(user.id)
            store.listings.values.filter { it.ownerUserId == user.id }.forEach { it.status = 0 }
            Empty
        }

        router.post("/apps/v1/users/{encrypted_user_id}/unsubscribe-reason") { c ->
            val id = c.path("encrypted_user_id")
            val user = store.users[Store.decrypt("u", id) ?: id] ?: notFound("User not found")
            val b = c.json()
            user.unsubscribeReason = (b.requireStr("reasonId") + " " + (b.str("comment") ?: "")).trim()
            Empty
        }

        router.post("/apps/v1/user/recommendapp") { c ->
            val b = c.json()
            val to = b.requireStr("emailTo")
            if (!to.contains('@')) badRequest("The emailTo field is not a valid e-mail address.")
            store.outbox.add(Mail(to, b.str("subject") ?: "Te recomiendo esta app", "Busca casa con la app: https://play.google.com/store/apps/details?id=com.veldadex.pisos"))
            Empty
        }

        router.get("/v1/users/phone/validate") { c ->
            val user = c.requireUser()
            val phone = c.requireQuery("phone").filter { it.isDigit() }
            obj("exists" to store.users.values.any { it.id != user.id && it.active && it.phone.filter { d -> d.isDigit() } == phone }, "isFraudState" to false)
        }

        router.post("/v1/users/phone/send-verification-sms") { c ->
            val user = c.requireUser()
            val b = c.json()
            val phone = b.str("userPhone") ?: b.str("phone") ?: badRequest("The userPhone field is required.")
            // Six digits, one a box of the app's code form.
            val code = "%06d".format((phone + user.id).hashCode().let { Math.floorMod(it, 1000000) })
            store.sms.add(Sms(phone, code, "Tu código de verificación es $code"))
            true
        }

        router.post("/v1/users/phone/verify-code") { c ->
            val user = c.requireUser()
            val b = c.json()
            val phone = b.str("userPhone") ?: b.str("phone") ?: badRequest("The userPhone field is required.")
            val code = b.requireStr("code")
            val ok = store.sms.lastOrNull { it.phone == phone }?.code == code
            if (ok) { user.phone = phone; user.phoneValidated = true }
            ok
        }

        router.post("/v1/user/access") { c ->
            c.optionalUser()
            val b = c.json()
            b.str("deviceId")?.takeIf { it.isNotBlank() }?.let { d -> b.str("tokenPush")?.takeIf { it.isNotBlank() }?.let { store.pushTokens[d] = it } }
            store.domain("accesses") { mutableListOf<String>() }.add("${b.str("encryptedUserId") ?: ""}|${b.str("deviceId") ?: ""}|${b.str("versionCode") ?: ""}")
            obj("saveUserAccessResponseViewModel" to obj("details" to "OK"))
        }

        router.get("/v1/user/subscriptions") { c ->
            val user = requireUserById(store, c.requireQuery("encryptedUserId"))
            obj("subscriptions" to listOf("FAVORITES", "PRICEDROP").map { obj("id" to it, "active" to (user.subscriptions[it] ?: true)) })
        }

        router.post("/v1/user/subscriptions") { c ->
            val user = requireUserById(store, c.requireQuery("encryptedUserId"))
            val list = c.json().getAsJsonArray("subscriptions") ?: badRequest("The subscriptions field is required.")
            list.forEach { e -> val o = e.asJsonObject; user.subscriptions[o.requireStr("id")] = o.bool("active") }
            Empty
        }

        router.post("/apps/v1/property/setStatus/{encryptedPropertyId}/{userId}/{status}/") { c ->
            val user = requireUserById(store, c.path("userId"))
            val l = ownAd(store, user, c.path("encryptedPropertyId"))
            // The app sends 0 to activate and -2 to deactivate.
            l.status = when (c.path("status")) { "0", "1", "2" -> 1; "-2", "3" -> 0; else -> badRequest("The status is not valid.") }
            Empty
        }

        router.post("/apps/v1/property/renovate/{encryptedPropertyId}/") { c ->
            val l = store.requireListing(c.path("encryptedPropertyId"))
            if (l.ownerUserId == null) notFound("Property not found")
            l.date = Store.today()
            // The ad's new expiry, dated as userProperty dates it
            java.time.LocalDate.parse(l.date).plusDays(90).toString()
        }

        router.get("/v2/user/properties") { c ->
            val user = requireUserById(store, c.requireQuery("encryptedUserId"))
            obj(
                "properties" to store.listings.values.filter { it.ownerUserId == user.id && !it.deleted }.map { userProperty(store, render, it) },
                "contractableProducts" to AppChannelRoutes.products(store)
            )
        }

        router.delete("/v1/user/property/delete") { c ->
            val user = requireUserById(store, c.requireQuery("encryptedUserId"))
            ownAd(store, user, c.requireQuery("encryptedPropertyId")).deleted = true
            Empty
        }

        router.get("/v1/user/initdata") { c ->
            val user = store.user(c.query("userid")) ?: c.query("userEmail")?.let { store.userByEmail(it) }
            val deviceId = c.query("deviceId")
            val leads = store.contacts.filter { (user != null && it.userId == user.id) || (deviceId != null && it.deviceId == deviceId) ||
                (user == null && it.email != null && it.email.equals(c.query("userEmail"), true)) }.filter { it.listingId != null }
            val last = leads.lastOrNull()?.let { store.listing(it.listingId) }
            obj(
                "userLeads" to leads.mapNotNull { lead -> store.listing(lead.listingId)?.let { l ->
                    obj("adId" to l.id, "encryptedAdId" to l.encId, "advertiserId" to l.advertiserId,
                        "created" to lead.created.removeSuffix("Z").let { if (it.contains('.')) it else "$it.00" }, "origin" to (lead.origin ?: ""), "comments" to (lead.message ?: ""))
                } },
                "alertsPreview" to AlertsRoutes.previews(store, render, user?.id, deviceId),
                "leadSimilars" to obj("leadAdId" to (last?.id ?: ""), "similars" to (last?.let { PropertiesRoutes.similar(store, it).map { s -> render.adPreview(s) } } ?: emptyList())),
                "favorites" to store.favourites.favsOf(user?.id, deviceId).map { FavouritesRoutes.favorite(store, it) }
            )
        }
    }
}
