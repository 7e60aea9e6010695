/*
 * Koin definition that constructs a DownloaderManager with no arguments, so neither the scope nor
 * the passed definition parameters are used.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.manager.DownloaderManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloaderManagerDefinition :
        Function2<Scope, DefinitionParameters, DownloaderManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloaderManager =
            DownloaderManager()
}
