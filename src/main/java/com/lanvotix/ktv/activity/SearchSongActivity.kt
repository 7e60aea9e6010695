/*
 * Runs a TV search screen for songs and singers. Text typed on the on-screen keyboard, or a
 * speech_search socket event, becomes a paged request through SearchViewModel, and the result
 * fills the list view. mSearchType picks the mode, where 0 means songs and 1 or 2 mean singers.
 * Each mode keeps its own query text and two page counters: one for the hot list, used while the
 * query is empty, and one for keyword results. Results come back into mSearchCallBack or
 * mHotCallBack, which drop a result whose type no longer matches mSearchType. onCustomKeyDown
 * moves D-pad focus between the keyboard, title, top bar and list, using focus flags that the view
 * listeners set.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivitySearchSongBinding
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.extension.containsChinese
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.view.search.SearchChangeTextView
import com.lanvotix.ktv.ui.view.search.SearchKeyBoardBottomView
import com.lanvotix.ktv.ui.view.search.SearchSwitchContentView
import com.lanvotix.ktv.ui.view.search.SearchTitleView
import com.lanvotix.ktv.ui.view.song.SongTopRightView
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.search.SearchViewModel
import com.lanvotix.ktv.ui.viewmodel.search.entity.BaseSearchEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSongEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.manager.RequestManager
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * mBinding, used throughout, is not declared in this class and comes from BaseActivity; the hooks
 * initView, onCustomKeyDown, getCustomDataDelay and onNoFirstResume are overrides of it.
 */
class SearchSongActivity : BaseActivity<ActivitySearchSongBinding>() {

    /**
     * SONG_SEARCH and SONG_HOT_SEARCH are the two values mSearchSongType takes. INIT_PAGE is the
     * page number that clearPageData and the callbacks reset every counter to.
     */
    companion object {
        /**
         * 进入搜索页面
         * @param context 上下文
         * @param isShowSinger 搜索类型
         */
        fun startActivity(context: Context?, isShowSinger: Int) {
            // A null context still builds the Intent, but the safe call two lines down then starts
            // nothing.
            val intent = Intent(context, SearchSongActivity::class.java)
            // initView reads this back into mSearchType with a default of 0, so a missing extra
            // opens song mode.
            intent.putExtra(SEARCH_TYPE, isShowSinger)
            context?.startActivity(intent)
        }

        /**
         * 搜索类型
         */
        const val SEARCH_TYPE = "search_type"

        /**
         * 歌曲搜索类型
         */
        const val SONG_SEARCH = 3

        /**
         * 热门歌曲类型
         */
        const val SONG_HOT_SEARCH = 2

        /**
         * 初始页数
         */
        const val INIT_PAGE = 1
    }

    /**
     * Every branch treats 1 and 2 alike, but mSearchCallBack forces the value to 2 whenever a
     * singer keyword result arrives. A value other than 0, 1 or 2 matches neither branch in
     * onViewChange, onNextPage or resetSearchContent. onResume, however, sends any non-zero value
     * down the singer path.
     */
    private var mSearchType: Int = 0//0 歌曲 1、2歌手

    /**
     * The view model comes from Koin's viewModel delegate. Every request on this screen goes
     * through it, with one of mSearchCallBack, mHotCallBack or mSearchSongCallBack as the
     * receiver.
     */
    private val mSearchViewModel: SearchViewModel by viewModel()

    /**
     * 热门歌曲 页数
     */
    private var mHotSongPage = INIT_PAGE

    /**
     * 歌曲搜索页数
     */
    private var mSearchSongPage = INIT_PAGE

    /**
     * 热门歌手 页数
     */
    private var mHotSingerPage = INIT_PAGE

    /**
     * 歌手搜索页数
     */
    private var mSearchSingerPage = INIT_PAGE

    /**
     * 歌曲搜索需求(2为热门类型，3为搜索歌曲)
     */
    private var mSearchSongType = SONG_HOT_SEARCH

    /**
     * 键盘类型
     */
    private var mKeyboardType = 0

    /**
     * 是否首次进入页面
     */
    private var mIsFirstInPage = true


    //-------------------------焦点处理start-------------------------
    /**
     * 是否有左侧键盘焦点
     */
    private var mIsLeftKeyBoardFocus = false

    /**
     * 是否有中间列表焦点
     */
    private var mIsSongListFocus = false

    /**
     * 是否有顶部按键焦点
     */
    private var mIsTopKeyBoardFocus = false

    /**
     * 是否已经完成赋值焦点
     */
    private var mIsResetSongDataResult = false

    //-------------------------焦点处理end-------------------------

