/*
 * Koin definition for MusicPageHandlerViewModel, implemented as a two-argument function so it
 * matches the scope-plus-parameters shape of a definition.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerViewModel
import com.lanvotix.ktv.ui.viewmodel.handler.repository.PageHandlerRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MusicPageHandlerViewModelDefinition :
    Function2<Scope, DefinitionParameters, MusicPageHandlerViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MusicPageHandlerViewModel {
        // Only the PageHandlerRepository is taken from the scope; each call constructs a new view
        // model.
        return MusicPageHandlerViewModel(p1.get<PageHandlerRepository>())
    }
}
