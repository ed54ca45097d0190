/*
 * Pairs each multimedia kind (photo, video, link) with its integer type code.
 */
package com.veldadex.pisos.domain.properties

enum class MultimediaType(val type: Int) {
    PHOTO(1), VIDEO(3), LINK(5);
}
