/*
 * Koin definition that creates a VarietyViewModel backed by the VarietyRepository from the given
 * scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.VarietyViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.VarietyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VarietyViewModelDefinition : Function2<Scope, DefinitionParameters, VarietyViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VarietyViewModel {
        // Only the repository is resolved from p1; the parameters argument is not read.
        return VarietyViewModel(p1.get<VarietyRepository>())
    }
}
