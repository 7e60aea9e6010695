/*
 * Registers the app's repositories, managers and song DAOs with Koin as singletons, so that view
 * models and other components can receive them by type. Each repository is built by a `single`
 * block whose one `get()` is resolved from the Koin graph when that repository is first requested.
 * The managers and DAOs at the end need only the Android context or no argument. The module must
 * be loaded into a Koin start-up that also supplies the Android context and the definitions that
 * the repositories' `get()` calls resolve.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.db.AlreadySongDao
import com.lanvotix.ktv.db.CollectSongDao
import com.lanvotix.ktv.db.HistorySongDao
import com.lanvotix.ktv.manager.DownloaderManager
import com.lanvotix.ktv.ui.viewmodel.already.repository.AlreadyRepository
import com.lanvotix.ktv.ui.viewmodel.handler.repository.PageHandlerRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.ApplicationCenterRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.ChildSpecialRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.ElderSpecialRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.FreeModuleRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.HomeRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.OriginalRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.RecommendRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.ShopRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.SongStandRepository
import com.lanvotix.ktv.ui.viewmodel.home.repository.VarietyRepository
import com.lanvotix.ktv.ui.viewmodel.language.repository.LanguageRepository
import com.lanvotix.ktv.ui.viewmodel.login.repository.LoginRepository
import com.lanvotix.ktv.ui.viewmodel.original.repository.OriginalListRepository
import com.lanvotix.ktv.ui.viewmodel.search.repository.SearchRepository
import com.lanvotix.ktv.ui.viewmodel.singer.repository.SingerRepository
import com.lanvotix.ktv.ui.viewmodel.singer.repository.VarietySingerMoreRepository
import com.lanvotix.ktv.ui.viewmodel.song.repository.SongListRepository
import com.lanvotix.ktv.ui.viewmodel.splash.repository.SplashRepository
import com.lanvotix.ktv.ui.viewmodel.user.repository.QuestionFeedBackRepository
import com.lanvotix.ktv.ui.viewmodel.user.repository.UserInfoRepository
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyDetailRepository
import com.lanvotix.ktv.ui.viewmodel.variety.repository.VarietyMoreRepository
import com.lanvotix.ktv.ui.viewmodel.video.repository.VideoRepository
import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserAccountRepository
import com.lanvotix.ktv.ui.viewmodel.vip.repository.VipUserExchangeRepository
import com.lanvotix.ktv.update.UpdateAppManager
import com.dorrenor.manager.ScreenManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Kept internal, so only code in the same Kotlin module can reference it when building the list of
 * modules passed to Koin.
 */
internal val repositoryModule = module {
    // Koin creates each single lazily, on its first request, and then returns that same instance
    // every time. get() looks up the constructor's parameter type, and if nothing matching is
    // registered, the lookup fails at that moment rather than at start-up.
    single {
        HomeRepository(get())
    }
    single {
        VarietyRepository(get())
    }
    single {
        RecommendRepository(get())
    }
    single {
        OriginalRepository(get())
    }
    single {
        SongStandRepository(get())
    }
    single {
        ChildSpecialRepository(get())
    }
    single {
        ElderSpecialRepository(get())
    }
    single {
        FreeModuleRepository(get())
    }
    single {
        ShopRepository(get())
    }
    single {
        VideoRepository(get())
    }
    single {
        ApplicationCenterRepository(get())
    }
    single {
        AlreadyRepository(get())
    }
    single {
        LoginRepository(get())
    }
    single {
        SplashRepository(get())
    }
    single {
        SearchRepository(get())
    }
    single {
        SingerRepository(get())
    }
    single {
        SongListRepository(get())
    }
    single {
        UserInfoRepository(get())
    }
    single {
        OriginalListRepository(get())
    }
    single {
        VarietyDetailRepository(get())
    }
    single {
        PageHandlerRepository(get())
    }
    // The one-line form below has the same effect as the braced blocks above. The order of
    // declaration does not matter, since each lookup happens by type when it is requested.
    single { VarietyMoreRepository(get()) }
    single { VipUserExchangeRepository(get()) }
    single { QuestionFeedBackRepository(get()) }
    single { VipUserAccountRepository(get()) }
    single { LanguageRepository(get()) }
    single { VarietySingerMoreRepository(get()) }
    // These take the application context (or nothing), so they do not depend on other definitions.
    single { ScreenManager(androidContext()) }
    single { DownloaderManager() }
    single() { UpdateAppManager() }
    // androidContext() throws if the Koin start-up did not register a context. The three DAOs are
    // separate singletons that share that one context.
    single { AlreadySongDao(androidContext()) }
    single { HistorySongDao(androidContext()) }
    single { CollectSongDao(androidContext()) }
}
