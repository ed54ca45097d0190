/*
 * Resolves GetContactModel from the Koin scope of the given component each time it is invoked,
 * using the stored qualifier and optional parameter producer; the class keeps no result, so every
 * call asks the scope again.
 */
package com.veldadex.pisos.ui.map

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.contact.GetContactModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class GetContactModelLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetContactModel {

    public override operator fun invoke(): GetContactModel =
        callbacks.getKoinScope().get(GetContactModel::class, qualifier, parameters)
}
