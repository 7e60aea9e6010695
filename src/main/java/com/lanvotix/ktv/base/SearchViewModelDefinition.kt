/*
 * Koin definition that creates a SearchViewModel backed by a SearchRepository from the scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.search.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition : Function2<Scope, DefinitionParameters, SearchViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchViewModel {
        // get resolves SearchRepository through p1 and throws when no matching definition is
        // available.
        return SearchViewModel(p1.get<SearchRepository>())
    }
}
