/*
 * Two media kinds, each carrying a fixed integer code in value.
 */
package com.veldadex.pisos.ui.publishYourProperty

enum class MultimediaType(val value: Int) {
    PHOTO(1),
    VIDEO(2)
}
