/*
 * Koin definition that builds a FreeModuleViewModel around a FreeModuleRepository resolved from
 * the scope it is given.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.FreeModuleViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.FreeModuleRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FreeModuleViewModelDefinition :
    Function2<Scope, DefinitionParameters, FreeModuleViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FreeModuleViewModel {
        // Koin's get throws if no FreeModuleRepository definition can be resolved, so that binding
        // must exist; p2 is unused.
        return FreeModuleViewModel(p1.get<FreeModuleRepository>())
    }
}
