package com.veldadex.pisos.data

import com.veldadex.pisos.utils.Utils
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds two Retrofit clients, each built on first use and then reused; both parse bodies with
 * Gson.
 */
object PisosRetrofitBuilder {

    /** System property that points every client at another API host (the tests' and the start command's stand-in). */
    const val API_URL_PROPERTY = "pisos.api.url"

    /** The API host: [API_URL_PROPERTY] when it is set, else the host the caller names. */
    @JvmStatic
    fun baseUrl(host: String): String = System.getProperty(API_URL_PROPERTY) ?: host

    /** The [API_URL_PROPERTY] value the cached clients were built with. */
    private var builtForHost: String? = null

    /** A changed [API_URL_PROPERTY] (another stand-in) drops the cached clients. */
    private fun dropClientsIfHostChanged() {
        val host = System.getProperty(API_URL_PROPERTY)
        if (host != builtForHost) {
            retrofit = null
            retrofit_api_apps = null
            builtForHost = host
        }
    }

    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getRetrofit(): Retrofit {
        dropClientsIfHostChanged()
        // The beta flag is read only when the client is first built, so it keeps that base URL
        // afterwards.
        if (retrofit == null)
            retrofit = initRetrofit()

        return retrofit!!
    }

    private var retrofit_api_apps: Retrofit? = null

    @JvmStatic
    fun getRetrofitApiApps(): Retrofit {
        dropClientsIfHostChanged()
        if (retrofit_api_apps == null)
            retrofit_api_apps = initRetrofitApiApps()

        return retrofit_api_apps!!
    }

    /** [getRetrofitApiApps] as a property, for Kotlin callers. */
    @get:JvmName("retrofitApiAppsValue")
    val retrofitApiApps: Retrofit
        get() = getRetrofitApiApps()

    private fun initRetrofit(): Retrofit {
        return if (Utils.isBetaBuild()) {
            Retrofit.Builder()
                .baseUrl(baseUrl("https://api.homes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } else {
            Retrofit.Builder()
                .baseUrl(baseUrl("https://api.homes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    private fun initRetrofitApiApps(): Retrofit {
        // Beta builds send app calls to the staging host; other builds share the host used by
        // getRetrofit.
        return if (Utils.isBetaBuild()) {
            Retrofit.Builder().baseUrl(baseUrl("https://apiapps-staging.homes.example"))
                .addConverterFactory(GsonConverterFactory.create()).build()
        } else {
            Retrofit.Builder()
                .baseUrl(baseUrl("https://api.homes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

}
