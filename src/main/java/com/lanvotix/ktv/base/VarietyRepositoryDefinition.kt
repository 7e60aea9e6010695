/*
 * Koin definition producing a VarietyRepository from one scope-resolved dependency; if that type
 * has no definition, resolution throws instead of returning null.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.repository.VarietyRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VarietyRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VarietyRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): VarietyRepository = VarietyRepository(scope.get())
}
