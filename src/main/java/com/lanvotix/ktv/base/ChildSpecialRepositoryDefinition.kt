/*
 * Supplies Koin with a factory that builds a ChildSpecialRepository from the HomeService resolved
 * in the requesting scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.repository.ChildSpecialRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type, so the object can be passed as a definition body.
 */
internal object ChildSpecialRepositoryDefinition : Function2<Scope, DefinitionParameters, ChildSpecialRepository> {
    /**
     * Each invoke constructs a new repository; resolving HomeService throws if the scope has no
     * matching definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChildSpecialRepository =
       ChildSpecialRepository(scope.get<HomeService>())

}
