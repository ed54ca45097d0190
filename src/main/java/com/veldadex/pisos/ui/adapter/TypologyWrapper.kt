/*
 * Turns a list of domain Typology values into the UI model's Typology list, calling
 * toOldTypologies once per element and keeping their order.
 */
package com.veldadex.pisos.ui.adapter

import com.veldadex.pisos.data.property.toOldTypologies

class TypologyWrapper(private val data: List<com.veldadex.pisos.domain.properties.Typology>) {

    fun getTypologies(): List<com.veldadex.pisos.ui.model.Typology> {
        val ret = mutableListOf<com.veldadex.pisos.ui.model.Typology>()
        data.forEach {
            ret.add(it.toOldTypologies())
        }
        return ret
    }
}
