/*
 * Shows a TV screen with singer categories on the left and a paged singer list on the right.
 * Start-up asks the view model for the category list. Focusing a new category resets paging,
 * clears the list and fetches page one, and the list's next-page listener asks for later pages.
 * Both kinds of result come back through the one mSingerTypeCallBack object, which fills the
 * labels or the singer list. Key overrides and descendant-focus switches move D-pad focus between
 * the labels, the list and the top bar.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivitySingerListBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.VerticalLabelAdapter
import com.lanvotix.ktv.ui.viewmodel.search.entity.SearchSingerEntity
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.ui.viewmodel.singer.SingerTypeCallBack
import com.lanvotix.ktv.ui.viewmodel.singer.SingerViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.StrUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class SingerListActivity : BaseActivity<ActivitySingerListBinding>() {


    /**
     * Set by the label focus listener, so onCustomKeyDown takes over right and up only while a
     * label has focus.
     */
    private var mIsLabelFocus = false
    private val mVerticalLabelAdapter by lazy {
        VerticalLabelAdapter(this, 1)
    }

    /**
     * True once a page holding singers has arrived; while it is false, searchSinger shows the
     * loading view. It is reset on each category change.
     */
    private var mIsHaveData = false

    private val mSingerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SingerViewModel>()
    }
    /**
     * Page number sent with each search, starting at 1; it goes up before a next-page request and
     * back down if that request fails.
     */
    private var mSingerPage = 1
    private var mSearchCode: String? = null
    private var mSearchTitle: String? = null
    /**
     * Category list given to the adapter through refreshAdapter; setSelectItem changes its
     * isSelect and isInitData flags in place.
     */
    private var mLabelList: MutableList<SingerTypeEntity?>? = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_singer_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            // Kept as a local so the focus listener below can smooth-scroll the focused label into
            // view.
            val contentManager = CenterLayoutManager(this@SingerListActivity, RecyclerView.VERTICAL, false)
            recyclerViewLabel.layoutManager = contentManager
            mVerticalLabelAdapter.setViewType(2)
            recyclerViewLabel.itemAnimator = null
            mVerticalLabelAdapter.setHasStableIds(true)
            recyclerViewLabel.setCanFocusOutHorizontal(true)
            recyclerViewLabel.setCanFocusOutBottomVertical(false)
            recyclerViewLabel.setCanFocusOutTopVertical(false)
            recyclerViewLabel.adapter = mVerticalLabelAdapter
            mVerticalLabelAdapter.setOnFocusChangeListener(object :
                VerticalLabelAdapter.OnFocusChangeListener {
                override fun onFocus(focus: Boolean, position: Int) {
                    mIsLabelFocus = focus
                    // Only focus on a position other than the last loaded one starts a new search,
                    // so returning focus to the same label keeps the current results. Because
                    // mOldPosition starts at -1, the first label to gain focus always loads.
                    if (focus && mOldPosition != position) {
                        mSearchTitle =
                            mVerticalLabelAdapter.getItemDataByPosition(position)?.singetypename
                        mSearchCode = mVerticalLabelAdapter.getItemDataByPosition(position)?.code
                        mSingerPage = 1
                        viewMusicList.clearAdapter()
                        mIsHaveData = false
                        searchSinger()
                        setSelectItemPosition(position)
                        mOldPosition = position
                    }
                    // Runs on every focus change, losing focus included, not only when a search
                    // starts.
                    contentManager.smoothScrollToPosition(recyclerViewLabel, RecyclerView.State(), position)
                }
            })

            viewMusicList.setOnViewNextPageListener(object : BaseListContentView.OnViewNextPageListener {
                override fun onNextPage() {
                    mSingerPage++
                    searchSinger()
                }

                override fun onFocus(focus: Boolean, position: Int) {}

                override fun onDownBottom(isBottom: Boolean) {
                    setViewSongFocus(isBottom)
                }

            })

            viewMusicList.setOnSingerItemClickListener(object : BaseListContentView.OnSingerItemClickListener {
                override fun onSingerItemClick(position: Int, data: SingerEntity) {
                    // Ignores the click when BaseConstants reports a fast double click.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    // Passes the clicked singer's id, name and both image fields to the song list
                    // screen.
                    SongListActivity.startActivity(
                        this@SingerListActivity,
                        4,
                        data?.id,
                        data?.name,
                        data?.backimg,
                        data?.smallbackimg
                    )
                }
            })
        }

        // Dismissed again in singerTypeListCallBack, whatever the result.
        showRequestDialog()
        mSingerViewModel.singerType(mSingerTypeCallBack)
    }

    override fun onNoFirstResume() {
        super.onNoFirstResume()
        mBinding.viewSongTop.setClickedSum()
    }

    /**
     * RecyclerView throws if an adapter is notified while it is computing layout, so in that case
     * the update is posted to run after the current pass.
     */
    fun setSelectItemPosition(position: Int) {
        if (mBinding.recyclerViewLabel.isComputingLayout) {
            mBinding.recyclerViewLabel.post {
                setSelectItem(position, false)
            }
        } else {
            setSelectItem(position, false)
        }
    }

    /**
     * Marks only the row at position as selected and gives it the focus value as isInitData; every
     * other row has both flags cleared. Only the row at mOldPosition is then notified; when this
     * runs straight from the focus listener, that is still the previously loaded label.
     */
    private fun setSelectItem(position: Int, focus: Boolean) {
        mLabelList?.apply {
            for (selectPosition in 0 until size) {
                if (selectPosition == position) {
                    get(selectPosition)?.isSelect = true
                    get(selectPosition)?.isInitData = focus
                } else {
                    get(selectPosition)?.isSelect = false
                    get(selectPosition)?.isInitData = false
                }
            }
            mVerticalLabelAdapter.notifyItemChanged(mOldPosition)
        }

    }

    /**
     * Right from a label jumps into the singer list. Up is taken over only when the last loaded
     * label is the first one, sending focus to the top bar. Every other key goes to the base
     * handling.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (mIsLabelFocus) {
                    mBinding.viewMusicList.requestViewFocus()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (mOldPosition == 0 && mIsLabelFocus) {
                    mBinding.viewSongTop.requestViewLeftFocus()
                    return true
                }
            }

            else -> {}
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    private val mSingerTypeCallBack = object : SingerTypeCallBack {

        override fun singerTypeListCallBack(
            data: List<SingerTypeEntity>?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            // A null list keeps the current labels; the dialog has already been dismissed.
            data?.apply {
                mLabelList?.clear()
                mLabelList?.addAll(data)
                mVerticalLabelAdapter.refreshAdapter(mLabelList)
            }
        }

        override fun callBack(data: SearchSingerEntity?, msg: String?, isSuccess: Boolean) {
            mBinding.viewLoading.hasGone()
            mBinding.viewSingerListTop.setCenterContent(StrUtils.getNotNullParam(mSearchTitle))
            // Builds the "共 N 位" header from the reported total, using 0 when the result or total
            // is missing.
            mBinding.viewSingerListTop.setRightContent(
                StrUtils.getStrBuilder().append("共 ").append(data?.total ?: 0).append(" 位")
                    .toString(), data?.total ?: 0
            )
            mBinding.viewMusicList.onDestroy()
            mBinding.viewMusicList.setCanNextPage(true)
            // Later pages append, the first page replaces the list
            if (mSingerPage > 1) {
                mIsHaveData = true
                mBinding.viewMusicList.setData(data?.data)
            } else {
                // An empty first page leaves mIsHaveData false, so the next search in this
                // category shows the loading view again.
                if ((data?.data?.size ?: 0) > 0) {
                    mIsHaveData = true
                }
                mBinding.viewMusicList.setClearData(data?.data)
            }
            // A failed later page is asked for again on the next scroll.
            if (!isSuccess && mSingerPage > 1) {
                // For example, if page 3 fails the counter goes back to 2, and the next scroll
                // request increments it to 3 again.
                mSingerPage--
            }
        }
    }

    /**
     * Label position of the last category search; -1 until any label has loaded.
     */
    private var mOldPosition = INIT_LABEL_POSITION
    private fun searchSinger() {
        // The loading view covers only an empty list, so appended pages load behind the results
        // already shown.
        if (!mIsHaveData) {
            mBinding.viewLoading.hasVisibility()
        }
        mSingerViewModel.searchSinger(mSingerPage, mSearchCode, mSingerTypeCallBack)
    }

    /**
     * Called with the list's at-bottom state: at the bottom, focus is blocked from entering the
     * top bar and labels; otherwise both accept focus again. Only llSongTop is checked for the
     * early return, because both views are always switched together here.
     */
    fun setViewSongFocus(isFocus: Boolean) {
        mBinding.apply {
            if (isFocus) {
                if (llSongTop.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    return
                }
                llSongTop.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                recyclerViewLabel.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            } else {
                if (llSongTop.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS) {
                    return
                }
                llSongTop.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                recyclerViewLabel.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
    }

    companion object {

        const val INIT_LABEL_POSITION = -1

        /**
         * With a null context nothing is started.
         */
        fun startActivity(context: Context?) {
            context?.apply {
                val intentActivity = Intent(context, SingerListActivity::class.java)
                startActivity(intentActivity)
            }
        }
    }
}
