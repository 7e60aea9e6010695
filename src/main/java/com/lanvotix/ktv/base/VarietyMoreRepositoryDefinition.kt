/*
 * Koin definition that builds a VarietyMoreRepository; scope.get() supplies the single constructor
 * argument, and the definition parameters are not consulted.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyMoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VarietyMoreRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VarietyMoreRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VarietyMoreRepository =
            VarietyMoreRepository(scope.get())
}
