package com.veldadex.pisos.ui.mortgage

/**
 * Keys for extras; private, so visible only within this file.
 */
private const val EXTRA_RESULT = "extra_result"
private const val EXTRA_PROVIDER_TYPE = "extra_provider_type"
private const val EXTRA_PROVIDER = "extra_provider"
private const val EXTRA_MORTGAGE_LEAD = "extra_mortgage_lead"
