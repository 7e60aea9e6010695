/*
 * Koin definition that builds an OriginalRepository from one scope-resolved dependency; resolution
 * fails with a Koin error when no matching definition exists.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.repository.OriginalRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OriginalRepositoryDefinition :
        Function2<Scope, DefinitionParameters, OriginalRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OriginalRepository =
            OriginalRepository(scope.get())
}
