/*
 * Koin definition for CollectSongDao: each call constructs a new instance, whose one dependency is
 * looked up in the given scope by type.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.db.CollectSongDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CollectSongDaoDefinition :
        Function2<Scope, DefinitionParameters, CollectSongDao> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CollectSongDao =
            CollectSongDao(scope.get())
}
