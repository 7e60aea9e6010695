/*
 * Builds a two-pane screen with a vertical label list on the left and a grid of entries on the
 * right, both loaded through one VarietySingerMoreViewModel callback object. initView sets up both
 * lists and asks for the label list using the code from the launching intent, and
 * catalogueListCallBack fills mLabelList and the label adapter. Focusing a new label stores its
 * code, empties the grid and calls searchVarietySinger, whose result reaches
 * catalogueListMoreCallBack. The fields mOldPosition, mSearchCode, mIsHaveData and
 * mScrollDirection carry state between these callbacks, and setSelectItem relies on mOldPosition
 * still holding the previous label while it runs.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseDynamicJumpActivity
import com.lanvotix.ktv.databinding.ActivityVarietySingerMoreBinding
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.adapter.VerticalLabelAdapter
import com.lanvotix.ktv.ui.view.adapter.VerticalMoreAdapter
import com.lanvotix.ktv.ui.viewmodel.home.entity.HomeBodyAreaListDetailEntity
import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreCallBack
import com.lanvotix.ktv.ui.viewmodel.singer.VarietySingerMoreViewModel
import com.lanvotix.ktv.ui.viewmodel.singer.entity.SingerTypeEntity
import com.lanvotix.ktv.utils.SONG_LIST_GRID_COUNT
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.SpaceItemDecorationGridView
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.manager.CenterGridManager
import com.lanvotix.ktv.view.manager.CenterLayoutManager
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.MyToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Description: 综艺歌手更多页面
 */
class VarietySingerMoreActivity : BaseDynamicJumpActivity<ActivityVarietySingerMoreBinding>() {

    //滚动方向
    private var mScrollDirection = 0

    //左侧分类是否有焦点
    private var mIsLabelFocus = false

    //是否有数据
    private var mIsHaveData = false

    //左侧分类适配器
    private val mVerticalLabelAdapter by lazy { VerticalLabelAdapter(this, RecyclerView.VERTICAL) }

    //右侧更多网格适配器
    private val mVerticalMoreAdapter by lazy { VerticalMoreAdapter(this, RecyclerView.VERTICAL) }

    /**
     * Kept after setup so catalogueListMoreCallBack can pass the current grid item count to the
     * decoration through setCountSize.
     */
    private var mSpaceItem: SpaceItemDecorationGridView? = null

    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * Sent with both view-model requests; it starts as the intent's "code" extra and is replaced
     * by the code of each newly focused label.
     */
    private var mSearchCode: String? = null

    //综艺主题列表ViewModel
    private val mVarietySingerMoreViewModel: VarietySingerMoreViewModel by viewModel()

    //上一次点击的位置，默认为-1
    private var mOldPosition = INIT_LABEL_POSITION

    //分类列表数据
    private var mLabelList: MutableList<SingerTypeEntity?>? = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_variety_singer_more

    override fun transparentStatusBar(): Boolean = true

