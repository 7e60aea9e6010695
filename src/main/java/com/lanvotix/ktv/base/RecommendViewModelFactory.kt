/*
 * A Koin definition function that builds a RecommendViewModel, resolving its RecommendRepository
 * from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.RecommendViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.RecommendRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecommendViewModelFactory : Function2<Scope, DefinitionParameters, RecommendViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): RecommendViewModel {
        return RecommendViewModel(scope.get(RecommendRepository::class))
    }
}
