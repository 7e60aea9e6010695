/*
 * Shows a song list for one of four entry types passed in through Intent extras, using
 * SongListViewModel to fetch 16-song pages into a paged list view. Type 2 also shows a left
 * ranking list, and each focused ranking entry loads its own songs. initData reads the extras,
 * resets the page and clears the list. It then either queries songs at once, or requests the
 * ranking list, whose callback picks the first entry and then queries. Song results come back
 * through mSongListCallBack, which sets the header and images and then replaces or appends list
 * data depending on mSongPage. Remote D-pad keys go through onCustomKeyDown, which reads focus
 * flags set by the list listeners and toggles descendantFocusability on the top, ranking, list and
 * play views to steer focus.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivitySongListBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.song.list.SongListPlayView
import com.lanvotix.ktv.ui.view.song.list.SongListSortView
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.song.SongListCallBack
import com.lanvotix.ktv.ui.viewmodel.song.SongListViewModel
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.base.BaseListContentView
import com.sellator.speechutils.SpeechControl
import com.dorrenor.base.BaseActivity
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 歌曲列表
 *
 * 支持自由歌单、排行榜、歌手图片、指定歌曲
 */
class SongListActivity : BaseActivity<ActivitySongListBinding>() {

    /**
     * Falls back to SING_SINGER_IMAGE when the Intent has no "songListType". It decides in
     * initData whether the ranking list is shown, and in searchSong which query is sent.
     */
    private var mSingType: Int = SING_SINGER_IMAGE   // 歌单类型：1 自由榜单；2 排行 ；3 歌手图片（跳转）；4 指定歌曲 （专题）
    /**
     * Sent as treetopics_code. For type 2 it is replaced by the first ranking entry's code, and
     * later by whichever ranking entry gains focus.
     */
    private var mCode: String? = ""  // 歌单code
    /**
     * Also used as the header title for type 4, in place of the name in the response.
     */
    private var mSingerName: String? = ""  //歌手 ：4 指定歌曲 专用
    /**
     * Values from the Intent win, because songListCallback only copies an image from the response
     * while this field is still empty, so later pages do not overwrite it.
     */
    private var mSmallBackImage: String? = "" // 小背景图
    private var mBackImage: String? = ""  //大背景图
    /**
     * Set by the list's onLeftBoundary callback and read only by the DPAD_LEFT branch of
     * onCustomKeyDown.
     */
    private var mIsLeftBoundary = false    //是否是歌曲列表在左边界
    /**
     * Set by onRightBoundary and read only by the DPAD_RIGHT branch.
     */
    private var mIsRightBoundary = false   //是否是歌曲列表在右边界
    private var mSortListPosition = 0  //歌单中获取焦点的位置
    /**
     * Reset to false whenever a new ranking entry gains focus, so DPAD_RIGHT stays swallowed on
     * the ranking list until that entry's songs arrive.
     */
    private var mIsSongHaveDate = false   //是否有歌曲 ：true 有  false 没有
    private var mIsSortListFocus = false     //是否是歌单获取到焦点
    /**
     * Incremented by onNextPage and reset to INIT_PAGE by initData and by ranking focus changes. A
     * value above INIT_PAGE makes the callback append instead of replace.
     */
    private var mSongPage = INIT_PAGE  //搜索歌曲的page

    private val mSongListViewModel: SongListViewModel by viewModel()

