/*
 * Each invocation looks up ScreenTracker in the Koin scope tied to the component, forwarding the
 * optional qualifier and parameter producer unchanged; no instance is stored in this class.
 */
package com.veldadex.pisos.ui.map

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.tracking.ScreenTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ScreenTrackerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScreenTracker {

    public override operator fun invoke(): ScreenTracker =
        callbacks.getKoinScope().get(ScreenTracker::class, qualifier, parameters)
}
