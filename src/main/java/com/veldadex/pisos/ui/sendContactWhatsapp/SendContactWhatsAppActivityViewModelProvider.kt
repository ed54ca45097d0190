/*
 * Resolves the screen's view model through Koin on demand and stores it in the activity's
 * ViewModelStore. While that store lives, later calls with the same qualifier get the stored
 * instance and do not build a new one.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SendContactWhatsAppViewModel] for the activity, falling back to the
 * activity's default creation extras when no producer is given or it yields none.
 */
@OptIn(KoinInternalApi::class)
class SendContactWhatsAppActivityViewModelProvider(
    val activity: ComponentActivity,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> CreationExtras?)?,
    val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel {
        // Reading the store before the activity is attached to its Application throws
        // IllegalStateException.
        val viewModelStore = activity.viewModelStore
        // For example, a producer that returns null behaves the same as having no producer.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The activity's own Koin scope supplies the view model's dependencies. The parameters are
        // used only when a new instance has to be created.
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            SendContactWhatsAppViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters,
        )
    }
}
