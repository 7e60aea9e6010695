/*
 * Koin definition for VipUserAccountRepository, built from the one dependency that scope.get()
 * resolves for the constructor's declared parameter type.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserAccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VipUserAccountRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VipUserAccountRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VipUserAccountRepository =
            VipUserAccountRepository(scope.get())
}
