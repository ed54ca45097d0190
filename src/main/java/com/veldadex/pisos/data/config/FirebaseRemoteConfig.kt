/*
 * Wraps the shared Firebase Remote Config instance as a RemoteConfig and sets a four-hour minimum
 * fetch interval when constructed. The getters read the currently active values, and get parses a
 * string value as JSON into the requested class.
 */
package com.veldadex.pisos.data.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.veldadex.pisos.domain.config.RemoteConfig
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfig(val gson: Gson) : RemoteConfig {
    private val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()

    init {
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(4))
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun fetchConfig() {
        // The fetch-and-activate task is not awaited, so getters can still return the older active
        // values right after this call.
        remoteConfig.fetchAndActivate()
    }

    override fun <T> get(key: String, clazz: Class<T>): T = gson.fromJson(remoteConfig.getString(key), clazz)

    override fun getBoolean(key: String) = remoteConfig.getBoolean(key)

    override fun getDouble(key: String) = remoteConfig.getDouble(key)

    override fun getLong(key: String) = remoteConfig.getLong(key)

    override fun getString(key: String): String = remoteConfig.getString(key)
}
