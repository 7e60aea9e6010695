/*
 * Koin definition function that builds an AlreadySongDao, resolving its single constructor
 * argument from the scope by inferred type and ignoring definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.db.AlreadySongDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlreadySongDaoDefinition :
        Function2<Scope, DefinitionParameters, AlreadySongDao> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlreadySongDao =
            AlreadySongDao(scope.get())
}
