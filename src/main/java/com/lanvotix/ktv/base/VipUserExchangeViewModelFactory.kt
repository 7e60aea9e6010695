/*
 * A Koin definition function that builds a VipUserExchangeViewModel, resolving its
 * VipUserExchangeRepository from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserExchangeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VipUserExchangeViewModelFactory : Function2<Scope, DefinitionParameters, VipUserExchangeViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): VipUserExchangeViewModel {
        return VipUserExchangeViewModel(scope.get(VipUserExchangeRepository::class))
    }
}
