/*
 * Checks the Koin container the application starts. Every registered definition must build an
 * instance of its declared type, and every view model type from viewModelModule must be
 * registered. SearchViewModel must then fetch search results from StubServer page by page through
 * its callback. Results arrive asynchronously, so each call is awaited with AppDriver.runUntil.
 */
package com.lanvotix.ktv

import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.utils.ParameterUtils
import com.lanvotix.ktv.base.viewModelModule
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.search.entity.BaseSearchEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The Koin modules ApplicationManager loads, and a view model reaching the server through its repository. */
@RunWith(RobolectricTestRunner::class)
class KoinTest {
    @After
    fun tearDown() = AppDriver.reset()

    /** Every definition of the app's modules resolves, view models among them. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // The primary types declared in the view model module, checked at the end to be present in
        // the running container.
        val viewModels = viewModelModule.mappings.values.map { it.beanDefinition.primaryType }.toSet()
        // The set drops repeats, since one definition can be registered under several keys.
        for (definition in koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()) {
            // Building each definition with its own qualifier fails the test if any of its
            // dependencies cannot be resolved.
            val made: Any = koin.get(definition.primaryType, definition.qualifier)
            assertTrue(definition.primaryType.isInstance(made))
        }
        assertTrue(koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.containsAll(viewModels))
    }

    /** SearchViewModel's song search goes through SearchRepository and Retrofit to the server, page by page. */
    @Test
    fun searchPagesThroughTheRepository() {
        StubServer.start()
        val model = GlobalContext.get().get<SearchViewModel>()
        fun search(page: Int): SearchSongEntity? {
            // Starts from the signed common parameters; the cast lets the filter and paging keys
            // be added to the same map.
            val map = ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()) as MutableMap<String, String>
            // A single filter: pinyin_code matched with right_like against X.
            map["filter[0].matchType"] = "right_like"
            map["filter[0].matchName"] = "pinyin_code"
            map["filter[0].matchValue"] = "X"
            map["per_page"] = "2"
            map["page"] = page.toString()
            var got: SearchSongEntity? = null
            var done = false
            // The callback sets done last, so got is already assigned when the wait below sees
            // done.
            model.searchSong(map, object : HttpCallBack<BaseSearchEntity> {
                override fun callBack(info: BaseSearchEntity?, msg: String?, isSuccess: Boolean) {
                    assertTrue(msg, isSuccess)
                    got = info as SearchSongEntity?
                    done = true
                }
            })
            // Fails if the callback never comes within runUntil's time.
            assertTrue(AppDriver.runUntil { done })
            return got
        }
        val first = search(1)!!
        // 5 matches at 2 a page make 3 pages, so page 3 holds the single leftover song.
        assertEquals(5, first.total)
        assertEquals(3, first.last_page)
        assertEquals(listOf("小城故事", "消愁"), first.data!!.map { it.name })
        assertEquals(listOf("小星星"), search(3)!!.data!!.map { it.name })
    }
}
