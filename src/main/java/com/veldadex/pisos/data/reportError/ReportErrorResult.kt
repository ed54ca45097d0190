package com.veldadex.pisos.data.reportError

/**
 * Neither case carries data; Error gives callers no failure reason.
 */
sealed class ReportErrorResult {
    object Ok : ReportErrorResult()
    object Error : ReportErrorResult()
}
