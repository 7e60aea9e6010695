/*
 * Declares one top-level Koin module holding a viewModel definition per ViewModel class. Koin runs
 * a lambda only when a screen requests that type, and each get() inside resolves one constructor
 * argument from whatever other modules are loaded with this one.
 */
package com.lanvotix.ktv.base

import com.lanvotix.ktv.ui.viewmodel.already.StandedMusicViewModel
import com.lanvotix.ktv.ui.viewmodel.cache.CacheViewModel
import com.lanvotix.ktv.ui.viewmodel.handler.MusicPageHandlerViewModel
import com.lanvotix.ktv.ui.viewmodel.home.ApplicationCenterViewModel
import com.lanvotix.ktv.ui.viewmodel.home.ChildSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.ElderSpecialViewModel
import com.lanvotix.ktv.ui.viewmodel.home.FreeModuleViewModel
import com.lanvotix.ktv.ui.viewmodel.home.MainViewModel
import com.lanvotix.ktv.ui.viewmodel.home.OriginalViewModel
import com.lanvotix.ktv.ui.viewmodel.home.RecommendViewModel
import com.lanvotix.ktv.ui.viewmodel.home.ShopFragmentViewModel
import com.lanvotix.ktv.ui.viewmodel.home.SongStandViewModel
import com.lanvotix.ktv.ui.viewmodel.home.VarietyViewModel
import com.lanvotix.ktv.ui.viewmodel.language.LanguageViewModel
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.original.OriginalListModel
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.SingerViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.song.SongListViewModel
import com.lanvotix.ktv.ui.viewmodel.splash.SplashViewModel
import com.lanvotix.ktv.ui.viewmodel.user.QuestionFeedBackViewModel
import com.lanvotix.ktv.ui.viewmodel.user.UserInfoViewModel
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyDetailViewModel
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.video.VideoViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserAccountViewModel
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that registers every screen's ViewModel. Each entry is a factory whose scope follows
 * the owning Activity or Fragment, so each owner gets its own instance that survives configuration
 * changes. Each constructor gets its repository from repositoryModule, so that module must be loaded too.
 */
val viewModelModule = module {
    // Each get() takes its requested type from the matching constructor parameter. If that
    // parameter's type changes, another loaded module must provide the new type. If none does,
    // Koin throws when this ViewModel is first requested, not when the module is built.
    viewModel { MainViewModel(get()) }
    viewModel { VarietyViewModel(get()) }
    viewModel { RecommendViewModel(get()) }
    viewModel { OriginalViewModel(get()) }
    viewModel { SongStandViewModel(get()) }
    //首页依赖
    viewModel { ChildSpecialViewModel(get()) }
    // The order of entries does not affect resolution, because Koin keys each definition by its
    // class. The grouping under the existing comments is only for reading.
    viewModel { ElderSpecialViewModel(get()) }
    viewModel { ShopFragmentViewModel(get()) }
    // This simple name refers to the imported class from the home package. A different class with
    // the same simple name is registered further down by its full path, because one import cannot
    // cover both. Koin treats them as two distinct types, so the two entries do not collide.
    viewModel { ApplicationCenterViewModel(get()) }
    viewModel { FreeModuleViewModel(get()) }
    //videoActivity
    viewModel { VideoViewModel(get()) }
    // Like most entries here, this passes exactly one argument through get(). A new constructor
    // parameter needs its own get() in this lambda, or the call will not compile.
    viewModel { StandedMusicViewModel(get()) }
    //更多应用
    viewModel { com.lanvotix.ktv.ui.viewmodel.application.ApplicationCenterViewModel() }
    //所有排行榜页面
    viewModel { OriginalListModel(get()) }
    //登陆
    viewModel { UserLoginViewModel(get()) }
    //启动页
    viewModel { SplashViewModel(get()) }
    //语言切换
    viewModel { LanguageViewModel(get()) }
    //搜索
    viewModel { SearchViewModel(get()) }
    //歌手点歌
    viewModel { SingerViewModel(get()) }
    //歌曲列表
    viewModel { SongListViewModel(get()) }
    //排行榜详情页面
    viewModel { VarietyDetailViewModel(get()) }
    //音乐点播辅助ViewModel
    viewModel { MusicPageHandlerViewModel(get()) }
    //排行榜更多页面
    viewModel { VarietyMoreViewModel(get()) }
    //单个歌手的更多排行榜
    viewModel { VarietySingerMoreViewModel(get()) }
    //用户信息处理页面
    viewModel { UserInfoViewModel(get()) }
    //修改反馈页面
    viewModel { QuestionFeedBackViewModel(get()) }
    //vip用户帐号页面
    viewModel { VipUserAccountViewModel(get()) }
    //vip兑换码激活页面
    viewModel { VipUserExchangeViewModel(get()) }
    //缓存页
    viewModel { CacheViewModel() }
}
