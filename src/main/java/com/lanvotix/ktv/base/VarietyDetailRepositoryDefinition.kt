/*
 * Koin definition for VarietyDetailRepository: each invocation constructs a new instance and
 * resolves the constructor's one argument from the scope by its type.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyDetailRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VarietyDetailRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VarietyDetailRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): VarietyDetailRepository = VarietyDetailRepository(scope.get())
}
