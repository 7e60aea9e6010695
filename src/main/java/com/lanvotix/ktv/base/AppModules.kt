/*
 * Declares the Koin modules: dataSourceModule registers four Retrofit service singletons, and the
 * other three modules are empty.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.network.service.ApiService
import com.lanvotix.ktv.network.service.HomeService
import com.lanvotix.ktv.network.service.LoginService
import com.lanvotix.ktv.network.service.SearchService
import com.dorrenor.network.RetrofitManager
import org.koin.dsl.module

/**
 * The Retrofit services the repositories get(), each made once by RetrofitManager.
 */
val dataSourceModule = module {
    // single creates each service on its first get() and reuses it afterwards; requireNotNull
    // turns a null from create into an IllegalArgumentException at that first resolution.
    single { requireNotNull(RetrofitManager.instance.create(HomeService::class.java)) }
    single { requireNotNull(RetrofitManager.instance.create(SearchService::class.java)) }
    single { requireNotNull(RetrofitManager.instance.create(LoginService::class.java)) }
    single { requireNotNull(RetrofitManager.instance.create(ApiService::class.java)) }
}

/*
 * Fragments, dialogs and adapters are built by the screens themselves (constructors, show()), and
 * none is resolved through Koin; these modules are where such definitions go.
 */
val fragmentModule = module { }

val dialogModule = module { }

val adapterModule = module { }
