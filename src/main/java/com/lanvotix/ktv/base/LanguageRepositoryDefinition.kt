/*
 * Koin definition for LanguageRepository, which receives its one constructor dependency from the
 * scope; parameters passed at injection time are never read.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.language.repository.LanguageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LanguageRepositoryDefinition :
        Function2<Scope, DefinitionParameters, LanguageRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LanguageRepository =
            LanguageRepository(scope.get())
}
