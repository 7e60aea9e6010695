/*
 * A vertical, remote-driven song list that inflates its layout, attaches a SongListAdapter to a
 * TVDownRecyclerView and passes the adapter's focus, boundary and row-button events to listeners
 * inherited from BaseListContentView. Focus is tracked as an index in mSongFocusPosition. The
 * focus-moving methods set isRequestFocus on the target entity and refresh only that row.
 * updateNextPageDate and updatePreviousPageDate decide whether a key press needs a smooth scroll
 * through SongListBottomLayoutManager. Row actions require a logged-in user and record the row
 * index in mSongPosition, so a later setCollectSong result updates the same entry in the shared
 * mData list.
 */
package com.lanvotix.ktv.ui.view.song.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.adapter.SongListAdapter
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.SongListBottomLayoutManager
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.view.PxRelativeLayout

class SpeechSongListView : BaseListContentView {
    private var mRecyclerView: TVDownRecyclerView? = null
    /**
     * Built on first use inside initView, which enables stable ids before the adapter is attached
     * to the RecyclerView.
     */
    private val mSongListAdapter: SongListAdapter by lazy { SongListAdapter(context, 1) }

    //当前焦点位置
    private var mSongFocusPosition: Int = 0

    //当前焦点状态
    private var mIsSongListFocus: Boolean = false
    private var mSongType: Int = 0

    //操作时刻的位置
    private var mSongPosition: Int = 0
    /**
     * Bottom bar that is hidden while the list is empty, or when focus nears the end and no
     * further page can be requested.
     */
    private var mRlBottom: PxRelativeLayout? = null

    //新的布局支持
    private var mBottomManager: SongListBottomLayoutManager? = null

