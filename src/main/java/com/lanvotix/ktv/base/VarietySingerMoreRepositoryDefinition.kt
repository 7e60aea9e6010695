/*
 * Koin definition that constructs a VarietySingerMoreRepository, pulling its single constructor
 * argument from the scope by inferred type while ignoring the definition parameters passed in.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.singer.repository.VarietySingerMoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VarietySingerMoreRepositoryDefinition :
        Function2<Scope, DefinitionParameters, VarietySingerMoreRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): VarietySingerMoreRepository = VarietySingerMoreRepository(scope.get())
}
