/*
 * Koin definition building a SingerViewModel with the SingerRepository resolved from the given
 * scope.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.singer.SingerViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.repository.SingerRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingerViewModelDefinition : Function2<Scope, DefinitionParameters, SingerViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SingerViewModel {
        // Every invocation returns a new SingerViewModel; the definition parameters are ignored.
        return SingerViewModel(p1.get<SingerRepository>())
    }
}
