/*
 * Provides a Koin definition that constructs a FreeModuleRepository on top of the HomeService held
 * by the requesting scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.repository.FreeModuleRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition signature, letting this object stand in for a definition lambda.
 */
internal object FreeModuleRepositoryDefinition : Function2<Scope, DefinitionParameters, FreeModuleRepository> {
    /**
     * A new repository is created per invocation; an unresolvable HomeService makes the call
     * throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FreeModuleRepository =
       FreeModuleRepository(scope.get<HomeService>())

}
