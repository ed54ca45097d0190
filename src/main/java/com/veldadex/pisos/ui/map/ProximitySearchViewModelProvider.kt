/*
 * Resolves a ProximitySearchViewModel through Koin each time it is invoked, in the store of
 * whichever owner the producer returns and with the fragment's Koin scope.
 */
package com.veldadex.pisos.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ProximitySearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ProximitySearchViewModel {

    override fun invoke(): ProximitySearchViewModel {
        val owner = ownerProducer
        // Instances live in the owner's store, so owners sharing a store share one view model.
        return resolveViewModel(
            ProximitySearchViewModel::class,
            owner().viewModelStore,
            null,
            (extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras),
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
