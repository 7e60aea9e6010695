/*
 * Koin definition producing a HistorySongDao; scope.get() infers the required type from the
 * constructor and throws if the scope cannot supply it.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.db.HistorySongDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HistorySongDaoDefinition :
        Function2<Scope, DefinitionParameters, HistorySongDao> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistorySongDao =
            HistorySongDao(scope.get())
}
