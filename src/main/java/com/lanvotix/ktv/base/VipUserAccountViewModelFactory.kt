/*
 * A Koin definition function that builds a VipUserAccountViewModel, resolving its
 * VipUserAccountRepository from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.vip.VipUserAccountViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserAccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VipUserAccountViewModelFactory : Function2<Scope, DefinitionParameters, VipUserAccountViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): VipUserAccountViewModel {
        return VipUserAccountViewModel(scope.get(VipUserAccountRepository::class))
    }
}
