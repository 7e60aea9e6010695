/*
 * Koin definition that creates an UpdateAppManager through its no-argument constructor, so the
 * scope and parameters go unused.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.update.UpdateAppManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateAppManagerDefinition :
        Function2<Scope, DefinitionParameters, UpdateAppManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateAppManager =
            UpdateAppManager()
}
