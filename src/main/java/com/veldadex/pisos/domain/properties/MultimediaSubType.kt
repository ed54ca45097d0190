/*
 * Maps the floor-plan and virtual-tour multimedia subtypes to their integer codes.
 */
package com.veldadex.pisos.domain.properties

enum class MultimediaSubType(val subType: Int) {
    FLOOR_PLAN(2), VIRTUAL_TOUR(9);
}
