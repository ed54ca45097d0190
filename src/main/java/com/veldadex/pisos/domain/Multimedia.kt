/*
 * Models one media item of a listing that can be serialized both ways, with small checks that
 * classify it by exact string matches on its nullable type and provider fields.
 */
package com.veldadex.pisos.domain

import com.veldadex.pisos.domain.properties.PropertyMultimediaUrls
import kotlinx.serialization.Serializable

/**
 * Contiene toda la información de cada elemento multimedia, ya sea vídeo, imagen...
 */
@Serializable
data class Multimedia(
    val type: String?,
    val provider: String?,
    val url: String?,
    val id: String?,
    val thumbnail: String?,
    val subType: String?,
    val position: Int,
    val state: String?,
    val urls: PropertyMultimediaUrls?,
    val video: VideoInfo?
) : java.io.Serializable {
	
	fun isVideo(): Boolean {
		// Matching is exact and case-sensitive, so a null or differently cased type makes all four
		// type checks return false.
		return type == "video"
	}
	
	fun isFloorPlan(): Boolean {
		return type == "floorplans"
	}
	
	fun isPhoto(): Boolean {
		return type == "photo"
	}
	
	fun isVirtualTour(): Boolean {
		return type == "virtualTour"
	}
	
	fun isVideoExternal(): Boolean {
		// Ignores type: it returns true for a null provider or any provider other than
		// "Brightcove", even on photos or floor plans.
		return provider != "Brightcove"
	}
	
}