    private var mIsHiddenSongSum: Boolean = false

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * Reads the styled attributes and recycles them before inflating, because a TypedArray must be
     * returned to its pool once read.
     */
    private fun initView(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.SongListView).apply {
                // Index 0 of R.styleable.SongListView; it stays false when the attribute is absent
                // or the view is built from code.
                mIsHiddenSongSum = getBoolean(0, false)
                recycle()
            }
        }
        // attachToRoot is true, so the inflated children hang directly under this view and the
        // findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_speech_song_list, this, true)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRlBottom = findViewById(R.id.rl_bottom)

        mBottomManager = SongListBottomLayoutManager(context, 1, false)
        mRecyclerView?.layoutManager = mBottomManager
        // The gap scales with screen height: a heightRadio of 1.5 gives 15 px between rows, the
        // same value the manual scrolls below pass.
        mRecyclerView?.addItemDecoration(SpaceItemVerticalDecoration((10 * mScreenManager.heightRadio).toInt(), true))
        // Without an item animator, the single-row refreshes used for focus redraw at once instead
        // of cross-fading.
        mRecyclerView?.itemAnimator = null
        // RecyclerView rejects a stable-id change once the adapter has observers, so this must run
        // before the adapter is assigned.
        mSongListAdapter.setHasStableIds(true)
        mRecyclerView?.adapter = mSongListAdapter
        mSongListAdapter.setOnFocusChangeListener(object : SongListAdapter.OnFocusChangeListener {
            override fun onFocus(isFocus: Boolean, isChangeFocus: Boolean, position: Int) {
                onFocusChangeListeners?.onFocusPosition(isFocus, position)
                onViewNextPageListeners?.onFocus(isFocus, position)
                // The index is stored only when focus is gained, so after focus leaves the list
                // requestItemFocus can restore the last focused row.
                mIsSongListFocus = isFocus
                if (isFocus) {
                    mSongFocusPosition = position
                }
            }

            override fun onLeftBoundary(isFocus: Boolean, isTopBoundary: Boolean) {
                onFocusChangeListeners?.onLeftBoundary(isFocus, isTopBoundary)
            }

            override fun onRightBoundary(isFocus: Boolean) {
                onFocusChangeListeners?.onRightBoundary(isFocus)
            }

        })

        mSongListAdapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener<BaseSearchListEntity> {
            override fun onItemClick(view: View?, position: Int, songListEntity: BaseSearchListEntity?, type: Any?) {}
            override fun onItemLongClick(holder: BaseViewHolder?, position: Int, songListEntity: BaseSearchListEntity?, type: Any?) {}
        })
        // Reaching the bottom asks the base class for the next page; onDownBottom is only relayed.
        mRecyclerView?.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {
            override fun onScrollBottom() {
                getNextPage()
            }

            override fun onDownBottom(isDown: Boolean) {
                if (onViewNextPageListeners != null) {
                    onViewNextPageListeners?.onDownBottom(isDown)
                }
            }

        })
        mSongListAdapter.setOnViewItemClickListener(object : SongListAdapter.OnViewItemClickListener {
            override fun onDownloadSong(position: Int, type: Int, baseSearchListEntity: BaseSearchListEntity?) {
                super.onDownloadSong(position, type, baseSearchListEntity)
            }

            // The index is recorded before the login check; a logged-out user is sent to login and
            // nothing is forwarded.
            override fun onAddSong(position: Int, type: Int, baseSearchListEntity: BaseSearchListEntity?) {
                mSongPosition = position
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                } else {
                    if (onViewItemCLickListeners != null) {
                        // The !! throws if the adapter reports a null entity.
                        onViewItemCLickListeners?.onAddSong(position, type, baseSearchListEntity!!)
                    }
                }
            }

            // The login check comes first here, so mSongPosition keeps its earlier value when the
            // user must log in.
            override fun onCollectSong(position: Int, type: Int, baseSearchListEntity: BaseSearchListEntity?) {
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                    return
                }
                mSongPosition = position
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners?.onCollectSong(position, type, baseSearchListEntity!!)
                }
            }

            override fun onPlaySong(position: Int, type: Int, baseSearchListEntity: BaseSearchListEntity?) {
                mSongPosition = position
                // Rapid repeat presses are already dropped by the adapter's click guard; a second
                // guard here dropped the press itself whenever the clock moved 1 ms between the two.
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                    return
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners?.onPlaySong(position, type, baseSearchListEntity!!)
                }
            }
        })
    }

    override fun isHaveViewFocus(): Boolean {
        return mIsSongListFocus
    }


    /**
     * Returns true when the key press is absorbed by a scroll, or one is already running, and
     * false when focus should simply move to the next row.
     */
    override fun updateNextPageDate(): Boolean {
        //滚动到底部并且显示列表 判断列表
        if (!mCanRequestNextPage && mSongFocusPosition > mData.size - 6 && mRlBottom?.isVisibility()!!) {
            mRlBottom?.hasGone()
        }
        //处于滚动状态
        if (mBottomManager?.isSmoothScrolling == true) {
            return true
        }
        //焦点不在最后一个可见位置时只是焦点切换，不进行滚动
        val currentPosition = mBottomManager?.findLastVisibleItemPosition()
        // A null or mismatched last-visible index means the next row is already on screen, so no
        // scroll is started.
        if (null == currentPosition || mSongFocusPosition != currentPosition) {
            return false
        }

        mBottomManager?.let {
            // Scrolls using the same scaled gap as the decoration, so the newly exposed row lines
            // up with the spacing.
            it.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition, (10 * mScreenManager.heightRadio).toInt(),true)
        }
        return true
    }

    /**
     * Any upward move shows the bottom bar again before the scroll checks run.
     */
    override fun updatePreviousPageDate(): Boolean {
        if (!mRlBottom?.isVisibility()!!) {
            mRlBottom?.hasVisibility()
        }
        //当前焦点为0，则不更新
        if (mSongFocusPosition == 0) {
            return false
        }
        //处于滚动状态
        if (mBottomManager?.isSmoothScrolling == true) {
            return true
        }
        // findFirstVisibleItemPosition gives -1 when no row is laid out, which matches neither
        // check below.
        val firstVisiblePosition = mBottomManager?.findFirstVisibleItemPosition()
        if (null != firstVisiblePosition) {
            //焦点与第一个索引相等
            if (mSongFocusPosition == firstVisiblePosition) {
                mBottomManager?.let {
                    it.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition, (10 * mScreenManager.heightRadio).toInt(),false)
                }
                return true
            }
            //上一个焦点等于第一个索引
            else if (mSongFocusPosition - 1 == firstVisiblePosition) {
                // When focus sits one below the first visible row and that row's top is above the
                // parent's top, the row is clipped, so a scroll is needed to reveal it.
                val view = mBottomManager?.findViewByPosition(firstVisiblePosition)
                //由于存在间隙，需要计算上一个间隙
                if (null != view && view.top < 0) {
                    mBottomManager?.let {
                        it.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition, (10 * mScreenManager.heightRadio).toInt(),false)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies a collect result to the row saved by the last collect press; a row that is not a
     * MusicSmallEntity fails the cast.
     */
    override fun setCollectSong(isSuc: Boolean) {
        super.setCollectSong(isSuc)
        if (isSuc) {
            val entity = mData[mSongPosition] as MusicSmallEntity?
            entity?.is_favorite = "1"
        } else {
            val entity = mData[mSongPosition] as MusicSmallEntity?
            entity?.is_favorite = "0"
        }
        mSongListAdapter.notifyItemChanged(mSongPosition)
    }

    /**
     * The setter only stores the index; requestItemFocus must run for the row to take focus.
     */
    var focusPosition: Int
        get() = mSongFocusPosition
        set(position) {
            mSongFocusPosition = position
        }


    fun resetAdapterFocusType(typeId: Int) {
        mSongListAdapter.resetFocusType(typeId)
    }

    /**
     * Example: 10 rows with a stored focus of 12 resets to 0, scrolls to the top, then marks row 0
     * and refreshes it.
     */
    override fun requestItemFocus() {
        //重置数据 添加新的数据后，焦点没重置
        if (mData.size <= 0 || mSongFocusPosition >= mData.size) {
            mSongFocusPosition = 0
        }
        if (mSongFocusPosition == 0) {
            mRecyclerView?.smoothScrollToPosition(0)
        }
        if (mSongFocusPosition < mData.size) {
            (mData[mSongFocusPosition] as MusicSmallEntity?)?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    /**
     * Always returns focus to the first row and scrolls the list back to the top.
     */
    override fun resetItemContentFocus() {
        mSongFocusPosition = 0
        mRecyclerView?.smoothScrollToPosition(0)
        if (mSongFocusPosition < mData.size) {
            (mData[mSongFocusPosition] as MusicSmallEntity?)?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    /**
     * Stops at the last index; loading further pages is left to the scroll-bottom listener.
     */
    override fun nextPositionFocus() {
        if (mSongFocusPosition < mData.size - 1) {
            mSongFocusPosition++
            (mData[mSongFocusPosition] as MusicSmallEntity?)?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    /**
     * Moves focus up one row; at index 0 the call changes nothing.
     */
    override fun frontPositionFocus() {
        if (mSongFocusPosition - 1 >= 0 && mData.size > 0) {
            mSongFocusPosition--
            (mData[mSongFocusPosition] as MusicSmallEntity?)?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    fun setSongType(songType: Int) {
        mSongType = songType
    }

    /**
     * After the base class runs, the bottom bar is matched to the row count and the adapter
     * receives the current list.
     */
    override fun notifyData() {
        super.notifyData()
        hiddenBottomIcon()
        mSongListAdapter.refreshAdapter(mData)
    }


    fun hiddenBottomIcon() {
        if (mData.size == 0) {
            mRlBottom?.hasGone()
        } else {
            mRlBottom?.hasVisibility()
        }
    }

    override fun noData() {
        mRlBottom?.hasGone()
    }

    override fun haveData() {
        mRlBottom?.hasVisibility()
    }

    /**
     * Empties the shared list immediately but clears the adapter on the next loop pass while a
     * layout is being computed, since RecyclerView rejects data changes during layout.
     */
    override fun clearData() {
        mData.clear()
        mRecyclerView?.let {
            if (it.isComputingLayout) {
                it.post { mSongListAdapter.clearAdapter() }
            } else {
                mSongListAdapter.clearAdapter()
            }
        }

    }

    /**
     * 必须清空资源，重新进行适配
     */
    fun setClearAdapterData(songSheetDetailsEntities: List<BaseSearchListEntity>?) {
        // For a null list, mData ends up empty but the adapter is neither re-attached nor
        // refreshed.
        mData.clear()
        songSheetDetailsEntities?.let {
            mData.addAll(songSheetDetailsEntities)
            // Detaching and re-attaching the same adapter drops the views bound to the old data,
            // so every row is bound again.
            mRecyclerView?.adapter = null
            mRecyclerView?.adapter = mSongListAdapter
            mSongListAdapter.refreshAdapter(mData)
        }
    }

    /**
     * Example: [A,B,C,D] with position 3 becomes [A,D,B,C] when pinned and [D,A,B,C] when
     * unpinned; an out-of-range position is ignored.
     */
    fun setTopAlreadyData(position: Int, isTop: Boolean) {
        if (mData.size != 0 && position < mData.size) {
            val entity = mData[position]
            mData.removeAt(position)
            if (isTop) {
                // Pinning inserts at index 1 and unpinning at index 0, so index 0 is kept for a
                // fixed leading entry. If the list had only this one item, it goes back at index 0.
                mData.add(minOf(1, mData.size), entity)
            } else {
                mData.add(0, entity)
            }
            mSongListAdapter.refreshAdapter(mData)
        }
    }

    /**
     * Unlike setTopAlreadyData, there is no bounds check, so an invalid position throws
     * IndexOutOfBoundsException.
     */
    fun deleteItemNotifyAdapter(position: Int) {
        mData.removeAt(position)
        mSongListAdapter.refreshAdapter(mData)
    }

    companion object {
        const val INIT_CAN_NEXT_PAGE = 8
        /**中心回弹位置**/
        const val LIST_CENTER = 2
        const val INTERVAL_TIME = 1000L
    }
}
