package com.veldadex.pisos.domain.config

/**
 * Remote feature flags and values. Getters return the last activated values (library defaults
 * before the first fetch).
 */
interface RemoteConfig {
    fun fetchConfig()
    fun <T> get(key: String, clazz: Class<T>): T
    fun getBoolean(key: String): Boolean
    fun getDouble(key: String): Double
    fun getLong(key: String): Long
    fun getString(key: String): String
}
