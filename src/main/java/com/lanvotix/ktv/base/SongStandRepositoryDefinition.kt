/*
 * Defines the Koin factory for SongStandRepository, fetching its HomeService dependency from the
 * scope doing the lookup.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.repository.SongStandRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Typed as Koin's definition function, so it plugs in wherever a definition lambda fits.
 */
internal object SongStandRepositoryDefinition : Function2<Scope, DefinitionParameters, SongStandRepository> {
    /**
     * Returns a fresh repository per call; missing HomeService registration surfaces here as a
     * resolution exception.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SongStandRepository =
        SongStandRepository(scope.get<HomeService>())

}
