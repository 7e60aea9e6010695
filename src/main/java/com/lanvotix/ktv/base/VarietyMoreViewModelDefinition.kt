/*
 * Builds a VarietyMoreViewModel for Koin from the VarietyMoreRepository available in the
 * requesting scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.variety.VarietyMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyMoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VarietyMoreViewModelDefinition :
    Function2<Scope, DefinitionParameters, VarietyMoreViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VarietyMoreViewModel {
        // p2 is ignored, so callers cannot pass runtime arguments through this definition.
        return VarietyMoreViewModel(p1.get<VarietyMoreRepository>())
    }
}
