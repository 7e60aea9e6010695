/*
 * A Koin definition function that builds a ChildSpecialViewModel, resolving its
 * ChildSpecialRepository from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.ChildSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.ChildSpecialRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChildSpecialViewModelFactory : Function2<Scope, DefinitionParameters, ChildSpecialViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): ChildSpecialViewModel {
        return ChildSpecialViewModel(scope.get(ChildSpecialRepository::class))
    }
}
