/*
 * A Koin definition function that builds a SongStandViewModel, resolving its SongStandRepository
 * from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.SongStandViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.SongStandRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SongStandViewModelFactory : Function2<Scope, DefinitionParameters, SongStandViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): SongStandViewModel {
        return SongStandViewModel(scope.get(SongStandRepository::class))
    }
}
