/*
 * Koin definition that builds a MainViewModel wired to the HomeRepository found in the scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.MainViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.HomeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainViewModel {
        // Resolution throws if HomeRepository is not bound; any passed definition parameters are
        // ignored.
        return MainViewModel(p1.get<HomeRepository>())
    }
}
