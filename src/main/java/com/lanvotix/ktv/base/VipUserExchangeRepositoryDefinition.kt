/*
 * Koin definition that creates a VipUserExchangeRepository, resolving its only constructor
 * argument from the scope; parameters supplied at injection time are left unread.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserExchangeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VipUserExchangeRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VipUserExchangeRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VipUserExchangeRepository =
            VipUserExchangeRepository(scope.get())
}
