package com.veldadex.pisos.domain.tracking

/**
 * Only contract is required. Other fields may be null, and ids default to empty.
 */
data class SavedSearchTrackingInfo(
    val contract: PropertyContract,
    val kindCode: String?,
    val origin: String?,
    val operationName: String?,
    val affiliation: String?,
    val brand: String?,
    val matchedPropertyIds: List<String> = emptyList()
) {
    /**
     * The saved-search names for the same fields: operation is the contract, propertyKind the
     * kind code, category the operation name, affiliateEnterprise the affiliation and
     * originCategory (the property family) the brand.
     */
    constructor(
        operation: PropertyContract,
        propertyKind: String?,
        origin: String?,
        category: String?,
        affiliateEnterprise: String?,
        originCategory: String?
    ) : this(
        contract = operation,
        kindCode = propertyKind,
        origin = origin,
        operationName = category,
        affiliation = affiliateEnterprise,
        brand = originCategory
    )
}
