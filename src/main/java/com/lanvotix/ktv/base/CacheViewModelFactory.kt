/*
 * A Koin definition function that builds a CacheViewModel with no dependencies, ignoring both the
 * scope and the parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.cache.CacheViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheViewModelFactory : Function2<Scope, DefinitionParameters, CacheViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): CacheViewModel {
        return CacheViewModel()
    }
}
