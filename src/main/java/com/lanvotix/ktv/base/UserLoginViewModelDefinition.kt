/*
 * Builds a UserLoginViewModel for Koin with the LoginRepository resolved from the calling scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.repository.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserLoginViewModelDefinition : Function2<Scope, DefinitionParameters, UserLoginViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserLoginViewModel {
        // get throws if LoginRepository cannot be resolved; the definition parameters are never
        // used here.
        return UserLoginViewModel(p1.get<LoginRepository>())
    }
}
