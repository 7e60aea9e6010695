/*
 * Shows a variety detail screen for a TV remote, with a left list of sort entries, a right view
 * holding label tabs and a paged song grid, and a top bar. initView reads the code from the intent
 * and asks the view model for the detail; its callback fills the left view, a left selection fills
 * the right labels and sets mCode, and searchSong then loads songs for that code into the right
 * view. Focus moves between the three regions by switching their descendant focusability in the
 * focus listeners and in onCustomKeyDown, using the shared flags below. Add, collect and uncollect
 * actions show a request dialog and report through mSearchSongCallBack, which dismisses it.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityVarietyDetailBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.song.MusicTopView
import com.lanvotix.ktv.ui.view.variety.VarietyDetailLeftView
import com.lanvotix.ktv.ui.view.variety.VarietyDetailRightView
import com.lanvotix.ktv.ui.viewmodel.home.entity.SongDataEntity
import com.lanvotix.ktv.ui.viewmodel.search.SearchSongCallBack
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyDetailCallBack
import com.lanvotix.ktv.ui.viewmodel.variety.VarietyDetailViewModel
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListTwoEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.manager.RequestManager
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class VarietyDetailActivity : BaseActivity<ActivityVarietyDetailBinding>() {

    /**
     * Starts as the intent's code for the detail request, then is replaced by the selected label's
     * code, so searchSong always asks for the current label's songs.
     */
    private var mCode: String? = null
    /**
     * Set from total in songListCallback; while it is 0, D-pad down from the labels and right from
     * the left list do not move focus into the song grid.
     */
    private var mSongCount = 0 // 歌曲总数
    /**
     * Reset to INIT_PAGE for every new label; a page 1 response replaces the grid and later pages
     * are appended.
     */
    private var mSongPage = INIT_PAGE // 歌曲当前页码
    private var mLeftPosition = -1 // 左边选中下标
    /**
     * Compared with the incoming position so that reselecting the same item does not reload songs.
     */
    private var mLeftOldPosition = -1 // 左边上次选中的item下标
    private var mRightOldPosition = -1 // 右边上次选中的item下标
    /**
     * Cleared by the right view's first focus callback, which skips the song reload because the
     * left selection has already loaded the first label.
     */
    private var mIsFirstInPage = true // 控制刚进入页面第一次左右两边获取焦点的问题
    private var mIsLeftViewFocus = false // 判断左边的listView是否获取焦点
    /**
     * Read by setViewSongFocus to decide whether the label tabs may take focus.
     */
    private var mIsKeyLeft = false // 是否按了左键, 默认不是
    private var mIsLabelFocus = false // 判断右边的歌曲标题listView是否获取焦点
    private var mIsSongListLeftBoundary = false // 判断右边的歌曲listView是否有获取焦点，并且是处于最左边的那一列

    private val mVarietyDetailViewModel: VarietyDetailViewModel by viewModel()

    companion object {
        const val SONG_SIZE_SMALL = 6 // 歌曲数量小的请求参数
        const val INIT_PAGE = 1

        // 启动别的activity的方法
        fun startActivity(context: Context?, songCode: String?) {
            val intent = Intent(context, VarietyDetailActivity::class.java)
            intent.putExtra("songCode", songCode)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_variety_detail
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mCode = intent.getStringExtra("songCode")
        mBinding.viewVarietyLeft.setOnViewSelectListener(object : VarietyDetailLeftView.OnViewSelectListener {
            override fun onViewSelect(position: Int, code: String?, entity: List<VarietySortListTwoEntity>?) {
                // Only a changed left item resets the right side; for example, selecting position
                // 2 when mLeftOldPosition is already 2 skips the reload.
                if (mLeftOldPosition != position) {
                    mBinding.viewVarietyRight.setFocusPosition(0)
                    // mIsFirstInPage is passed so the right view can tell the first fill on entry
                    // from later ones.
                    mBinding.viewVarietyRight.setTopListData(entity as MutableList<VarietySortListTwoEntity>?, mIsFirstInPage)
                    if (entity != null && entity.size > 0) {
                        // The first label's code becomes the search code; with an empty or null
                        // list mCode keeps its previous value and the search uses that.
                        mCode = entity[0]?.code
                    }
                    mSongPage = INIT_PAGE
                    mSongCount = 0
                    mBinding.viewVarietyRight.clearContentListData()
                    searchSong(true)
                }
                // Reset to 0 to match setFocusPosition(0), so focusing the first label afterwards
                // is not taken as a label change.
                mRightOldPosition = 0
                mLeftOldPosition = position
            }
        })
        mBinding.viewVarietyTop.setOnFocusChangeListener(object : MusicTopView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    // While the top bar has focus the song grid is blocked and the labels are
                    // allowed, so moving down from the top lands on the labels.
                    mBinding.viewVarietyRight.setSongListViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                }
            }
        })
        mBinding.viewVarietyLeft.setOnFocusChangeListener(object : VarietyDetailLeftView.OnFocusChangeListener {
            override fun onFocus(name: String?, code: String?, focus: Boolean, position: Int) {
                mIsLeftViewFocus = focus
                mLeftPosition = position
                if (focus) {
                    mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    // After the first entry, the labels are blocked while the left list has focus;
                    // moving right is then handled in onCustomKeyDown, which sends focus to the
                    // song items.
                    if (!mIsFirstInPage) {
                        mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    } else {
                        mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    }
                    mBinding.viewVarietyRight.setSongListViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                }
            }
        })
        mBinding.viewVarietyRight.setOnFocusChangeListener(object : VarietyDetailRightView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean, position: Int, entity: VarietySortListTwoEntity?) {
                mIsLabelFocus = focus
                if (focus) {
                    mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewVarietyRight.setSongListViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewVarietyLeft.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                } else {
                    mBinding.viewVarietyLeft.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    if (mBinding.viewVarietyTop.hasViewFocus()) {
                        mBinding.viewVarietyRight.setSongListViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    } else {
                        mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    }
                }
                // The first callback on entry only clears the flag and does not fetch.
                if (mIsFirstInPage) {
                    mIsFirstInPage = false
                } else {
                    if (focus) {
                        // For example, focus moving from label 0 to label 1 gives 1 != 0, so the
                        // page is reset, the grid cleared and songs requested with label 1's code.
                        if (mRightOldPosition != position) {
                            mBinding.viewVarietyRight.setFocusPosition(0)
                            mCode = entity?.code
                            mSongPage = INIT_PAGE
                            mSongCount = 0
                            mBinding.viewVarietyRight.clearContentListData()
                            searchSong(true)
                        }
                    }
                    mRightOldPosition = position
                }
            }

            override fun onSongListFocusPosition(focus: Boolean, position: Int) {

            }

            override fun onLeftBoundary(focus: Boolean) {
                mIsSongListLeftBoundary = focus
            }
        })
        mBinding.viewVarietyRight.setOnViewDataListener(object : VarietyDetailRightView.OnViewDataListener {
            override fun onAddSong(position: Int, searchType: Int, data: MusicSmallEntity?) {
                addAlreadySong(data)
            }

            override fun onCollectSong(data: MusicSmallEntity?) {
                // Only "1" counts as already collected; any other value, including null, collects
                // the song.
                if (data?.is_favorite == "1") {
                    deleteCollectSong(data.code)
                } else {
                    collectSong(data)
                }
            }

            override fun onPlaySong(position: Int, searchType: Int, data: MusicSmallEntity?) {
                VideoDetailControllerActivity.startActivity(this@VarietyDetailActivity, data?.code, data?.name, data?.singer)
            }

            // Later pages load without showing the loading view.
            override fun onNextPage() {
                mSongPage += 1
                searchSong(false)
            }

            override fun onDownBottom(isBottom: Boolean) {
                setViewSongFocus(isBottom)
            }

        })
        mVarietyDetailViewModel.varietyDetail(mCode, mVarietyDetailCallBack)
    }

    /**
     * Called with the grid's bottom state. When true, the top, the left list and the labels are
     * all blocked so focus stays in the songs; when false, and the left list is not focused, the
     * top stays blocked, the left list is allowed, and the labels are allowed only if the last key
     * was not left.
     */
    fun setViewSongFocus(isFocus: Boolean) {
        if (isFocus) {
            mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            mBinding.viewVarietyLeft.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        } else {
            if (mIsLeftViewFocus) return
            mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            mBinding.viewVarietyLeft.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
            if (mIsKeyLeft) {
                mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            } else {
                mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
            }
        }
    }

    private val mVarietyDetailCallBack = object : VarietyDetailCallBack {
        override fun songListCallback(data: SongDataEntity?, msg: String?, isSuccess: Boolean) {
            mBinding.viewLoading.hasGone()
            // Paging is re-enabled after every response, whether it succeeded or failed.
            mBinding.viewVarietyRight.setCanNextPage(true)
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            } else {
                // A missing total counts as 0, which keeps focus out of the song grid.
                mSongCount = data?.total ?: 0
                mBinding.viewVarietyRight.setSongSumText(data?.total.toString())
                // mSongPage tells a first page, which replaces the list, from a later page, which
                // is appended.
                if (mSongPage == INIT_PAGE) {
                    mBinding.viewVarietyRight.setContentClearListData(data?.data as MutableList<MusicSmallEntity>?)
                } else {
                    mBinding.viewVarietyRight.setContentListData(data?.data)
                }
            }
        }

        override fun songSortListCallback(title: String?, data: VarietySortEntity?, msg: String?, isSuccess: Boolean) {
            if (!isSuccess) {
                mBinding.viewLoading.hasGone()
                MyToastUtils.showToast(msg)
            } else {
                MyGlideUtils.displayImage(mBinding.ivGround, data?.backgroundimg, R.mipmap.variety_detail_ground)
                // An empty or missing children list shows the right view's no-data state, but the
                // left view is still given the data.
                if (data?.children_list?.size ?: 0 == 0) {
                    mBinding.viewVarietyRight.hasNoListData()
                }
                // The left view gets the intent code and title; its selection listener then drives
                // the first song search.
                mBinding.viewVarietyLeft.setData(mCode, title, data?.children_list)
                mBinding.viewLoading.hasGone()
            }
        }

    }

    private fun searchSong(isNeedLoad: Boolean) {
        // Any pending request under this tag is cancelled before the new one starts, so that
        // paging and label changes do not pile up requests.
        RequestManager.cancelRequest("1007")
        if (isNeedLoad) {
            mBinding.viewLoading.hasVisibility()
        }
        // The signature is built from the common parameters plus treetopics_code; per_page and
        // page are added after signing, so they are not part of its input.
        val paramsSign = ParameterUtils.getCommonParameter()
        val treeCode = StrUtils.getNotNullParam(mCode)
        paramsSign["treetopics_code"] = treeCode
        val sortParams = ParameterUtils.getSignatureAllParameter(paramsSign)
        // 16 songs are requested per page.
        sortParams["per_page"] = "16"
        sortParams["page"] = mSongPage.toString()
        mVarietyDetailViewModel.newTopicsList(sortParams, mVarietyDetailCallBack)
    }

    /**
     * Shared by the add, collect and uncollect paths; each one calls showRequestDialog before its
     * request, and every used callback here dismisses the dialog.
     */
    private val mSearchSongCallBack = object : SearchSongCallBack<String?> {
        override fun collectSongCallBack(data: String?, isCollect: Boolean, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (isSuccess) {
                // Only the current item's collected state is updated on the right; on failure a
                // fallback error string is used when msg is empty.
                mBinding.viewVarietyRight.setCollectSong(isCollect)
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun playSongCallBack(data: String?, videoLowPath: String?, msg: String?, isDownload: Boolean, name: String?, singerName: String?, pictureSet: String?, isSuccess: Boolean) {

        }

        override fun addAlreadySongCallBack(info: List<MusicSmallEntity>?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            if (isSuccess) {
                MyToastUtils.showToast(StrUtils.getNotNullParam("添加成功"))
                // The selected-song count in the top bar is refreshed after a successful add and
                // again in onResume.
                mBinding.viewVarietyTop.setClickedSum()
            } else {
                MyToastUtils.showToast(StrUtils.getNotNullParam(msg, getString(R.string.http_error)))
            }
        }

        override fun addSongCallBack(info: String?, msg: String?, isSuccess: Boolean) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count on return from other screens, such as the playback screen opened by
        // onPlaySong.
        mBinding.viewVarietyTop.setClickedSum()
    }

    // 收藏歌曲
    private fun collectSong(songEntity: MusicSmallEntity?) {
        showRequestDialog()
        mVarietyDetailViewModel.collectSong(songEntity, mSearchSongCallBack)
    }

    // 取消收藏歌曲
    private fun deleteCollectSong(songCode: String?) {
        showRequestDialog()
        val params = ParameterUtils.getCommonParameter()
        params["songCode"] = StrUtils.getNotNullParam(songCode)
        ParameterUtils.getSignatureAllParameter(params)
        mVarietyDetailViewModel.deleteCollectSong(params, mSearchSongCallBack)
    }

    // 添加已点歌曲
    private fun addAlreadySong(songEntity: MusicSmallEntity?) {
        showRequestDialog()
        mVarietyDetailViewModel.addAlreadySong(songEntity, mSearchSongCallBack)
    }

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Within 300 ms, a repeated up press while the left list has focus is consumed.
                if (mIsLeftViewFocus && BaseConstants.isFastDoubleClick(300)) return true
                mIsKeyLeft = false
                // Up from the first left item moves focus to the top bar.
                if (mIsLeftViewFocus && mLeftPosition == 0) {
                    mBinding.viewVarietyTop.requestViewLeftFocus()
                }
                if (mBinding.viewVarietyRight.isHaveViewFocus()) {
                    // When the right view has focus and can show the previous page, the key is
                    // consumed.
                    if (mBinding.viewVarietyRight.updatePreviousPageDate()) {
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (mIsLeftViewFocus && BaseConstants.isFastDoubleClick(300)) return true
                // Down on the labels is always consumed; it moves focus into the song grid only
                // when there are songs.
                if (mIsLabelFocus) {
                    if (mSongCount > 0) {
                        mBinding.viewVarietyRight.resetItemContentFocus()
                    }
                    return true
                }
                // Paging down happens only on the press, not on the release.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    mIsKeyLeft = false
                    if (mBinding.viewVarietyRight.isHaveViewFocus()) {
                        if (mBinding.viewVarietyRight.updateNextPageDate()) {
                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (mIsLabelFocus && BaseConstants.isFastDoubleClick(300)) return true
                mIsKeyLeft = true
                // Unless the top bar or the labels have focus, both are blocked, so left from the
                // grid cannot jump to them.
                if (!mBinding.viewVarietyTop.hasViewFocus() && !mIsLabelFocus) {
                    mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                    mBinding.viewVarietyRight.setSongLabelViewFocus(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                }
                // Left from the grid's leftmost column allows the left list again and restores its
                // selected item.
                if (mIsSongListLeftBoundary) {
                    mBinding.viewVarietyLeft.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                    mBinding.viewVarietyLeft.setSelectItemPosition()
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (mIsLabelFocus && BaseConstants.isFastDoubleClick(300)) return true
                mIsKeyLeft = false
                // Right from the left list goes straight to the song items when songs exist;
                // otherwise the key goes to the base handling.
                if (mIsLeftViewFocus) {
                    if (mSongCount > 0) {
                        mBinding.viewVarietyRight.setSongListViewFocus(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                        mBinding.viewVarietyTop.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                        mBinding.viewVarietyRight.requestItemContentFocus()
                        return true
                    }
                }
            }
        }
        // Keys not consumed above go to the base activity's handling.
        return super.onCustomKeyDown(keyCode, event)
    }

}
