package com.veldadex.pisos.ui.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [FavoritesListsViewModel] for a Fragment through its Koin scope.
 * @param ownerProducer owner whose ViewModelStore holds the ViewModel
 * @param extrasProducer creation extras; the Fragment's default extras are used when absent
 * @param parameters give parameters definition to instantiate your ViewModel
 */

@OptIn(KoinInternalApi::class)
class FavoritesListsViewModelLambda(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Lambda<ViewModel>(0), () -> ViewModel {
    /**
     * Each call runs ownerProducer and extrasProducer again, so the ViewModelStore and extras come
     * from whatever they return at that moment.
     */
    override operator fun invoke(): ViewModel {
        // Dependencies always come from the Fragment's Koin scope, even when ownerProducer returns
        // a different owner; the null key leaves Koin to choose its default key.
        return resolveViewModel(
            FavoritesListsViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier,
            thisViewModel.getKoinScope(),
            parameters
        )
    }
}
