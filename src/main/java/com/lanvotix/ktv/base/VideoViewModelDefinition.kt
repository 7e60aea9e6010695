/*
 * Koin definition that builds a VideoViewModel, reusing the HomeRepository binding that
 * MainViewModelDefinition also resolves.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.repository.HomeRepository
import com.lanvotix.ktv.ui.viewmodel.video.VideoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VideoViewModelDefinition : Function2<Scope, DefinitionParameters, VideoViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VideoViewModel {
        // Both view models resolve the same HomeRepository type, so they share whatever instance
        // its definition provides.
        return VideoViewModel(p1.get<HomeRepository>())
    }
}
