/*
 * Delays the lookup of ScreenTracker until invoked, then asks the Koin scope of the held
 * ComponentCallbacks for it, applying the optional qualifier and parameter factory.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.tracking.ScreenTracker
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the [ScreenTracker] from the Koin scope of the given callbacks. */
@OptIn(KoinInternalApi::class)
class SendContactWhatsAppActivityScreenTracker(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : Lambda<Any>(0), () -> Any {
    /**
     * Each call runs a new lookup and nothing is cached here, so whether calls share an instance
     * depends on the Koin definition.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<ScreenTracker>(ScreenTracker::class, qualifier, parameters)
    }
}
