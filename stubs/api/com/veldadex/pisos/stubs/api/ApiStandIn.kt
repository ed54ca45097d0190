/*
 * Stand-in for the app's API server, which can't be had: the app calls https://api.homes.example
 * (data/PisosRetrofitBuilder.kt); this small HTTP server answers the same paths on localhost, with
 * the JSON shapes the app's response classes read, doing the work on in-memory state seeded from
 * seed.json (made-up Spanish listings, places, advertisers and two users). Tests and the start
 * command start it in-process and point the app at it through the system property `pisos.api.url`.
 * Routes live one file per domain in the `routes` package (each an `object ... : Routes`), found at
 * start, so each area adds its own file.
 */
package com.veldadex.pisos.stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.JarURLConnection

/** One domain's routes (a file under `routes/`, an `object` implementing this). */
interface Routes {
    fun register(router: Router, store: Store)
}

class ApiStandIn @JvmOverloads constructor(val store: Store = Store(Store.loadSeed())) {
    private var server: HttpServer? = null
    val router = Router()
    val render = Render(store)

    /** Calls seen, "GET /path?query", newest last: tests may read what the app asked. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        for (routes in discoverRoutes()) routes.register(router, store)
        Static.register(router, store)
    }

    /** Starts on a free localhost port and returns this; [url] then gives the address. */
    fun start(): ApiStandIn {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        store.baseUrl = url()
        return this
    }

    /** Starts and sets `pisos.api.url` to this server. */
    fun startForApp(): ApiStandIn {
        start()
        System.setProperty(API_URL_PROPERTY, url())
        return this
    }

    fun url(): String = "http://127.0.0.1:${server?.address?.port ?: error("not started")}"

    fun stop() {
        server?.stop(0)
        server = null
        if (System.getProperty(API_URL_PROPERTY) == store.baseUrl) System.clearProperty(API_URL_PROPERTY)
    }

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        val raw = ex.requestURI.rawPath
        requests.add("$method $raw${ex.requestURI.rawQuery?.let { "?$it" } ?: ""}")
        try {
            val found = router.find(method, raw) ?: throw ApiError(404, "No HTTP resource was found that matches the request URI '$raw'.")
            val result = found.first(Call(ex, found.second, store))
            send(ex, 200, result)
        } catch (e: ApiError) {
            send(ex, e.status, e.body ?: obj("message" to e.message, "status" to e.status))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, obj("message" to "An error has occurred.", "exceptionMessage" to e.toString()))
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, result: Any?) {
        when (result) {
            is Raw -> {
                ex.responseHeaders.add("Content-Type", result.contentType)
                ex.sendResponseHeaders(status, result.bytes.size.toLong())
                ex.responseBody.write(result.bytes)
            }
            Unit, Empty -> ex.sendResponseHeaders(status, -1)
            else -> {
                val bytes = gson.toJson(result).toByteArray(Charsets.UTF_8)
                ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
        }
    }

    private fun discoverRoutes(): List<Routes> {
        val pkg = "com/veldadex/pisos/stubs/api/routes"
        val loader = ApiStandIn::class.java.classLoader
        val names = sortedSetOf<String>()
        for (url in loader.getResources(pkg)) {
            when (url.protocol) {
                "file" -> File(url.toURI()).listFiles()?.forEach { names.add(it.name) }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.use { jar ->
                    jar.entries().asSequence().map { it.name }.filter { it.startsWith("$pkg/") && it.count { c -> c == '/' } == pkg.count { c -> c == '/' } + 1 }
                        .forEach { names.add(it.substringAfterLast('/')) }
                }
            }
        }
        return names.filter { it.endsWith("Routes.class") && !it.contains('$') }.mapNotNull { file ->
            val cls = Class.forName("com.veldadex.pisos.stubs.api.routes." + file.removeSuffix(".class"), true, loader)
            if (!Routes::class.java.isAssignableFrom(cls)) null
            else (cls.getField("INSTANCE").get(null)) as Routes
        }
    }

    companion object {
        const val API_URL_PROPERTY = "pisos.api.url"

        /** Runs the stand-in until killed: `java ... ApiStandIn [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val api = ApiStandIn()
            val port = args.firstOrNull()?.toIntOrNull()
            if (port != null) {
                val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
                s.createContext("/") { ex -> api.handle(ex) }
                s.start()
                api.server = s
                api.store.baseUrl = api.url()
            } else api.start()
            println("API stand-in at ${api.url()}")
        }
    }
}
