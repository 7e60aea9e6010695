/*
 * Koin definition that creates a SplashViewModel on top of a SplashRepository resolved from the
 * scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.splash.SplashViewModel
import com.lanvotix.ktv.ui.viewmodel.splash.repository.SplashRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SplashViewModel {
        // Only p1 is used for lookup; anything passed in p2 is discarded.
        return SplashViewModel(p1.get<SplashRepository>())
    }
}
