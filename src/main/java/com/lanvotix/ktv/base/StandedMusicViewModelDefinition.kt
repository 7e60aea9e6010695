/*
 * Koin definition that builds a StandedMusicViewModel, supplying the AlreadyRepository it is
 * constructed with.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.already.StandedMusicViewModel
import com.lanvotix.ktv.ui.viewmodel.already.repository.AlreadyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StandedMusicViewModelDefinition : Function2<Scope, DefinitionParameters, StandedMusicViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StandedMusicViewModel {
        // The repository type differs from the view model's name, so changing the binding means
        // changing AlreadyRepository's definition.
        return StandedMusicViewModel(p1.get<AlreadyRepository>())
    }
}
