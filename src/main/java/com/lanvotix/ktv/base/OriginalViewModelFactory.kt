/*
 * A Koin definition function that builds an OriginalViewModel, resolving its OriginalRepository
 * from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.OriginalViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.OriginalRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OriginalViewModelFactory : Function2<Scope, DefinitionParameters, OriginalViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): OriginalViewModel {
        return OriginalViewModel(scope.get(OriginalRepository::class))
    }
}
