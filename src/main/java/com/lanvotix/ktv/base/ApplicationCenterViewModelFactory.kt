/*
 * A Koin definition function that builds an ApplicationCenterViewModel and takes its
 * ApplicationCenterRepository from the scope it is called with.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.home.ApplicationCenterViewModel
import com.lanvotix.ktv.ui.viewmodel.home.repository.ApplicationCenterRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApplicationCenterViewModelFactory : Function2<Scope, DefinitionParameters, ApplicationCenterViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): ApplicationCenterViewModel {
        // The definition parameters are ignored, and Koin throws here if the scope cannot resolve
        // an ApplicationCenterRepository.
        return ApplicationCenterViewModel(scope.get(ApplicationCenterRepository::class))
    }
}
