/*
 * Koin definition function that builds an ApplicationCenterViewModel whenever the container asks
 * for one.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.application.ApplicationCenterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationCenterViewModelDefinition :
    Function2<Scope, DefinitionParameters, ApplicationCenterViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ApplicationCenterViewModel {
        // Nothing is taken from the scope or the parameters, and each call returns a new instance.
        return ApplicationCenterViewModel()
    }
}