    override fun getLayoutId(): Int {
        return R.layout.activity_search_song
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only reads the launch mode and wires the child views' listeners. No search request is sent
     * here; onResume issues the first one.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mSearchType = intent.getIntExtra(SEARCH_TYPE, 0)
        val binding = mBinding
        binding.apply {
            viewTvKeyBoard.setOnViewSelectListener(object : TVSwitchKeyBordView.OnViewSelectListener {
                override fun onViewSelect(
                    position: Int,
                    content: String?,
                    isActivityViewFocus: Boolean,
                    type: Int,
                ) {

                    // An empty key value appends nothing to viewChange, but the focus handling
                    // below still runs for that key.
                    if (!StrUtils.isEmpty(content)) {
                        viewChange.append(content)
                    }
                    // true blocks focus on every view except the keyboard, so D-pad moves stay
                    // inside it; false gives focus back to those views.
                    setViewKeyBoardFocus(isActivityViewFocus)


                }
            })

            // viewChange and viewBottom both report reaching their right edge through
            // mIsLeftKeyBoardFocus. The keyboard's boundary listener writes the same flag, so the
            // last view to report wins. DPAD_RIGHT reads the flag to jump into the list in song
            // mode.
            viewChange.setOnFocusChangeListener(object : SearchChangeTextView.OnFocusChangeListener {
                override fun onRightBoundryFocus(focus: Boolean) {
                    mIsLeftKeyBoardFocus = focus
                }
            })
            viewBottom.setOnFocusChangeListener(object : SearchKeyBoardBottomView.OnFocusChangeListener {
                override fun onRightBoundryFocus(focus: Boolean) {
                    mIsLeftKeyBoardFocus = focus
                }

            })
            viewSongTop.setPlayingSongName()
            // mIsTopKeyBoardFocus is read by DPAD_DOWN, which sends focus straight to the list
            // items in song mode.
            viewSongTop.setOnFocusChangeListener(object : SongTopRightView.OnFocusChangeListener {
                override fun onBoundaryFocus(focus: Boolean) {
                    mIsTopKeyBoardFocus = focus
                }

            })
            viewChange.setOnViewChangeListener(object : SearchChangeTextView.OnViewChangeListener {
                override fun onViewChange(content: String) {
                    // Every text change rewinds all four page counters first, even one that
                    // empties the text, so the new result always starts at page 1.
                    clearPageData()
                    /**
                     * 空为展示本界面下的默认数据
                     */
                    if (!TextUtils.isEmpty(content)) {
                        // A non-empty text becomes the mode's stored query. Chinese text makes
                        // isSpeech true and matches the name field; other text matches
                        // pinyin_code. Songs cancel tag 100003 and singers cancel tag 100002
                        // before the new request; resetSearchContent uses 100005 and 100004
                        // instead.
                        if (mSearchType == 0) {
                            mSearchSongContent = content
                            RequestManager.cancelRequest("100003")
                            searchSong(
                                mSearchSongContent,
                                false,
                                content?.containsChinese() == true
                            )
                        } else if (mSearchType == 1 || mSearchType == 2) {
                            mSearchSingerContent = content
                            RequestManager.cancelRequest("100002")
                            searchSinger(
                                mSearchSingerContent,
                                false,
                                content?.containsChinese() == true
                            )
                        }
                    } else {
                        // With empty text the stored query becomes empty. onNextPage, onResume and
                        // the back key then treat the mode as browsing its hot list, which is
                        // requested here without the loading view.
                        mBinding.tvSearch.text = ""
                        if (mSearchType == 0) {
                            mSearchSongContent = content
                            RequestManager.cancelRequest("100003")
                            searchHotSong(
                                false,
                                false
                            )
                        } else if (mSearchType == 1 || mSearchType == 2) {
                            mSearchSingerContent = content
                            RequestManager.cancelRequest("100002")
                            searchHotSinger(
                                false,
                                false
                            )
                        }
                    }
                }
            })
            viewBottom.setOnViewCLickListener(object : SearchKeyBoardBottomView.OnViewCLickListener {
                override fun onViewClick(view: View, type: Int) {
                    // mKeyboardType is kept because DPAD_DOWN and DPAD_LEFT send focus to the
                    // bottom bar or the text view only when it equals 2.
                    mKeyboardType = type
                    viewTvKeyBoard.switchKeyBoard(mKeyboardType)
                    viewBottom.switchKeyBoard()
                }
            })
            // Pushes the launch mode into the title tabs. Later tab changes arrive through
            // onViewSelect below with the new searchType.
            viewTitle.searchType = mSearchType
            viewTitle.setOnViewSelectListener(
                object : SearchTitleView.OnViewSelectListener {

                    override fun onViewSelect(searchType: Int) {
                        // The hot counters are rewound before the equality check, so reselecting
                        // the current tab resets them but keeps the list. A real change reloads
                        // through resetSearchContent with isReset false, so both stored queries
                        // survive.
                        mHotSongPage = INIT_PAGE
                        mHotSingerPage = INIT_PAGE
                        if (mSearchType == searchType) return
                        mSearchType = searchType
                        resetSearchContent()
                    }
                }
            )

            viewTvKeyBoard.setOnViewBoundaryListener(object : TVSwitchKeyBordView.OnViewBoundaryListener {
                override fun onViewBoundary(boundaryType: Int) {
                    // Only boundary value 13 sets the flag; any other value clears it.
                    mIsLeftKeyBoardFocus = boundaryType == 13
                }

            })
            viewMusicList.setOnViewNextPageListener(object : SearchSwitchContentView.OnViewNextPageListener {
                override fun onNextPage() {
                    removeAllCallBackMessage()
                    // While this flag is false, onCustomKeyDown returns true for DPAD_DOWN
                    // whenever mIsSongListFocus is set. Downward moves in the list are therefore
                    // consumed until getCustomDataDelay sets the flag back to true.
                    mIsResetSongDataResult = false
                    Log.w("是否有焦点", "下一页===$mIsResetSongDataResult")
                    // The counter that advances depends on whether the mode has a query. With one,
                    // the keyword page grows; for example, page 1 becomes 2 and searchSong sends
                    // page=2. Without one, the hot page grows instead. Either request appends,
                    // because its counter is now above INIT_PAGE.
                    if (mSearchType == 0) {

                        if (!TextUtils.isEmpty(mSearchSongContent)) {
                            ++mSearchSongPage
                            searchSong(
                                mSearchSongContent,
                                false
                            )
                        } else {
                            ++mHotSongPage
                            searchHotSong(
                                false,
                                false
                            )
                        }

                    } else if (mSearchType == 1 || mSearchType == 2) {
                        if (!TextUtils.isEmpty(mSearchSingerContent)) {
                            ++mSearchSingerPage
                            searchSinger(
                                mSearchSingerContent,
                                false
                            )
                        } else {
                            ++mHotSingerPage
                            searchHotSinger(
                                false,
                                false
                            )
                        }
                    }
                }

                override fun onFocus(focus: Boolean, position: Int) {
                    // Read by DPAD_DOWN together with mIsResetSongDataResult.
                    mIsSongListFocus = focus
                }

                override fun onDownBottom(isBottom: Boolean) {
                    Log.d("测试", "===onDownBottom$isBottom")
                    // Reaching the bottom of the list blocks focus on every view except the list.
                    // Leaving it gives focus back; DPAD_LEFT at the list's left edge also releases
                    // the block.
                    setViewSongFocus(isBottom)

                }

            })
            viewMusicList.setOnViewItemClickListener(object : SearchSwitchContentView.OnViewItemClickListener {
                override fun onCollectSong(
                    position: Int,
                    searchType: Int,
                    data: BaseSearchListEntity,
                ) {
                    // The favourite toggle keys off the string is_favorite. "1" removes the
                    // favourite by code. Any other value, null included, adds the whole entity.
                    // Items that are not MusicSmallEntity are ignored, here and in onPlaySong and
                    // onAddSong.
                    if (data is MusicSmallEntity) {
                        if (data.is_favorite == "1") {
                            deleteCollectSong(data.code)
                        } else {
                            collectSong(data)
                        }
                    }
                }

                override fun onPlaySong(
                    position: Int,
                    searchType: Int,
                    data: BaseSearchListEntity,
                ) {
                    if (data is MusicSmallEntity) {
                        // Only the song's code, name and singer are handed to the player activity.
                        VideoDetailControllerActivity.startActivity(
                            this@SearchSongActivity,
                            data.code,
                            data.name,
                            data.singer
                        )
                    }
                }

                override fun onDownloadSong(
                    position: Int,
                    searchType: Int,
                    data: BaseSearchListEntity,
                ) {
                }

                override fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                    if (data is MusicSmallEntity) {
                        // The result arrives in addAlreadySongCallBack, which shows a toast and
                        // refreshes the top bar's count.
                        addAlreadySong(data)
                    }
                }
            })
            viewMusicList.setOnSingerItemClickListener(object : SearchSwitchContentView.OnSingerItemClickListener {
                override fun onSingerItemClick(position: Int, data: SingerEntity) {
                    // The singer page opens only when BaseConstants.isFastDoubleClick() returns
                    // false. The singer's id, name and both images are passed along unchanged with
                    // the 4.
                    if (!BaseConstants.isFastDoubleClick()) {
                        SongListActivity.startActivity(
                            this@SearchSongActivity, 4, data?.id,
                            data?.name, data?.backimg, data?.smallbackimg
                        )
                    }
                }
            })
            viewBottom.setTVKeyBoardView(viewTvKeyBoard)
        }
    }


    override fun onResume() {
        // The counters are rewound before super.onResume, so every resume reloads page 1 of
        // whatever the mode shows: the hot list if its query is empty, otherwise the keyword
        // results. Keyword reloads here never show the loading view.
        clearPageData()
        super.onResume()
        if (mSearchType == 0) {
            if (StrUtils.isEmpty(mSearchSongContent)) {
                // mIsFirstInPage makes the hot list show the loading view on the first resume
                // only.
                searchHotSong(
                    mIsFirstInPage,
                    false
                )
            } else {
                searchSong(
                    mSearchSongContent,
                    false
                )
            }
        } else {
            if (StrUtils.isEmpty(mSearchSingerContent)) {
                searchHotSinger(
                    mIsFirstInPage,
                    false
                )
            } else {
                searchSinger(
                    mSearchSingerContent,
                    false
                )
            }
        }
        // Cleared after the first request, so later resumes reload without the loading view.
        mIsFirstInPage = false
        mBinding.viewSongTop.setAlreadySum()
    }

    /**
     * 之后启动的resume
     */
    override fun onNoFirstResume() {
        super.onNoFirstResume()
        // Rebuilds the list for the current mode and reloads it with the loading view shown. Both
        // stored queries are kept, since isReset defaults to false.
        resetSearchContent()
    }

    /**
     * 重置搜索内容
     * @param isReset 是否清除数据
     */
    fun resetSearchContent(isReset: Boolean = false) {
        val binding = mBinding
        // isReset true is what the back key uses. It empties both queries and all page counters,
        // so the mode falls back to its hot list below.
        if (isReset) {
            clearSearchContent()
            clearPageData()
        }
        // The list is torn down and switched to mSearchType's layout before any request goes out,
        // so the next result lands in a list of the right kind.
        binding.viewMusicList.onDestroy()
        binding.viewMusicList.switchListContent(mSearchType)
        // A stored query leads to a keyword search and an empty one to the hot list; both show the
        // loading view. A mode other than 0, 1 or 2 only gets the list reset, with no request.
        if (mSearchType == 0) {
            RequestManager.cancelRequest("100005")
            binding.viewChange.resetData(mSearchSongContent)
            if (!TextUtils.isEmpty(mSearchSongContent)) {
                searchSong(
                    mSearchSongContent,
                    true
                )
            } else {
                searchHotSong(
                    true,
                    false
                )
            }
        } else if (mSearchType == 1 || mSearchType == 2) {
            RequestManager.cancelRequest("100004")
            binding.viewChange.resetData(mSearchSingerContent)
            if (!TextUtils.isEmpty(mSearchSingerContent)) {
                searchSinger(
                    mSearchSingerContent,
                    true
                )
            } else {
                searchHotSinger(
                    true,
                    false
                )
            }
        }
    }

    /**
     * 清除搜索的数据
     */
    private fun clearSearchContent() {
        // Both queries are set to "" rather than null; the TextUtils.isEmpty checks in this class
        // treat the two alike.
        mSearchSongContent = ""
        mSearchSingerContent = ""
    }

    /**
     * 清除所有页数
     */
    fun clearPageData() {
        // Only the four page counters are rewound; mSearchSongType and the queries stay as they
        // are.
        mHotSongPage = INIT_PAGE
        mSearchSongPage = INIT_PAGE
        mHotSingerPage = INIT_PAGE
        mSearchSingerPage = INIT_PAGE
    }

    /**
     * 热门歌曲/歌手callBack
     */
    private val mHotCallBack = object : HttpCallBack<BaseSearchEntity?> {
        // Serves both hot songs and hot singers. A failure only shows a toast and then falls
        // through to the null check, the loading view and the delay. On success, the header shows
        // the hot label and paging is re-enabled before the type checks. A result whose type no
        // longer matches mSearchType is dropped; for example, a song page that arrives after
        // switching to singers.
        override fun callBack(data: BaseSearchEntity?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            } else {
                mBinding.viewSongListTop.setCenterContent(getString(R.string.search_hot))
                mBinding.viewSongListTop.hasVisibility()
                mBinding.viewMusicList.setCanNextPage(true)
                if (data is SearchSongEntity) {
                    if (mSearchType != 0) {
                        return
                    }
                    // The header text is built from total, so a total of 120 gives "共 120 首". The
                    // raw number is passed as the second argument.
                    mBinding.viewSongListTop.setRightContent(
                        StrUtils.getStrBuilder()
                            .append("共 ")
                            .append(data.total)
                            .append(" 首")
                            .toString(),
                        data.total
                    )
                    // haveData is called only when the list is non-empty and data.isSearchNoData
                    // is false.
                    if (!(data.data.isNullOrEmpty() || data.isSearchNoData)) {
                        mBinding.viewMusicList.haveData()
                    }
                    // mSearchSongType is only ever set to SONG_SEARCH, in mSearchCallBack. After
                    // the first keyword song result, every later hot song result tears the list
                    // down first.
                    if (mSearchSongType != SONG_HOT_SEARCH) {
                        mBinding.viewMusicList.onDestroy()
                    }
                    // Page 1 replaces the list through setClearData, and later pages append
                    // through setData. For example, if page 4 comes back empty, the counter
                    // returns to INIT_PAGE, so the next onNextPage increments it and asks for page
                    // 2.
                    if (mHotSongPage > INIT_PAGE) {
                        if (data.data?.isEmpty() == true) {
                            /**
                             * 最大页数重置
                             */
                            mHotSongPage = INIT_PAGE
                        }
                        mBinding.viewMusicList.setData(data.data)
                    } else {
                        mBinding.viewMusicList.setClearData(data.data)
                    }
                } else if (data is SearchSingerEntity) {
                    if (mSearchType != 1 && mSearchType != 2) {
                        return
                    }
                    mBinding.viewSongListTop.setRightContent(
                        StrUtils.getStrBuilder()
                            .append("共 ")
                            .append(data.total)
                            .append(" 位")
                            .toString(),
                        data.total
                    )
                    if (!(data.data.isNullOrEmpty() || data.isSearchNoData)) {
                        mBinding.viewMusicList.haveData()
                    }
                    // Singer hot results always tear the list down. The layout is switched to 1
                    // when isSearchNoData is false and to 2 otherwise.
                    mBinding.viewMusicList.onDestroy()
                    if (!data.isSearchNoData) {
                        mBinding.viewMusicList.haveData()
                        mBinding.viewMusicList.switchListContent(1)
                    } else {
                        mBinding.viewMusicList.switchListContent(2)
                    }
                    // Uses the same append-or-replace and empty-page rewind as the song branch,
                    // but on mHotSingerPage.
                    if (mHotSingerPage > INIT_PAGE) {
                        if (data.data?.isEmpty() == true) {
                            /**
                             * 最大页数重置
                             */
                            mHotSingerPage = INIT_PAGE
                        }
                        mBinding.viewMusicList.setData(data.data)
                    } else {
                        mBinding.viewMusicList.setClearData(data.data)
                    }
                }
            }
            // Runs after both branches, whether the call succeeded or not. A null result clears
            // the list and shows "共 0 首", even in singer mode.
            if (data == null) {
                mBinding.viewMusicList.clearAllData()
                mBinding.viewSongListTop.setRightContent(
                    StrUtils.getStrBuilder()
                        .append("共 ")
                        .append("0")
                        .append(" 首")
                        .toString(),
                    0
                )
            }
            // Every path that reaches this point hides the loading view and then calls
            // setDelayTime(1000L).
            mBinding.viewLoading.hasGone()
            setDelayTime(1000L)
        }

    }

    /**
     * searchCallBack
     */
    private val mSearchCallBack = object : HttpCallBack<BaseSearchEntity?> {
        // Serves keyword results for both modes and drops a result whose type does not match
        // mSearchType. On page 1, an empty result hides the header and shows the no-data state. It
        // then asks for the hot list with isSearchNoData true, and that result arrives in
        // mHotCallBack.
        override fun callBack(data: BaseSearchEntity?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            } else {
                mBinding.viewSongListTop.setCenterContent(getString(R.string.search_result))
                mBinding.viewMusicList.setCanNextPage(true)
                if (data is SearchSongEntity) {
                    if (mSearchType != 0) {
                        return
                    }
                    mBinding.viewSongListTop.setRightContent(
                        StrUtils.getStrBuilder()
                            .append("共 ")
                            .append(data.total)
                            .append(" 首")
                            .toString(),
                        data.total
                    )
                    mBinding.viewMusicList.onDestroy()
                    // This marks song mode as having shown keyword results, which mHotCallBack
                    // checks before it shows hot songs.
                    mSearchSongType = SONG_SEARCH
                    // Later pages are appended as received. Unlike the hot callback, the keyword
                    // page counter is not rewound here when a page comes back empty.
                    if (mSearchSongPage > INIT_PAGE) {
                        mBinding.viewMusicList.setData(data.data)
                    } else {
                        if (!data.data.isNullOrEmpty()) {
                            mBinding.viewSongListTop.hasVisibility()
                            mBinding.viewMusicList.haveData()
                            mBinding.viewMusicList.setClearData(data.data)
                        } else {
                            mBinding.viewSongListTop.hasGone()
                            mBinding.viewMusicList.noData()
                            mBinding.viewMusicList.setClearData(data.data)
                            searchHotSong(
                                false,
                                true
                            )
                        }
                    }
                } else if (data is SearchSingerEntity) {
                    if (mSearchType != 1 && mSearchType != 2) {
                        return
                    }
                    mBinding.viewSongListTop.setRightContent(
                        StrUtils.getStrBuilder()
                            .append("共 ")
                            .append(data.total)
                            .append(" 位")
                            .toString(),
                        data.total
                    )
                    // Any singer keyword result moves the mode to 2 and the list to layout 2, so a
                    // search started in mode 1 continues in mode 2.
                    mSearchType = 2
                    mBinding.viewMusicList.onDestroy()
                    mBinding.viewMusicList.switchListContent(2)
                    if (mSearchSingerPage > INIT_PAGE) {
                        mBinding.viewMusicList.setData(data.data)
                    } else {
                        if (!data.data.isNullOrEmpty()) {
                            mBinding.viewSongListTop.hasVisibility()
                            mBinding.viewMusicList.haveData()
                            mBinding.viewMusicList.setClearData(data.data)
                        } else {
                            mBinding.viewSongListTop.hasGone()
                            mBinding.viewMusicList.noData()
                            mBinding.viewMusicList.setClearData(data.data)
                            // The hot request is sent with isSearchNoData true. searchHotSinger
                            // shows the stored query, which is the one that just found nothing.
                            searchHotSinger(
                                false,
                                true
                            )
                        }
                    }
                }
            }
            // A null result, from success or failure, hides the header and shows the no-data
            // state.
            if (data == null) {
                mBinding.viewSongListTop.hasGone()
                mBinding.viewMusicList.noData()
            }
            mBinding.viewLoading.hasGone()
            setDelayTime(1000L)
        }

    }


    /**
     * http搜索歌手
     * @param content 搜索内容
     * @param isNeedLoad 是否需要刷新
     * @param isSpeech 是否是语音搜索
     */
    fun searchSinger(content: String?, isNeedLoad: Boolean, isSpeech: Boolean = content?.containsChinese() == true) {
        // isSearchNoData is not involved here. The default isSpeech is true when content contains
        // Chinese, and that choice decides whether the filter matches name or pinyin_code.
        setSearchText(content)
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        val commonParameter = ParameterUtils.getCommonParameter()
        val signatureAllParameter =
            ParameterUtils.getSignatureAllParameter(commonParameter)
        // The filter is a right_like match. Its value comes from getUploadServerSearchData, so in
        // TW language the text sent is viewChange's TW data rather than content.
        signatureAllParameter["filter[0].matchType"] = "right_like"
        signatureAllParameter["filter[0].matchName"] = if (!isSpeech) "pinyin_code" else "name"
        signatureAllParameter["filter[0].matchValue"] = StrUtils.getNotNullParam(getUploadServerSearchData(content))
        // Singers come 30 per page, and mSearchSingerPage supplies the page number; for example,
        // after two onNextPage calls it sends page=3.
        signatureAllParameter["per_page"] = "30"
        signatureAllParameter["page"] = mSearchSingerPage.toString()

        // searchtype在tv区分1、2  2为热门搜索 1为搜索
        signatureAllParameter["searchtype"] = "1"
        mSearchViewModel.searchSinger(signatureAllParameter,mSearchCallBack)
    }

    /**
     * http搜索歌曲
     * @param content 搜索内容
     * @param isNeedLoad 是否需要刷新
     * @param isSpeech 是否是语音搜索
     */
    fun searchSong(content: String?, isNeedLoad: Boolean, isSpeech: Boolean = content?.containsChinese() == true) {
        // The text shown is the query itself, with null shown through StrUtils.getNotNullParam.
        setSearchText(content)
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        val commonParameter = ParameterUtils.getCommonParameter()
        val signatureAllParameter =
            ParameterUtils.getSignatureAllParameter(commonParameter)
        signatureAllParameter["filter[0].matchType"] = "right_like"
        signatureAllParameter["filter[0].matchName"] = if (!isSpeech) "pinyin_code" else "name"
        signatureAllParameter["filter[0].matchValue"] = StrUtils.getNotNullParam(getUploadServerSearchData(content))
        // Songs come 16 per page with ordertype 0. No searchtype key is sent for songs.
        signatureAllParameter["per_page"] = "16"
        signatureAllParameter["page"] = mSearchSongPage.toString()
        signatureAllParameter["ordertype"] = "0"
        mSearchViewModel.searchSong(signatureAllParameter, mSearchCallBack)
    }

    private fun getUploadServerSearchData(content: String?): String? {
        // In TW language the content argument is ignored, and whatever viewChange holds is sent
        // instead.
        return if (UserInfoProvider.getInstance().isLanguageTW) {
            StrUtils.getNotNullParam(mBinding.viewChange.getTWData())
        } else {
            content
        }
    }

    /**
     * null at start and "" after clearSearchContent. It is set by the text listener and by speech
     * events. Empty means song mode shows the hot list.
     */
    private var mSearchSongContent: String? = null
    /**
     * Public, unlike the song query. Empty means singer mode shows the hot list.
     */
    var mSearchSingerContent: String? = null

    /**
     * http热门搜索 歌手
     */
    private fun searchHotSinger(isNeedLoad: Boolean, isSearchNoData: Boolean) {
        // Usually the stored singer query is empty on this path. After an empty keyword result,
        // though, the text still shows the query that found nothing.
        setSearchText(mSearchSingerContent)
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        val commonParameter = ParameterUtils.getCommonParameter()
        val signatureAllParameter =
            ParameterUtils.getSignatureAllParameter(commonParameter)
        // searchtype在tv区分1、2  2为热门搜索 1为搜索
        signatureAllParameter["filter[0].matchType"] = "="
        signatureAllParameter["filter[0].matchName"] = "isHot"
        signatureAllParameter["filter[0].matchValue"] = "1"
        signatureAllParameter["per_page"] = "30"
        signatureAllParameter["page"] = mHotSingerPage.toString()

        signatureAllParameter["searchtype"] = "2"
        // isSearchNoData goes to the view model along with the parameters; the result comes back
        // to mHotCallBack.
        mSearchViewModel.searchHotSinger(signatureAllParameter, isSearchNoData, mHotCallBack)
    }

    /**
     * http热门搜索 歌曲
     */
    private fun searchHotSong(
        isNeedLoad: Boolean, isSearchNoData: Boolean,
    ) {
        // Sends only the page parameters: 16 per page with mHotSongPage, and no filter, matchType
        // or searchtype.
        setSearchText(mSearchSongContent)
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        val commonParameter = ParameterUtils.getCommonParameter()
        val signatureAllParameter =
            ParameterUtils.getSignatureAllParameter(commonParameter)
        signatureAllParameter["per_page"] = "16"
        signatureAllParameter["page"] = mHotSongPage.toString()
        mSearchViewModel.searchHotSong(signatureAllParameter,isSearchNoData,mHotCallBack)
    }

    private fun setSearchText(content: String?) {
        Log.d("测试","=="+content)
        mBinding.tvSearch.setText(StrUtils.getNotNullParam(content))
    }


    //-------------------------歌曲相关Request start-------------------------

    /**
     * 歌曲操作回调
     */
    private val mSearchSongCallBack = object : SearchSongCallBack<String?> {
        override fun playSongCallBack(
            data: String?,
            videoLowPath: String?,
            msg: String?,
            isDownload: Boolean,
            name: String?,
            singerName: String?,
            pictureSet: String?,
            isSuccess: Boolean,
        ) {

        }

        // Closes the dialog opened by collectSong or deleteCollectSong. On success the list
        // updates the item with isCollect; otherwise msg is shown, with R.string.http_error as the
        // fallback argument.
        override fun collectSongCallBack(
            data: String?,
            isCollect: Boolean,
            msg: String?,
            isSuccess: Boolean,
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                mBinding.viewMusicList.setCollectSong(isCollect)
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        // Closes the dialog opened by addAlreadySong. Success refreshes the top bar's count, so it
        // matches the new entry.
        override fun addAlreadySongCallBack(
            info: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean,
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam("添加成功"))
                mBinding.viewSongTop.setAlreadySum()
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun addSongCallBack(info: String?, msg: String?, isSuccess: Boolean) {

        }

    }

    /**
     * 收藏歌曲
     * @param songEntity 歌曲数据
     */
    private fun collectSong(songEntity: MusicSmallEntity) {
        // Each of the three requests in this section opens the request dialog first, and the
        // collect and add callbacks of mSearchSongCallBack close it.
        showRequestDialog()
        mSearchViewModel.collectSong(songEntity, mSearchSongCallBack)
    }

    /**
     * 取消收藏歌曲
     */
    private fun deleteCollectSong(songCode: String?) {
        showRequestDialog()
        // Unlike collectSong, this sends a parameter map keyed by songCode instead of the entity,
        // and a null code goes through StrUtils.getNotNullParam.
        val commonParameter = ParameterUtils.getCommonParameter()
        commonParameter["songCode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(commonParameter)
        mSearchViewModel.deleteCollectSong(commonParameter, mSearchSongCallBack)
    }

    /**
     * 添加已唱
     */
    private fun addAlreadySong(songEntity: MusicSmallEntity) {
        showRequestDialog()
        mSearchViewModel.addAlreadySong(songEntity, mSearchSongCallBack)
    }
    //-------------------------歌曲相关Request end-------------------------

    //--------------------------------监听商议start---------------------------------

    override fun getCustomDataDelay() {
        // Setting this to true ends the DPAD_DOWN hold that onNextPage starts.
        mIsResetSongDataResult = true
    }

    /**
     * Returning true consumes the key; every path that does not return falls through to
     * super.onCustomKeyDown. Most keys also forward a NineKeyBordEvent to the keyboard before the
     * other checks run.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // If the keyboard is visible, back goes to the keyboard and is consumed.
                // Otherwise, a stored query in the current mode is cleared back to the hot list.
                // For example, in song mode with query "abc", the first back shows the hot list
                // and the second falls through to super.
                if (mBinding.viewTvKeyBoard.isKeyBoardVisible) {
                    /**
                     * 隐藏键盘
                     */
                    mBinding.viewTvKeyBoard.setNineKeyBoard(
                        NineKeyBordEvent(
                            7
                        )
                    )
                    return true
                } else {
                    /**
                     * 如果搜索了歌曲 则只是返回搜索主页
                     */
                    if (!StrUtils.isEmpty(mSearchSongContent) && mSearchType == 0) {
                        resetSearchContent(true)
                        return true
                    } else if (!StrUtils.isEmpty(mSearchSingerContent)) {
                        /**
                         * 如果搜索了歌手 则只是返回搜索主页
                         */
                        if (mSearchType == 1 || mSearchType == 2) {
                            resetSearchContent(true)
                            return true
                        } else {
                            // In song mode with only a singer query stored, the list is torn down
                            // and the key falls through to super.
                            mBinding.viewMusicList.onDestroy()
                        }
                    } else {
                        /**
                         * 直接返回退出搜索
                         */
                        mBinding.viewMusicList.onDestroy()
                    }
                }
            }

            KeyEvent.KEYCODE_ENTER -> {
                // Enter and D-pad centre forward the same event to the keyboard and are not
                // consumed here.
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(6))
            }


            KeyEvent.KEYCODE_DPAD_UP -> {
                /**
                 * 顶部按钮获取焦点 监听
                 */
                if (mBinding.viewChange.hasViewFocus()) {
                    mBinding.viewTitle.requestViewFocus()
                }
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(2))
                if (mBinding.viewMusicList.isHaveViewFocus()) {
                    val isPreviousPage = mBinding.viewMusicList.updatePreviousPageDate()
                    if (isPreviousPage) {
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The checks run in order. A focused list whose data has not settled consumes the
                // key. Next, a top-bar focus in song mode moves focus into the list. Otherwise, on
                // ACTION_DOWN only, the text view hands focus to the bottom bar when mKeyboardType
                // is 2, and a focused list may turn to its next page.
                if (mIsSongListFocus) {
                    /**
                     * 再次判断是否有获取焦点
                     */
                    if (!mIsResetSongDataResult) {
                        return true
                    }
                }
                if (mIsTopKeyBoardFocus) {
                    /**
                     * 再次判断是否有获取焦点
                     */
                    if (mSearchType == 0) {
                        mBinding.viewMusicList.requestItemFocus()
                        return true
                    }
                }
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(4))
                    if (mBinding.viewChange.hasViewFocus()) {
                        if (mKeyboardType == 2) {
                            mBinding.viewBottom.requestViewFocus()
                            return true
                        }
                    }
                    if (mBinding.viewMusicList.isHaveViewFocus()) {
                        val isNextPage = mBinding.viewMusicList.updateNextPageDate()
                        if (isNextPage) {
                            return true
                        }
                    }
                }

            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(1))
                // At the list's left edge the list's focus block is released first. With
                // mKeyboardType 2, focus then goes to the text view at the top position or to the
                // bottom bar otherwise, and the key is consumed.
                if (mBinding.viewMusicList.isLeftBoundary) {
                    setViewSongFocus(false)
                    if (mKeyboardType == 2) {
                        if (mBinding.viewMusicList.isTopPosition) {
                            mBinding.viewChange.requestViewFocus()
                        } else {
                            mBinding.viewBottom.requestViewFocus()
                        }
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(3))
                // From the keyboard's right edge, song mode jumps into the list items; singer mode
                // falls through to super.
                if (mIsLeftKeyBoardFocus) {
                    /**
                     * 再次判断是否有获取焦点
                     */
                    if (mSearchType == 0) {
                        mBinding.viewMusicList.requestItemFocus()
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(6))
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * 设置键盘以外控件的焦点
     * @param isFocus 为true时屏蔽其他控件获取焦点
     */
    fun setViewKeyBoardFocus(
        isFocus: Boolean,
    ) {
        val binding = mBinding
        // FOCUS_BLOCK_DESCENDANTS stops a view group from giving focus to its children, and
        // FOCUS_AFTER_DESCENDANTS restores the normal order. The early return checks only
        // viewSongTop. Since setViewSongFocus checks the same view, a call to it with the same
        // flag returns early after this one has run.
        if (isFocus) {
            if (binding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) return
            binding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewTitle.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewChange.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewBottom.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewSongListTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Here the music list is blocked and the keyboard stays open; setViewSongFocus does
            // the reverse.
            binding.viewMusicList.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } else {
            if (binding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) return
            binding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewTitle.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewChange.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewBottom.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewSongListTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewMusicList.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    /**
     * 设置列表以外控件的焦点
     * @param isFocus 为true时屏蔽其他控件获取焦点
     */
    fun setViewSongFocus(
        isFocus: Boolean,
    ) {
        val binding = mBinding
        // Blocks or restores every view except the music list, using the same viewSongTop early
        // return as setViewKeyBoardFocus.
        if (isFocus) {
            if (binding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) return
            binding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewTitle.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewChange.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewBottom.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewSongListTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            binding.viewTvKeyBoard.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        } else {
            if (binding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) return
            binding.viewSongTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewTitle.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewChange.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewBottom.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewTvKeyBoard.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            binding.viewSongListTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }
    //--------------------------------监听商议end---------------------------------

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * A scope on the main dispatcher, used only by the speech_search branch of onEvent.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        if (webSocketDataEvent == null) {
            return
        }
        val event = webSocketDataEvent.event
        when (event) {
            "logout" -> mBinding.viewTvKeyBoard.updateData()
            "login_success" -> mBinding.viewTvKeyBoard.updateData()
            "speech_search" -> {
                val song = webSocketDataEvent.song
                if (song != null) {
                    clearPageData()
                    if (song.singer.isNullOrEmpty().not()) {
                        // 1 is the singer tab and 0 the song tab, matching the values of
                        // mSearchType.
                        mBinding.viewTitle.searchType = 1
                    } else if (song.name.isNullOrEmpty().not()) {
                        mBinding.viewTitle.searchType = 0
                    }
                    // The search runs 300 ms later on the main thread, after the tab switch from
                    // the searchType setter has taken effect.
                    appScope.launch(Dispatchers.IO) {
                        delay(300)
                        // mSearchType is not written here. Both callbacks keep the result only if
                        // mSearchType matches its type when it arrives.
                        appScope.launch {
                            // The keyboard text is reset to the spoken name, as the TW search sends it
                            if (song.singer.isNullOrEmpty().not()) {
                                mSearchSingerContent = song.singer
                                mBinding.viewChange.resetData(song.singer)
                                RequestManager.cancelRequest("100002")
                                // isSpeech true makes the filter match name, and the counters
                                // rewound above make this page 1.
                                searchSinger(song.singer, false, true)
                            } else if (song.name.isNullOrEmpty().not()) {
                                mSearchSongContent = song.name
                                mBinding.viewChange.resetData(song.name)
                                RequestManager.cancelRequest("100003")
                                searchSong(song.name, false, true)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // The list view and the keyboard are cleaned up before super.onDestroy runs.
        mBinding.viewMusicList.onDestroy()
        mBinding.viewTvKeyBoard.closeHand()
        super.onDestroy()
    }
}
