package com.veldadex.pisos.domain.property

class GetInitData(private val adsRepository: AdsRepository) {

    /**
     * The publish form's catalogues (operations, property types, features, media tags) and the
     * user's quota; the repository reads the user from the stored session.
     */
    suspend operator fun invoke(): GetInitDataResult {
        return adsRepository.getInitData()
    }
}
