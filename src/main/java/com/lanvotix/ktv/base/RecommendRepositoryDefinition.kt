/*
 * Koin definition producing a RecommendRepository; its single dependency comes from scope.get(),
 * which throws when the scope holds no matching definition.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.repository.RecommendRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecommendRepositoryDefinition :
        Function2<Scope, DefinitionParameters, RecommendRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecommendRepository =
            RecommendRepository(scope.get())
}
