/*
 * Koin definition function that creates an OriginalListRepository, resolving the constructor's
 * single argument from the scope through the type Kotlin infers for scope.get().
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.original.repository.OriginalListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OriginalListRepositoryDefinition :
        Function2<Scope, DefinitionParameters, OriginalListRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters):
            OriginalListRepository =
            OriginalListRepository(scope.get())
}
