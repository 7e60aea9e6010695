/*
 * Koin definition for PageHandlerRepository: invoke passes whatever the scope returns for the
 * constructor's parameter type, and leaves the definition parameters unused.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.handler.repository.PageHandlerRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PageHandlerRepositoryDefinition :
        Function2<Scope, DefinitionParameters, PageHandlerRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PageHandlerRepository =
            PageHandlerRepository(scope.get())
}
