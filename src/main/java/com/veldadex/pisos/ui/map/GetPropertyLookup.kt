/*
 * Function object that fetches GetProperty from the component's Koin scope on every invocation,
 * passing the stored qualifier and parameters; the class itself holds no resolved instance.
 */
package com.veldadex.pisos.ui.map

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.properties.GetProperty
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class GetPropertyLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetProperty {

    public override operator fun invoke(): GetProperty =
        callbacks.getKoinScope().get(GetProperty::class, qualifier, parameters)
}
