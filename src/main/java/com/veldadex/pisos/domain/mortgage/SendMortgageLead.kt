package com.veldadex.pisos.domain.mortgage

class SendMortgageLead(private val mortgageRepository: MortgageRepository) {

    /**
     * Builds the lead the provider receives: the purchase answers go into the provider fields
     * (purchase type as buyTypeId, purchase period as additionalInformationTypeId, as
     * GetMortgageProvider sends them), the contact data into the user and the origin into the
     * context. A new development is construction type 1, any other purchase 2.
     */
    suspend operator fun invoke(params: SendMortgageLeadDomainParams): SendMortgageLeadResult {
        val lead = MortgageLead(
            providerId = params.providerId,
            constructionTypeId = if (params.isNewDevelopment) 1 else 2,
            buyTypeId = params.purchaseType,
            additionalInformationTypeId = params.purchasePeriod,
            provinceCode = params.provinceId,
            propertyPrice = params.price,
            contributionPercentage = params.contributionPercentage,
            amountToFinanciate = params.price - params.contributionAmount,
            mortgageWithReform = params.renovation,
            user = MortgageLeadUser(
                name = params.name,
                email = params.email,
                phoneNumber = params.phone,
                acceptToReceibeNotifications = params.acceptThirdPartyCommunications
            ),
            context = MortgageLeadContext(leadOrigin = params.origin),
            additionalGuarantees = params.additionalGuarantees
        )
        val request = MortgageLeadRequest(MortgagesLeadViewModel(lead))
        return mortgageRepository.sendMortgageLead(SendMortgageLeadDataParams(request, params.culture))
    }
}
