/*
 * Builds an OriginalListModel for Koin, handing it the OriginalListRepository resolved from the
 * calling scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.original.OriginalListModel
import com.lanvotix.ktv.ui.viewmodel.original.repository.OriginalListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OriginalListModelDefinition : Function2<Scope, DefinitionParameters, OriginalListModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OriginalListModel {
        // p2 is never read, so parameters supplied at injection time have no effect on the result.
        return OriginalListModel(p1.get<OriginalListRepository>())
    }
}
