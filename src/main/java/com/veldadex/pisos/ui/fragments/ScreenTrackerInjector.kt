/*
 * Wraps a Koin lookup as a no-argument function: each call resolves ScreenTracker from the
 * component's Koin scope with the optional qualifier and parameter supplier.
 */
package com.veldadex.pisos.ui.fragments

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.tracking.ScreenTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ScreenTrackerInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?): Function0<ScreenTracker> {
    override fun invoke() = callbacks.getKoinScope().get<ScreenTracker>(ScreenTracker::class, qualifier, function)
}
