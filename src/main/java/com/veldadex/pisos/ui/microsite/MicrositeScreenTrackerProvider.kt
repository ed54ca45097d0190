/*
 * Resolves a ScreenTracker from the Koin scope tied to the given component, passing the optional
 * qualifier and the lazily built parameters straight through to that scope's lookup.
 */
package com.veldadex.pisos.ui.microsite

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.tracking.ScreenTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
@OptIn(KoinInternalApi::class)
fun MicrositeScreenTrackerProvider(from: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) =
        from.getKoinScope().get<ScreenTracker>(qualifier, parameters)
