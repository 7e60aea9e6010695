/*
 * Koin definition that constructs a QuestionFeedBackRepository, taking its only constructor
 * argument from the scope by inferred type rather than from the supplied definition parameters.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.user.repository.QuestionFeedBackRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuestionFeedBackRepositoryDefinition :
        Function2<Scope, DefinitionParameters, QuestionFeedBackRepository> {
    override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): QuestionFeedBackRepository =
            QuestionFeedBackRepository(scope.get())
}
