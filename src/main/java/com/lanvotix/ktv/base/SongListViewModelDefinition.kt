/*
 * Builds a SongListViewModel for Koin, injecting the SongListRepository held by the requesting
 * scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.song.SongListViewModel
import com.lanvotix.ktv.ui.viewmodel.song.repository.SongListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SongListViewModelDefinition : Function2<Scope, DefinitionParameters, SongListViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SongListViewModel {
        // A missing SongListRepository binding makes get throw before the view model is
        // constructed.
        return SongListViewModel(p1.get<SongListRepository>())
    }
}
