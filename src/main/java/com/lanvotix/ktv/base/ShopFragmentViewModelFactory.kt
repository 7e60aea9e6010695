/*
 * A Koin definition function that builds a ShopFragmentViewModel, resolving a ShopRepository from
 * the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.ShopFragmentViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.ShopRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopFragmentViewModelFactory : Function2<Scope, DefinitionParameters, ShopFragmentViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): ShopFragmentViewModel {
        return ShopFragmentViewModel(scope.get(ShopRepository::class))
    }
}
