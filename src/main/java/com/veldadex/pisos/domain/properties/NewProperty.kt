/*
 * Holds one property listing as a mutable, serializable record made of nested parts such as owner,
 * location, details, media and certificates, and can produce an independent copy of itself. Owner,
 * location, details and rental reference index default to objects filled with empty strings and
 * zeros rather than null. Callers build or deserialize an instance and use clone to get a copy
 * they can edit without changing the source.
 */
package com.veldadex.pisos.domain.properties

import com.veldadex.pisos.domain.user.UserPropertyProduct
import kotlinx.serialization.Serializable

/**
 * Serializable both with kotlinx.serialization and with java.io; id has no default, so every
 * construction must pass it. The pairs multimedia/multimedias and
 * energyEfficiencyCertification/certification are separate fields, and nothing here keeps them in
 * sync.
 */
@Serializable
data class NewProperty(
    var id: String?,
    var owner: NewPropertyOwner? = NewPropertyOwner(0, "", NewContactInfo("", "")),
    val operations: ArrayList<NewPropertyOperation>? = ArrayList(),
    val location: NewPropertyLocation? = NewPropertyLocation("", "", "", "", 0, "", 0, "", 0, 0, Coordinate(0f, 0f), "", 0),
    var descriptions: ArrayList<NewPropertyDescription>? = null,
    var multimedia: ArrayList<NewPropertyMultimedia>? = null,
    val details: NewPropertyDetail? = NewPropertyDetail(
        "", 0, "", NewPropertyDimensions(0, 0, 0, 0), NewPropertyRooms(0, 0), 0, 0, null, null, 0, 0, 0
    ),
    var features: ArrayList<NewPropertyFeature> = ArrayList(),
    var tenant: NewPropertyTenant? = null,
    var room: NewPropertyRoom? = null,
    var status: NewPropertyStatus? = null,
    var energyEfficiencyCertification: NewPropertyEnergyEfficiencyCertification = NewPropertyEnergyEfficiencyCertification(),
    var rentalReferenceIndex: NewPropertyRentalReferenceIndex? = NewPropertyRentalReferenceIndex(0f, 0f),
    var occupancyCertificate: NewPropertyOccupancyCertificate? = null,
    var products: List<UserPropertyProduct>? = null,
    var rentalRegistrationNumber: String? = null,
    // Names the listing converter sends.
    var multimedias: ArrayList<NewPropertyMultimedia>? = null,
    var certification: NewPropertyEnergyEfficiencyCertification? = null
) : java.io.Serializable {
    // Deep copy of the nested objects; the products list is shared with the original.
    fun clone(): NewProperty {
        // Null-safe calls keep null lists and parts null in the copy, while non-null lists become
        // new ArrayLists of cloned items. Any field left out of this call would take its
        // constructor default in the copy instead of the source value.
        return NewProperty(
            id = this.id,
            owner = this.owner?.duplicate(),
            operations = this.operations?.map { it.clone() }?.toCollection(ArrayList()),
            location = this.location?.clone(),
            descriptions = this.descriptions?.map { it.clone() }?.toCollection(ArrayList()),
            multimedia = this.multimedia?.map { it.clone() }?.toCollection(ArrayList()),
            details = this.details?.clone(),
            features = this.features.map { it.clone() }.toCollection(ArrayList()),
            tenant = this.tenant?.clone(),
            room = this.room?.clone(),
            status = this.status?.clone(),
            energyEfficiencyCertification = this.energyEfficiencyCertification.clone(),
            rentalReferenceIndex = this.rentalReferenceIndex?.clone(),
            occupancyCertificate = this.occupancyCertificate?.clone(),
            products = this.products,
            rentalRegistrationNumber = this.rentalRegistrationNumber,
            multimedias = this.multimedias?.map { it.clone() }?.toCollection(ArrayList()),
            certification = this.certification?.clone()
        )
    }
}