    /**
     * Receives both the ranking-list result and the results of both song queries (newTopicsList
     * and songList).
     */
    private val mSongListCallBack = object : SongListCallBack {
        override fun songSortListCallback(
            data: List<SongListSortEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            // The ranking view is filled before the empty check, so a null or empty result is
            // still passed to it.
            mBinding.viewSongListSort.setData(data as MutableList<SongListSortEntity?>?, mCode)

            // On a non-empty ranking, the first entry becomes the title and the current code, and
            // its songs are loaded with the loading view shown. The else-if is the exact
            // complement, so one branch always runs.
            if (data != null && data.size > 0) {
                mBinding.songListTop.setCenterContent(StrUtils.getNotNullParam(data[0]?.name))
                mCode = data[0]?.code
                searchSong(true)

            } else if (data == null || data.size == 0) {
                // No ranking entries means no song request follows, so the loading view is hidden
                // here.
                mBinding.viewList.hiddenBottomIcon()
                mBinding.viewLoading.hasGone()

            }
        }

        override fun songListCallback(data: SongDataEntity?, msg: String?, isSuccess: Boolean) {
            mBinding.viewLoading.hasGone()

            // The type 4 query is a singer filter, so the title is the singer name from the Intent
            // rather than data.name.
            if (mSingType == SING_SPECIAL_SONG) {

                mBinding.songListTop.setCenterContent(mSingerName)

            } else {
                mBinding.songListTop.setCenterContent(StrUtils.getNotNullParam(data?.name))
            }

            // For example, a total of 35 gives "共 35 首". Null data gives "共 0 首" and a count of 0.
            mBinding.songListTop.setRightContent(
                StrUtils.getStrBuilder()
                    .append("共 ").append(data?.total ?: 0).append(" 首").toString(),
                data?.total ?: 0
            )

            // Only types 1 and 3 take images from the response. Type 4 sets its images from the
            // Intent in initData, and type 2 hides bivImage.
            if (mSingType == SING_FREE || mSingType == SING_SINGER_IMAGE) {

                if ((!StrUtils.isEmpty(data?.listimg)) && StrUtils.isEmpty(mSmallBackImage)) {
                    mSmallBackImage = data?.listimg
                    MyGlideUtils.displayImage(mBinding.bivImage, mSmallBackImage)
                }

                if ((!StrUtils.isEmpty(data?.backgroundimg)) && StrUtils.isEmpty(mBackImage)) {
                    mBackImage = data?.backgroundimg
                    MyGlideUtils.displayImage(
                        mBinding.ivGround,
                        mBackImage,
                        R.mipmap.variety_detail_ground
                    )
                }

            }

            // Paging is re-enabled after every song result, whether or not it succeeded.
            mBinding.viewList.setCanNextPage(true)
            mIsSongHaveDate = (data?.data?.size ?: 0) > 0

            // Page 1 replaces the list (new intent or new ranking entry), and later pages append.
            // For example, after two onNextPage calls mSongPage is 3 and results are appended.
            if (mSongPage > INIT_PAGE) {
                mBinding.viewList.setData(data?.data)
            } else {
                mBinding.viewList.setClearData(data?.data)
            }
            // A failed later page is asked for again on the next scroll.
            if (!isSuccess && mSongPage > INIT_PAGE) {
                mSongPage--
            }

            //首次加载后，焦点在列表的第一个
            if (mIsFirstLoadSongList) {
                mBinding.viewList.requestItemFocus()
                mIsFirstLoadSongList = false
            }


        }

    }

    private var mIsFirstLoadSongList = true  //首次加载出Item焦点


    /**
     * Handles play-queue, collect, uncollect and add results. Every handler except the empty
     * addSongCallBack dismisses the request dialog that was shown before the request.
     */
    private val mSearchSongCallBack = object : SearchSongCallBack<String?> {
        override fun playSongCallBack(
            videoPath: String?,
            videoLowPath: String?,
            msg: String?,
            isDownload: Boolean,
            name: String?,
            singerName: String?,
            pictureSet: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // Only success opens the player. Failure closes the dialog without a message.
                VideoDetailActivity.startActivity(
                    this@SongListActivity,
                    videoPath,
                    videoLowPath,
                    name,
                    singerName,
                    pictureSet,
                    false,
                    false
                )
            }
        }

