/*
 * Koin definition that creates a VarietyDetailViewModel and injects the VarietyDetailRepository
 * found in the scope it receives.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.variety.VarietyDetailViewModel
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VarietyDetailViewModelDefinition :
    Function2<Scope, DefinitionParameters, VarietyDetailViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VarietyDetailViewModel {
        // Each call produces a new view model; whether one is shared depends on how this
        // definition is registered.
        return VarietyDetailViewModel(p1.get<VarietyDetailRepository>())
    }
}
