/*
 * Dropdown option whose toString returns text, so string-based display shows the label.
 */
package com.veldadex.pisos.ui.mortgage

class DropdownType(val type: String, val text: String, val renovation: Boolean = false) {
    override fun toString(): String {
        return text
    }
}
