/*
 * A saved favourite, serializable through java.io, linking encrypted property and promotion ids to
 * the list ids holding it.
 */
package com.veldadex.pisos.domain.favorites.models

/**
 * copy() keeps the same listIds object, so changing one instance's list changes the copy's too.
 */
data class Favorite(
    val id: String,
    val encryptedPropertyId: String,
    val encryptedPromotionId: String,
    var listIds: MutableList<String>,
    var note: String = ""
) : java.io.Serializable {
    /**
     * A favourite just saved, in the lists of favoritesListIdInSet.
     */
    constructor(
        id: String,
        encryptedPropertyId: String,
        encryptedPromotionId: String,
        favoritesListIdInSet: MutableList<String>
    ) : this(id, encryptedPropertyId, encryptedPromotionId, favoritesListIdInSet, "")
}
