/*
 * Holds ready-made composable lambdas that render the AI search filter screens with placeholder
 * inputs, built once when the object loads so each read of a field returns the same instance. Each
 * field wraps its block with composableLambdaInstance and casts it to the raw (Composer, Int) ->
 * Unit shape that composable content takes. The first three render the full filters screen and the
 * other eight render a single filter item.
 */
package com.veldadex.pisos.ui.searchFilters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts to Function2 cannot be checked at runtime because of type erasure, so the warning is
 * silenced for the whole object.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsAISearchFiltersFragmentKt {
    /**
     * Passes null as the screen's first argument and a no-op lambda for every callback, including
     * the one taking a nullable String, so nothing the screen triggers has any effect.
     */
    internal var lambda_1 = composableLambdaInstance(1865597136, false, @Composable {
        AISearchFiltersFragmentScreen(null, {  }, {  }, { _: String? -> }, {  }, {  }, {  }, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_2 = composableLambdaInstance(-19570968, false, @Composable {
        AISearchFiltersFragmentScreen(null, {  }, {  }, { _: String? -> }, {  }, {  }, {  }, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_3 = composableLambdaInstance(1616048884, false, @Composable {
        AISearchFiltersFragmentScreen(null, {  }, {  }, { _: String? -> }, {  }, {  }, {  }, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_4 = composableLambdaInstance(-1809120883, false, @Composable {
        // Renders one item for the Sell category with an empty string and a null third argument;
        // both of its callbacks do nothing.
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_5 = composableLambdaInstance(-2128145519, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_6 = composableLambdaInstance(-1765283358, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_7 = composableLambdaInstance(751135009, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_8 = composableLambdaInstance(-1343944939, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_9 = composableLambdaInstance(316928927, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_10 = composableLambdaInstance(-77500054, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
    internal var lambda_11 = composableLambdaInstance(594045212, false, @Composable {
        AISearchFilterItemScreen(RealEstateCategory.Sell, "", null, {  }, {  })
    }) as Function2<Composer, Int, Unit>
}
