/*
 * One page of favorite classified previews, together with a total count.
 */
package com.veldadex.pisos.domain.favorites.queries

import com.veldadex.pisos.domain.classified.ClassifiedPreview

data class GetFavoritesResponse(
    val favorites: List<ClassifiedPreview>,
    val total: Int
)
