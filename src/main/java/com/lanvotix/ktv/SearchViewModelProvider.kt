/*
 * Puts a Koin getViewModel lookup of SearchViewModel behind a no-argument function, keeping the
 * store owner, the optional qualifier and the optional parameter factory until the lookup runs.
 */
package com.lanvotix.ktv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Resolves the view model against owner's ViewModelStore, so its lifetime follows that owner.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(SearchViewModel::class, qualifier, parameters)
    }
}
