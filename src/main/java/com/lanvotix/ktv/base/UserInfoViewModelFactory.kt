/*
 * A Koin definition function that builds a UserInfoViewModel, resolving its UserInfoRepository
 * from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.user.UserInfoViewModel
import com.lanvotix.ktv.ui.viewmodel.user.repository.UserInfoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserInfoViewModelFactory : Function2<Scope, DefinitionParameters, UserInfoViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): UserInfoViewModel {
        return UserInfoViewModel(scope.get(UserInfoRepository::class))
    }

}
