/*
 * Wraps a Koin lookup as a no-argument function: each call resolves GetContactModel from the
 * component's Koin scope, passing along the optional qualifier and parameter supplier.
 */
package com.veldadex.pisos.ui.fragments

import android.content.ComponentCallbacks
import com.veldadex.pisos.domain.contact.GetContactModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContactModelInjector(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?): Function0<GetContactModel> {
    override fun invoke() = callbacks.getKoinScope().get<GetContactModel>(GetContactModel::class, qualifier, function)
}
