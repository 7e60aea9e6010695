/*
 * Koin definition that builds a VarietySingerMoreViewModel, resolving its single
 * VarietySingerMoreRepository dependency from the scope passed in.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.repository.VarietySingerMoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VarietySingerMoreViewModelDefinition :
    Function2<Scope, DefinitionParameters, VarietySingerMoreViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VarietySingerMoreViewModel {
        // Resolution fails with an exception if VarietySingerMoreRepository has no definition;
        // parameters in p2 are unused.
        return VarietySingerMoreViewModel(p1.get<VarietySingerMoreRepository>())
    }
}
