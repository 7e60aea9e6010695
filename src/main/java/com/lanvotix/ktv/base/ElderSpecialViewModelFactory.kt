/*
 * A Koin definition function that builds an ElderSpecialViewModel, resolving its
 * ElderSpecialRepository from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.ElderSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.ElderSpecialRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ElderSpecialViewModelFactory : Function2<Scope, DefinitionParameters, ElderSpecialViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): ElderSpecialViewModel {
        return ElderSpecialViewModel(scope.get(ElderSpecialRepository::class))
    }
}
