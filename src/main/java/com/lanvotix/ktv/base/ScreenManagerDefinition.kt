/*
 * Koin definition that builds a ScreenManager from one dependency resolved in the scope, ignoring
 * any definition parameters.
 */
package com.lanvotix.ktv.base

import com.dorrenor.manager.ScreenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScreenManagerDefinition : Function2<Scope, DefinitionParameters, ScreenManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScreenManager =
            ScreenManager(scope.get())
}