        override fun collectSongCallBack(
            data: String?,
            isCollect: Boolean,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // Updates the list's collect state from isCollect in the response, for both
                // collecting and uncollecting.
                mBinding.viewList.setCollectSong(isCollect)
            } else {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(
                        msg,
                        getString(R.string.http_error)
                    )
                )
            }
        }

        override fun addSongCallBack(info: String?, msg: String?, isSuccess: Boolean) {
        }

        override fun addAlreadySongCallBack(
            info: List<MusicSmallEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // After a successful add, the top bar counter and the side play list are refreshed
                // so they show the new entry.
                MyToastUtils.showToast(StrUtils.getNotNullParam("添加成功"))
                mBinding.viewSongTop.setClickedSum()
                mBinding.viewSongPlay.updateData()
            } else {
                MyToastUtils.showToast(
                    StrUtils.getNotNullParam(
                        msg, getString(
                            R.string.http_error
                        )
                    )
                )
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_song_list

    companion object {

        const val INIT_PAGE = 1  //请求数据初始（第一页）的值

        /**
         * These values are what callers pass as songListType and what mSingType is compared
         * against.
         */
        const val SING_FREE = 1
        const val SING_SORT = 2
        const val SING_SINGER_IMAGE = 3
        const val SING_SPECIAL_SONG = 4

        /**
         * @param songListType 进来榜单的类型 ： 1 自由榜单；2 排行 ；3 歌手图片（跳转）；4 指定歌曲 （专题）
         * @param songCode 歌单code
         * @param singerName 歌手名字，类型4按歌手查询
         * @param backImage 大背景图
         * @param smallBackImage 歌单小图片
         */

        fun startActivity(
            context: Context?,
            songListType: Int,
            songCode: String?,
            singerName: String?,
            backImage: String?,
            smallBackImage: String?
        ) {
            // The extra keys must match those read in initData: "songListType", "singerName",
            // "code", "back_img" and "small_back_image".
            val intent = Intent(context, SongListActivity::class.java)
            intent.putExtra("songListType", songListType)
            intent.putExtra("singerName", singerName)
            intent.putExtra("code", songCode)
            intent.putExtra("back_img", backImage)
            intent.putExtra("small_back_image", smallBackImage)
            // With a null context nothing is started.
            context?.startActivity(intent)

        }
    }

    /**
     * Shared by initView and onNewIntent, so a reused instance re-reads every extra, resets the
     * page to INIT_PAGE and clears the list before any request.
     */
    private fun initData(intent: Intent?) {
        mSingType = intent?.getIntExtra("songListType", SING_SINGER_IMAGE) ?: SING_SINGER_IMAGE
        mSingerName = intent?.getStringExtra("singerName") ?: ""
        mCode = intent?.getStringExtra("code") ?: ""
        mSmallBackImage = intent?.getStringExtra("small_back_image") ?: ""
        mBackImage = intent?.getStringExtra("back_img") ?: ""

        mBinding.viewList.setSongType(mSingType)
        mSongPage = INIT_PAGE
        mBinding.viewList.clearData()

        when (mSingType) {

            // These three types query songs directly. Type 4 shows its images from the Intent
            // here, while types 1 and 3 may fill missing images from the response.
            SING_FREE, SING_SINGER_IMAGE, SING_SPECIAL_SONG -> {
                mBinding.bivImage.setVisibility(View.VISIBLE)

                mBinding.viewSongListSort.setVisibility(View.GONE)

                if (mSingType == SING_SPECIAL_SONG) {
                    // An empty small image hides bivImage for type 4 instead of showing an empty
                    // frame.
                    if (StrUtils.isEmpty(mSmallBackImage)) {
                        mBinding.bivImage.hasGone()
                    } else {
                        mBinding.bivImage.hasVisibility()
                        MyGlideUtils.displayImage(mBinding.bivImage, mSmallBackImage)
                    }
                    MyGlideUtils.displayImage(
                        mBinding.ivGround,
                        mBackImage,
                        R.mipmap.variety_detail_ground
                    )

                }

                searchSong(true)
            }

            // Type 2 songs are requested only in songSortListCallback, once the ranking list has
            // arrived.
            SING_SORT -> {  //排行榜

                mBinding.bivImage.setVisibility(View.GONE)
                mBinding.viewSongListSort.setVisibility(View.VISIBLE)

                //显示歌单
                mSongListViewModel.rankingMoreList(mSongListCallBack)
            }

        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initData(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initData(intent)

        // Each ranking entry that gains focus loads its songs as page 1 without the loading view.
        // Requests under "1007" are cancelled first, and mIsSongHaveDate is cleared until the new
        // result arrives.
        mBinding.viewSongListSort.setOnFocusChangeListener(object :
            SongListSortView.OnFocusChangeListener {
            override fun onFocus(
                name: String,
                code: String,
                focus: Boolean,
                position: Int
            ) {
                mIsSortListFocus = focus
                if (focus) {
                    mSortListPosition = position
                    mCode = code
                    mSongPage = INIT_PAGE
                    mBinding.songListTop.setCenterContent(StrUtils.getNotNullParam(name))
                    RequestManager.cancelRequest("1007")
                    mIsSongHaveDate = false
                    searchSong(false)

                }

            }
        })

        // Tapping the side play view shows the dialog and asks the view model to play the first
        // queued song. The result arrives in playSongCallBack.
        mBinding.viewSongPlay.setOnVideoClickListener(object :
            SongListPlayView.OnVideoClickListener {
            override fun onVideoClick() {
                showRequestDialog()
                mSongListViewModel.addFirstAlreadySongPlay(mSearchSongCallBack)
            }
        })

        mBinding.viewList.setOnViewNextPageListener(object :
            BaseListContentView.OnViewNextPageListener {
            override fun onNextPage() {
                // If this page fails, songListCallback decrements mSongPage again, so the next
                // scroll asks for the same page.
                mSongPage++
                searchSong(false)
            }

            override fun onDownBottom(isBottom: Boolean) {
                // Reaching the bottom blocks focus on the top, ranking and play views, and leaving
                // the bottom restores it.
                setViewSongFocus(isBottom)
            }

            override fun onFocus(focus: Boolean, position: Int) {

            }

        })


        mBinding.viewList.setOnFocusChangeListener(object :
            BaseListContentView.OnFocusChangeListener {
            override fun onLeftBoundary(focus: Boolean, isTopBoundary: Boolean) {
                // isTopBoundary is not used. Only the left-edge state is kept.
                mIsLeftBoundary = focus

            }

            override fun onRightBoundary(focus: Boolean) {
                mIsRightBoundary = focus
            }

            override fun onFocusPosition(focus: Boolean, position: Int) {

            }
        })


        mBinding.viewList.setOnViewItemClickListener(object :
            BaseListContentView.OnViewItemClickListener {
            // Item handlers ignore any entry that is not a MusicSmallEntity.
            override fun onPlaySong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    VideoDetailControllerActivity.startActivity(
                        this@SongListActivity,
                        data.code, data.name, data.singer
                    )

                }
            }

            override fun onDownloadSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
            }

            override fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    addAlreadySong(data)
                }
            }

            override fun onCollectSong(position: Int, searchType: Int, data: BaseSearchListEntity) {
                if (data is MusicSmallEntity) {
                    // An is_favorite value of "1" is treated as already collected, so the action
                    // uncollects. Any other value collects.
                    if (data.is_favorite == "1") {
                        deleteCollectSong(data.code)
                    } else {
                        collectSong(data)
                    }
                }

            }
        })


        SpeechControl.setSpeechPlayListener(object : SpeechControl.SpeechPlayListener {
            override fun onPlaySong(position: Int) {

            }
        })

    }

    //语音点歌：按序号播放列表中的歌曲
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webSocketDataEvent: WebSocketDataEvent?) {
        if (webSocketDataEvent == null) {
            return
        }

        if ("speech_play_song" == webSocketDataEvent.event) {

            // The event code is a 1-based position. For example, "3" plays mData[2], while a
            // non-numeric or out-of-range code does nothing.
            val position = webSocketDataEvent.code?.toIntOrNull()
            position?.let {
                val data =mBinding.viewList.mData
                if (it in 1..data.size) {
                    val songData = data[it - 1] as MusicSmallEntity
                    VideoDetailControllerActivity.startActivity(
                        this@SongListActivity,
                        songData.code, songData.name, songData.singer
                    )
                }
            }

        }
    }


    override fun transparentStatusBar(): Boolean = true

    /**
     * 处理遥控器方向键，返回true表示已消费
     */

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key not consumed below falls through to the base implementation.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // DPAD_LEFT at the list's left edge moves focus into the ranking list, which is
                // visible only for type 2.
                if (mIsLeftBoundary && mBinding.viewSongListSort.isVisibility()) {
                    mBinding.viewSongListSort.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewSongListSort.setSelectItemPosition()
                    return true
                } else if (mBinding.viewSongPlay.hasViewFocus()) {   //侧播放列表在右边，左返回焦点给歌曲列表
                    mBinding.viewList.requestItemFocus()
                    return true

                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // DPAD_RIGHT is consumed while the ranking list has focus and the current entry
                // has no songs, so focus cannot enter an empty list.
                if (!mIsSongHaveDate && mIsSortListFocus) {
                    return true
                }

                // At the right edge, focus is unblocked on the top, ranking and play views, and
                // focus moves into the side play list.
                if (mIsRightBoundary) {
                    mBinding.viewSongTop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewSongListSort.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)

                    mBinding.viewSongPlay.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewSongPlay.requestViewFocus()

                    return true
                } else {
                    // Otherwise, focus is restored on the top, list and play views.
                    setViewSortSongFocus(false)
                }

            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (mIsSortListFocus) {
                    // On the ranking list, pressing up from the first entry unblocks the other
                    // views so focus can leave upward. From any other entry they stay blocked.
                    if (mSortListPosition == 0) {
                        setViewSortSongFocus(false)
                    } else {
                        setViewSortSongFocus(true)
                    }

                } else if (mBinding.viewList.isHaveViewFocus() && mBinding.viewList.updatePreviousPageDate()) {
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Only the ACTION_DOWN event of DPAD_DOWN is handled. Other actions go straight to
                // the base implementation.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (mIsSortListFocus) {  //排行榜，焦点在左侧列表
                        // While the ranking list has focus, the other views are blocked so
                        // DPAD_DOWN stays within the ranking list.
                        setViewSortSongFocus(true)
                    } else if (mBinding.viewList.isHaveViewFocus()) {

                        if (mBinding.viewList.updateNextPageDate()) {
                            return true
                        }

                    } else if (mBinding.viewSongTop.hasViewFocus()) {  //检索歌曲
                        // Pressing down from the top search bar jumps straight to the song list's
                        // item focus.
                        mBinding.viewList.requestItemFocus()
                        return true
                    }
                }

            }

        }
        return super.onCustomKeyDown(keyCode, event)
    }


    /**
     * 根据不同的歌曲类型进行相应的查询
     */
    private fun searchSong(isNeedLoad: Boolean) {
        // isNeedLoad is true only for the initial type 1, 3 and 4 queries and the first ranking
        // entry. Ranking changes and later pages load without the loading view.
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }

        // Type 4 is looked up by singer instead of by topic code.
        if (mSingType == SING_SPECIAL_SONG) {
            searchSongList()
            return
        }

        var param = ParameterUtils.getCommonParameter()
        param.put("treetopics_code", StrUtils.getNotNullParam(mCode))
        param = ParameterUtils.getSignatureAllParameter(param)

        // per_page and page are added after getSignatureAllParameter has returned its map. Each
        // page holds 16 songs.
        param["per_page"] = "16"
        param["page"] =  mSongPage.toString()
        mSongListViewModel.newTopicsList(param, mSongListCallBack)
    }

    private fun searchSongList() {

        var param = ParameterUtils.getCommonParameter()
        param = ParameterUtils.getSignatureAllParameter(param)

        // Filters with a "like" match of the singer field against mSingerName, with ordertype "0".
        param["ordertype"] = "0"
        param["filter[0].matchType"] = "like"
        param["filter[0].matchName"] = "singer"
        param["filter[0].matchValue"] = StrUtils.getNotNullParam(mSingerName)
        param["per_page"] = "16"

        param["page"] =  mSongPage.toString()

        mSongListViewModel.songList(param, mSongListCallBack)
    }


    /**
     * 收藏歌曲
     */
    private fun collectSong(songEntity: MusicSmallEntity) {
        showRequestDialog()
        // The result arrives in collectSongCallBack, which dismisses the dialog.
        mSongListViewModel.collectSong(songEntity, mSearchSongCallBack)
    }

    /**
     * 取消收藏
     */
    private fun deleteCollectSong(songCode: String?) {
        showRequestDialog()
        val param = ParameterUtils.getCommonParameter()
        param["songCode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(param)
        mSongListViewModel.deleteCollectSong(param, mSearchSongCallBack)

    }


    /**
     * 已点歌曲
     */
    private fun addAlreadySong(songEntity: MusicSmallEntity) {
        showRequestDialog()
        mSongListViewModel.addAlreadySong(songEntity, mSearchSongCallBack)
    }

    override fun onDestroy() {
        // The play view is released before the base class tears down the activity.
        mBinding.viewSongPlay.onDestroyView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the side play list and the top counter each time the screen returns, for
        // example after songs were queued elsewhere.
        mBinding.viewSongPlay.updateData()
        mBinding.viewSongTop.setClickedSum()
    }

    /**
     * 切换焦点到左侧榜单
     * 检索歌曲->歌曲列表->排行榜
     */
    private fun setViewSortSongFocus(isFocus: Boolean) {
        // When true, the top, list and play views are blocked so only the ranking list can take
        // focus. When false, all three are restored. viewSongTop's current state is the only check
        // before the early return.
        if (isFocus) {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                return
            } else {
                mBinding.viewSongTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                mBinding.viewList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                mBinding.viewSongPlay.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)

            }

        } else {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) {
                return
            } else {
                mBinding.viewSongTop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                mBinding.viewList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                mBinding.viewSongPlay.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
            }
        }

    }


    /**
     * isFocus 为 true 时只有歌曲列表可获取焦点，顶部检索、左侧榜单和右侧已点不可获取焦点
     * isFocus 为 false 时恢复它们获取焦点
     */
    fun setViewSongFocus(isFocus: Boolean) {
        // Mirrors setViewSortSongFocus but blocks the ranking view instead of the list. Both
        // methods use viewSongTop's state for their early return, so a state set by either one can
        // stop the other.
        if (isFocus) {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                return
            } else {
                mBinding.viewSongTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                mBinding.viewSongListSort.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)

                mBinding.viewSongPlay.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            }
        } else {
            if (mBinding.viewSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) {
                return
            } else {
                mBinding.viewSongTop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                mBinding.viewSongListSort.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)

                mBinding.viewSongPlay.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)

            }
        }

    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
