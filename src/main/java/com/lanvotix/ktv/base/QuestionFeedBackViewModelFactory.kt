/*
 * A Koin definition function that builds a QuestionFeedBackViewModel, resolving its
 * QuestionFeedBackRepository from the given scope and ignoring the definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.user.QuestionFeedBackViewModel
import com.lanvotix.ktv.ui.viewmodel.user.repository.QuestionFeedBackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuestionFeedBackViewModelFactory : Function2<Scope, DefinitionParameters, QuestionFeedBackViewModel> {
    override operator fun invoke(scope: Scope, param: DefinitionParameters): QuestionFeedBackViewModel {
        return QuestionFeedBackViewModel(scope.get(QuestionFeedBackRepository::class))
    }
}
