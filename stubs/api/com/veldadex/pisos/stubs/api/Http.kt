// API stand-in (stubs/api), standing for the app's server that can't be had: the HTTP plumbing: requests, errors, multipart bodies and the router.
package com.veldadex.pisos.stubs.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** An error answered as a server would: the status and a small JSON body with the message (or [body]). */
class ApiError(val status: Int, message: String, val body: Any? = null) : RuntimeException(message)

fun badRequest(message: String): Nothing = throw ApiError(400, message)
fun unauthorized(message: String = "Authorization has been denied for this request."): Nothing = throw ApiError(401, message)
fun notFound(message: String): Nothing = throw ApiError(404, message)

/** A body that is not JSON (a placeholder image, plain text). */
class Raw(val bytes: ByteArray, val contentType: String)

/** No body at all, status 200. */
object Empty

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** One request as the handlers read it. */
class Call(private val exchange: HttpExchange, val pathParams: Map<String, String>, val store: Store) {
    val method: String = exchange.requestMethod.uppercase()
    val path: String = exchange.requestURI.rawPath

    val query: Map<String, List<String>> = parsePairs(exchange.requestURI.rawQuery)

    /** Query value by name, ignoring case (the app spells `userId`/`userid`, `cu`/`culture` both ways). */
    fun query(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    fun queryOr(name: String, default: String) = query(name)?.takeIf { it.isNotEmpty() } ?: default

    fun requireQuery(name: String): String = query(name)?.takeIf { it.isNotBlank() } ?: badRequest("The $name field is required.")

    fun intQuery(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default

    fun path(name: String): String = pathParams[name] ?: badRequest("Missing $name")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    val contentType: String get() = header("Content-Type") ?: ""

    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    val bodyText: String by lazy { String(bodyBytes, StandardCharsets.UTF_8) }

    /** The JSON body; 400 when it is missing or not an object. */
    fun json(): JsonObject {
        val text = bodyText.trim()
        if (text.isEmpty()) badRequest("The request body is required.")
        val el = try { JsonParser.parseString(text) } catch (e: Exception) { badRequest("The request body is not valid JSON.") }
        if (!el.isJsonObject) badRequest("The request body must be an object.")
        return el.asJsonObject
    }

    /** The JSON body whatever its kind (some calls post a bare array or string). */
    fun jsonElement(): JsonElement? = bodyText.trim().takeIf { it.isNotEmpty() }?.let {
        try { JsonParser.parseString(it) } catch (e: Exception) { badRequest("The request body is not valid JSON.") }
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy { parsePairs(bodyText).mapValues { it.value.first() } }

    fun requireForm(name: String): String = form[name]?.takeIf { it.isNotBlank() } ?: badRequest("The $name field is required.")

    /** Parts of a multipart/form-data body. */
    val parts: List<Part> by lazy { Multipart.parse(contentType, bodyBytes) }

    /** The bearer token of the Authorization header, or null when none is sent (or it is empty). */
    val bearer: String?
        get() {
            val h = header("Authorization")?.trim() ?: return null
            val t = if (h.startsWith("bearer", true)) h.substring(6).trim() else h
            return t.takeIf { it.isNotEmpty() && it != "null" }
        }

    /** The user the bearer token belongs to; 401 when there is none or it is not (or no longer) valid. */
    fun requireUser(): User = store.userForToken(bearer) ?: unauthorized()

    /** The user when a valid token is sent, null when none is sent; 401 for a token that is not valid. */
    fun optionalUser(): User? {
        val t = bearer ?: return null
        return store.userForToken(t) ?: unauthorized()
    }

    /** The culture the app asks texts in (`cu`, `culture`), default Spanish. */
    val culture: String get() = query("cu") ?: query("culture") ?: "es"

    companion object {
        fun parsePairs(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, MutableList<String>>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = decode(if (i < 0) pair else pair.substring(0, i))
                val v = if (i < 0) "" else decode(pair.substring(i + 1))
                out.getOrPut(k) { mutableListOf() }.add(v)
            }
            return out
        }

        fun decode(s: String): String = URLDecoder.decode(s, StandardCharsets.UTF_8)

        /** Decodes one path segment: `+` stays a plus there. */
        fun decodeSegment(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8)
    }
}

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

object Multipart {
    fun parse(contentType: String, body: ByteArray): List<Part> {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
            ?: badRequest("The request is not multipart.")
        val delim = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            var start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start += 2 // CRLF
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd < 0) break
            val headers = String(body, start, headerEnd - start, StandardCharsets.UTF_8)
            val next = indexOf(body, delim, headerEnd + 4)
            if (next < 0) break
            val content = body.copyOfRange(headerEnd + 4, next - 2)
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            parts.add(Part(name, fileName, type, content))
            pos = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

typealias Handler = (Call) -> Any?

/**
 * Routes by verb and path pattern (`/v1/favorites/lists/{id}`); literal segments match ignoring
 * case and a trailing slash is optional, as the app's paths mix both.
 */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, handler: Handler) {
        routes.add(Route(method.uppercase(), split(pattern), handler))
    }

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = add("DELETE", pattern, handler)
    fun patch(pattern: String, handler: Handler) = add("PATCH", pattern, handler)

    /** The handler and path parameters for a request, or null; a known path with another verb gives 405. */
    fun find(method: String, rawPath: String): Pair<Handler, Map<String, String>>? {
        val segs = split(rawPath)
        val matching = routes.mapNotNull { r -> match(r.segments, segs)?.let { r to it } }
        if (matching.isEmpty()) return null
        // The route with the most literal segments wins over ones with path parameters.
        val best = matching.filter { it.first.method == method }.maxByOrNull { m -> m.first.segments.count { !it.startsWith("{") } }
            ?: throw ApiError(405, "The requested resource does not support http method '$method'.")
        return best.first.handler to best.second
    }

    private fun match(pattern: List<String>, segs: List<String>): Map<String, String>? {
        if (pattern.size != segs.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = Call.decodeSegment(segs[i])
            else if (!p.equals(segs[i], true)) return null
        }
        return params
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
}
