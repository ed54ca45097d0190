/*
 * Holds one property development listing for kotlinx and Java serialization. Its only derived
 * values are the photo URL list and five promotion flags read from products.
 */
package com.veldadex.pisos.domain

import com.veldadex.pisos.domain.properties.ContactInfo
import com.veldadex.pisos.domain.properties.OpenHouse
import com.veldadex.pisos.domain.properties.Owner
import com.veldadex.pisos.domain.properties.PropertyProducts
import com.veldadex.pisos.domain.properties.Typology
import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val id: String?,
    val nonEncryptedId: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val surfaceFrom: Int,
    val roomsFrom: Int,
    val typologies: List<Typology>?,
    val multimedia: List<Multimedia>?,
    val videos: List<String>?,
    val virtualTours: List<String>?,
    val floorPlans: List<Multimedia>?,
    val location: PromotionLocation?,
    val features: List<Feature>?,
    val owner: Owner?,
    val contactInfo: ContactInfo?,
    val url: String?,
    val products: PropertyProducts?,
    val operations: PromotionOperation?,
    val downloads: List<Download>?,
    val whatsAppNumber: String?,
    val openHouse: OpenHouse?
) : java.io.Serializable {

    // URLs of the photo entries in multimedia
    val images: List<String>
        get() {
            var images = mutableListOf<String>()
            // A null multimedia list skips the loop, so images is an empty list, not null.
            this.multimedia?.size?.let {
                for (index in 0..(it-1)) {
                    // Multimedia entries that are not photos, or that have a null url, are left
                    // out. For example, the entries [photo a, video b, photo with null url] give
                    // ["a"].
                    if (multimedia?.get(index)?.isPhoto() == true) {
                        if (multimedia[index].url != null) {
                            multimedia[index].url?.let { url->
                                images.add(url)
                            }
                        }
                    }
                }
            }
            // The list is rebuilt on every read of images and keeps the order of multimedia.
            return images
        }

    fun isExclusive(): Boolean {
        if (products != null) {
            // The !! cannot fail here because products is a val, so it cannot change after the
            // null check above.
            return products!!.isExclusive
        }
        return false
    }

    fun isHighlighted(): Boolean {
        if (products != null) {
            return products!!.ishighlighted
        }
        return false
    }

    fun isNewHighlighted(): Boolean {
        if (products != null) {
            return products!!.isNewHighlighted
        }
        return false
    }

    fun isPremium(): Boolean {
        if (products != null) {
            return products!!.isPremium
        }
        return false
    }

    /**
     * Like the other flag methods, this returns false whenever products is null.
     */
    fun isTop(): Boolean {
        if (products != null) {
            return products!!.isTop
        }
        return false
    }
}
