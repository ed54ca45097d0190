/*
 * Builds a MicrositeViewModel for an activity through Koin's view-model resolution, backed by the
 * activity's own ViewModelStore, so an instance already held in that store is returned instead of
 * a new one.
 */
package com.veldadex.pisos.ui.microsite

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
@OptIn(KoinInternalApi::class)
fun MicrositeViewModelProvider(
    activity: ComponentActivity,
    qualifier: Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?,
): MicrositeViewModel {
    val viewModelStore = activity.viewModelStore
    // Caller-supplied extras win; with no producer, the activity's default creation extras are
    // used.
    val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    // The activity's Koin scope is where the view model's dependencies are looked up.
    val scope = activity.getKoinScope()

    return resolveViewModel(
        MicrositeViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters,
    )
}
