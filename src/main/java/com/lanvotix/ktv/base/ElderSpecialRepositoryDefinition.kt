/*
 * Gives Koin a definition function that creates an ElderSpecialRepository, wiring in the
 * HomeService looked up from the calling scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.repository.ElderSpecialRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Singleton object typed as Koin's scope-and-parameters definition function.
 */
internal object ElderSpecialRepositoryDefinition : Function2<Scope, DefinitionParameters, ElderSpecialRepository> {
    /**
     * Builds a fresh instance per call; HomeService lookup fails with a Koin exception when
     * unregistered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ElderSpecialRepository =
       ElderSpecialRepository(scope.get<HomeService>())

}