    /**
     * Both adapters get setHasStableIds before they are attached, because RecyclerView.Adapter
     * refuses to change that flag once an observer is registered.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mSearchCode = intent.getStringExtra("code")
        mBinding.run {
            val labelCenterLayoutManager =
                CenterLayoutManager(this@VarietySingerMoreActivity, RecyclerView.VERTICAL, false)
            recyclerViewLabel.layoutManager = labelCenterLayoutManager
            mVerticalLabelAdapter.setViewType(RecyclerView.VERTICAL)
            // With no item animator, notifyItemChanged rebinds label rows without a change
            // animation.
            recyclerViewLabel.itemAnimator = null
            mVerticalLabelAdapter.setHasStableIds(true)
            // Focus may leave the label list sideways toward the grid, but not past its top or
            // bottom ends.
            recyclerViewLabel.setCanFocusOutHorizontal(true)
            recyclerViewLabel.setCanFocusOutBottomVertical(false)
            recyclerViewLabel.setCanFocusOutTopVertical(false)
            //左侧分类适配器
            recyclerViewLabel.adapter = mVerticalLabelAdapter
            //左侧分类焦点监听
            mVerticalLabelAdapter.setOnFocusChangeListener(object : VerticalLabelAdapter.OnFocusChangeListener {
                override fun onFocus(isFocus: Boolean, position: Int) {
                    mIsLabelFocus = isFocus
                    // Data reloads only when focus lands on a label other than mOldPosition; for
                    // example, moving from label 3 to 4 loads label 4's code, and refocusing 4
                    // only scrolls.
                    if (isFocus && mOldPosition != position) {
                        val itemDataByPosition = mVerticalLabelAdapter.getItemDataByPosition(position)
                        mSearchCode = itemDataByPosition?.code
                        //清空数据
                        mVerticalMoreAdapter.clearAdapter()
                        // Detaching and reattaching the adapter makes RecyclerView drop its
                        // current item views, so rows from the previous label are not reused.
                        recyclerViewContent.adapter = null
                        recyclerViewContent.adapter = mVerticalMoreAdapter
                        // Resetting this makes searchVarietySinger show the loading view for the
                        // new request.
                        mIsHaveData = false
                        //综艺主题数据
                        searchVarietySinger()
                        //选中项
                        setSelectItemPosition(position)
                        //上一次点击的位置
                        mOldPosition = position
                    }
                    // Runs on every focus change, including focus loss, and scrolls the label list
                    // to the reported position.
                    labelCenterLayoutManager.smoothScrollToPosition(recyclerViewLabel, RecyclerView.State(), position)
                }
            })
            //右侧综艺主题内容
            val centerGridManager = CenterGridManager(this@VarietySingerMoreActivity, SONG_LIST_GRID_COUNT)
            recyclerViewContent.layoutManager = centerGridManager
            //间距
            mSpaceItem = SpaceItemDecorationGridView((14 * mScreenManager.getHeightRadio()).toInt(), 0, SONG_LIST_GRID_COUNT, true)
            // The spacing is 14 scaled by the screen height ratio and then truncated, so a ratio
            // of 1.5 gives 21.
            recyclerViewContent.addItemDecoration(mSpaceItem!!)
            recyclerViewContent.itemAnimator = null
            mVerticalMoreAdapter.setHasStableIds(true)
            // Up to 30 off-screen grid item views are kept without being rebound.
            recyclerViewContent.setItemViewCacheSize(30)
            recyclerViewContent.adapter = mVerticalMoreAdapter
            mVerticalMoreAdapter.setOnFocusChangeListener(object : VerticalMoreAdapter.OnFocusChangeListener {
                override fun onFocus(isFocus: Boolean, position: Int) {
                    //首项失去焦点且向左移动时，重新选中左侧分类
                    if (position == 0 && !isFocus) {
                        // When the first grid item loses focus after a leftward move, the label at
                        // mOldPosition is marked again with isInitData set, because isGetFocus is
                        // true.
                        if (mScrollDirection == View.FOCUS_LEFT) {
                            setSelectItem(mOldPosition, true)
                        }
                    }
                    // Like the label list, the grid scrolls to the reported position on both focus
                    // gain and focus loss.
                    centerGridManager.smoothScrollToPosition(recyclerViewContent, RecyclerView.State(), position)
                }

                override fun onItemClick(dataResultBean: HomeBodyAreaListDetailEntity, position: Int) {
                    jumpPage(dataResultBean)
                }
            })
            //获取滚动信息
            recyclerViewContent.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {
                override fun onDownBottom(isBottomItem: Boolean) {
                    setViewSongFocus(isBottomItem)
                }

                // Stored only for the first-item check in the grid focus listener.
                override fun onScrollDirection(scrollDirection: Int) {
                    //滚动方向
                    mScrollDirection = scrollDirection
                }

                override fun onScrollBottom() {

                }
            })
            //分类列表数据
            showRequestDialog()
            // The response arrives in mSingerTypeCallBack.catalogueListCallBack, which decides
            // whether this dialog is dismissed there or by speechJumpClassify.
            mVarietySingerMoreViewModel.catalogueList(mSearchCode, mSingerTypeCallBack)
        }

    }

    /**
     * 处理语音跳转
     */
    private fun speechJumpClassify(position: Int) {
        (CoroutineScope(Dispatchers.Main)).launch {
                // The content request after the delay still uses mSearchCode as read from the
                // intent, because the label code at this position is never copied into it.
                delay(1000)
                dismissRequestDialog()
                mIsHaveData = false
                // The content list is requested here whether or not the label row at this
                // position is laid out yet.
                searchVarietySinger()
                // setSelectItem runs before mOldPosition is updated, so it can still refresh the
                // previously selected row.
                setSelectItem(position, true)
                mOldPosition = position
                mBinding.recyclerViewLabel.layoutManager?.smoothScrollToPosition(mBinding.recyclerViewLabel, RecyclerView.State(), position)
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.viewSongTop.setClickedSum()
    }

    /**
     * 设置数据选中项
     */
    fun setSelectItemPosition(selectItemPosition: Int) {
        // RecyclerView rejects adapter notifications during a layout pass, so while one is running
        // the update is posted to run afterward.
        if (mBinding.recyclerViewLabel.isComputingLayout) {
            mBinding.recyclerViewLabel.post { setSelectItem(selectItemPosition, false) }
        } else {
            setSelectItem(selectItemPosition, false)
        }
    }

    private fun setSelectItem(selectItemPosition: Int, isGetFocus: Boolean) {
        if (mLabelList != null) {
            // Exactly one entry ends up with isSelect set when the position is in range, and an
            // out-of-range position such as -1 clears every entry.
            for (index in mLabelList!!.indices) {
                if (index == selectItemPosition) {
                    mLabelList?.get(index)?.isSelect = true
                    mLabelList?.get(index)?.isInitData = isGetFocus
                } else {
                    mLabelList?.get(index)?.isSelect = false
                    mLabelList?.get(index)?.isInitData = false
                }
            }
            // Only the old row and, if different, the new row are rebound instead of the whole
            // list; callers update mOldPosition after this call.
            mVerticalLabelAdapter.notifyItemChanged(mOldPosition)
            if (selectItemPosition != mOldPosition) {
                mVerticalLabelAdapter.notifyItemChanged(selectItemPosition)
            }
        }
    }

    /**
     * 综艺主题列表数据
     */
    private fun searchVarietySinger() {
        // The loading view appears only while the grid has no data, and catalogueListMoreCallBack
        // hides it whatever the result.
        if (!mIsHaveData) {
            mBinding.viewLoading.hasVisibility()
        }
        mVarietySingerMoreViewModel.catalogueTopicsList(mSearchCode, mSingerTypeCallBack)
    }

    //滚动到底部时屏蔽顶部栏和左侧分类的焦点
    fun setViewSongFocus(bottomItem: Boolean) {
        mBinding.run {
            if (bottomItem) {
                // llSongTop's current setting stands in for both containers, so a repeated call
                // with the same state returns early.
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

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //处理左侧焦点问题
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mOldPosition == 0 && mIsLabelFocus) {
            // Pressing up while the first label has focus sends focus to the top bar, and
            // returning true consumes the key.
            mBinding.viewSongTop.requestViewLeftFocus()
            return true
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * 分类列表接口回调
     */
    private val mSingerTypeCallBack = object : VarietySingerMoreCallBack {
        //分类列表
        override fun catalogueListCallBack(data: List<SingerTypeEntity>?, msg: String?, isSuccess: Boolean) {
            // For codes "38", "42" and "45" with data the request dialog stays up here; speechJumpClassify
            // dismisses it after its one-second delay, so the dialog covers the wait before the
            // preset category is selected.
            if (data == null || (mSearchCode != "38" && mSearchCode != "42" && mSearchCode != "45")) {
                // For the three preset codes with data, the dialog stays up until
                // speechJumpClassify closes it after its delay.
                dismissRequestDialog()
            }
            if (data != null) {
                mLabelList?.clear()
                mLabelList?.addAll(data)
                // The screen background comes from the first entry's bgimg, and an empty list
                // leaves it unchanged.
                if(data.size>0){
                    MyGlideUtils.displayImage(mBinding.ivGround,data[0]?.bgimg)
                }
                if (mSearchCode == "38" || mSearchCode == "42" || mSearchCode == "45") {
                    // The preset codes map to label positions as 38 to 2, 42 to 6 and 45 to 9; the
                    // else branch is unreachable because of the check above.
                    val position = when (mSearchCode) {
                        "38" -> {
                            2
                        }
                        "42" -> {
                            6
                        }
                        "45" -> {
                            9
                        }
                        else -> {
                            0
                        }
                    }
                    //语音跳转处理
                    speechJumpClassify(position = position)
                }
                // The adapter receives the new list before the one-second coroutine selects a
                // preset label.
                mVerticalLabelAdapter.refreshAdapter(mLabelList)
            }
        }

        //综艺主题列表
        override fun catalogueListMoreCallBack(data: List<HomeBodyAreaListDetailEntity>?, msg: String?, isSuccess: Boolean) {
            // A failure shows the message but still falls through to the data handling below.
            if (!isSuccess) {
                MyToastUtils.showToast(msg)
            }
            mBinding.viewLoading.hasGone()
            // A null result empties the grid and tells the decoration there are no items.
            if (data == null) {
                mSpaceItem?.setCountSize(0)
                mIsHaveData = false
                mVerticalMoreAdapter.clearAdapter()
            }
            if (data != null) {
                mSpaceItem?.setCountSize(data.size)
                // An empty list leaves mIsHaveData unchanged and refreshes the grid with nothing.
                if (data.size > 0) {
                    mIsHaveData = true
                }
                mVerticalMoreAdapter.refreshAdapter(data)
            }
        }
    }

    companion object {

        /**
         * Because no label has index -1, the first label to gain focus, including position 0,
         * differs from mOldPosition and triggers a load.
         */
        const val INIT_LABEL_POSITION = -1

        /**
         * The code is stored under the "code" extra that initView reads, and a null context makes
         * the launch a no-op through the safe call.
         */
        fun startActivity(context: Context?, code: String?) {
            val intent = Intent(context, VarietySingerMoreActivity::class.java)
            intent.putExtra("code", code)
            context?.startActivity(intent)
        }
    }
}
