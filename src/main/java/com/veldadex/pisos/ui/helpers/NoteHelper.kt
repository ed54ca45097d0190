package com.veldadex.pisos.ui.helpers

object NoteHelper {

    /**
     * Saves the user's note on a favourite property or promotion; an empty note deletes it.
     */
    @JvmStatic
    fun save(note: String, id: String, isPromotion: Boolean) {
        PreferenceHelper.setNoteForProperty(id, note)
    }
}
