/*
 * Builds a LanguageViewModel for Koin, pulling its LanguageRepository out of the requesting scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.language.LanguageViewModel
import com.lanvotix.ktv.ui.viewmodel.language.repository.LanguageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LanguageViewModelDefinition : Function2<Scope, DefinitionParameters, LanguageViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LanguageViewModel {
        // The repository comes from p1 rather than being created here, so its lifetime follows its
        // own Koin definition; p2 is unused.
        return LanguageViewModel(p1.get<LanguageRepository>())
    }
}
