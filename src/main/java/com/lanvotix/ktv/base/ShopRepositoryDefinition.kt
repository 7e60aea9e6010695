/*
 * Hands Koin a factory function producing a ShopRepository backed by the scope's HomeService.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.ui.viewmodel.home.repository.ShopRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Stateless object implementing Koin's two-argument definition function.
 */
internal object ShopRepositoryDefinition : Function2<Scope, DefinitionParameters, ShopRepository> {
    /**
     * Constructs a new ShopRepository each call; HomeService must already be resolvable from this
     * scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopRepository =
       ShopRepository(scope.get<HomeService>())

}
