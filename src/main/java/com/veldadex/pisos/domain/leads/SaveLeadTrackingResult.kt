package com.veldadex.pisos.domain.leads

/**
 * Neither case carries detail, only whether the tracking was saved.
 */
sealed class SaveLeadTrackingResult {
    object Ok : SaveLeadTrackingResult()
    object Error : SaveLeadTrackingResult()
}
