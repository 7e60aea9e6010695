/*
 * Shows a paged song list driven by TV remote focus, and runs a one-at-a-time download queue for
 * the songs in it. Row buttons report through the adapter's listeners. Users who are not logged in
 * are sent to the login screen. Otherwise the tap is forwarded to the host's listeners, and the
 * tapped row is recorded in mSongPosition, which later calls such as setCollectSong and
 * setPlaySongUrl act on. Downloads are kept as two parallel lists, URLs and row indexes, walked by
 * the mDownloadPosition cursor. DownloaderManager callbacks write progress into the row at the
 * cursor, a one-second Handler tick turns byte counts into a speed, and moving or deleting rows
 * renumbers the queued indexes.
 */
package com.lanvotix.ktv.ui.view.song.list

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.UserLoginActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.manager.DownloaderManager
import com.lanvotix.ktv.ui.view.adapter.SongListAdapter
import com.lanvotix.ktv.utils.SEARCH_SONG_ITEM_VER_MARGIN
import com.lanvotix.ktv.view.SpaceItemVerticalDecoration
import com.lanvotix.ktv.view.TVDownRecyclerView
import com.lanvotix.ktv.view.base.BaseListContentView
import com.lanvotix.ktv.view.manager.SongListBottomLayoutManager
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxLinearLayout
import com.dorrenor.view.PxRelativeLayout
import java.lang.ref.WeakReference
import org.koin.java.KoinJavaComponent

class SongListView : BaseListContentView {
    /**
     * Last focus state reported by the adapter; isHaveViewFocus returns it as is.
     */
    private var mIsSongListFocus = false
    private var mSongFocusPosition = 0
    /**
     * Row of the latest button tap. setCollectSong and setPlaySongUrl index mData with it, so it
     * must still fit the data when they are called.
     */
    private var mSongPosition = 0
    private var mLlTop: PxLinearLayout? = null
    private var mBottomManager: SongListBottomLayoutManager? = null
    private val mSongListAdapter: SongListAdapter by lazy { SongListAdapter(context, 1) }
    private var mRecyclerView: TVDownRecyclerView? = null
    private var mRlBottom: PxRelativeLayout? = null
    private var mTvSongSum: TextView? = null
    private var mIsHiddenSongSum = false
    /**
     * Resolved through Koin on first use.
     */
    private val mDownloaderManager: DownloaderManager by KoinJavaComponent.inject(DownloaderManager::class.java)
    /**
     * Queued URLs, kept in step with mDownloadDataListPosition: index i in both lists is the same
     * download. Finished entries stay in the lists; only the cursor moves past them.
     */
    private val mSongDownloadList = mutableListOf<String?>()
    /**
     * Row index in mData for each queued URL. shiftDownloadPositions keeps these in step when rows
     * move or are deleted.
     */
    private val mDownloadDataListPosition = mutableListOf<Int>()
    private var mIsDownloading = false
    /**
     * Index of the current or next download in both queue lists. Only onDestroy resets it to 0;
     * otherwise it only grows.
     */
    private var mDownloadPosition = 0
    private var mTvRecommend: TextView? = null
    private var mSongType = 0
    /**
     * Drives the speed tick. It holds this view weakly, so pending messages do not keep the view
     * alive.
     */
    private val mHandler = TimeDownloadHandler(this)
    /**
     * Bytes received so far by the current download. mLastTotalBytes is the value at the previous
     * tick, and their difference is the speed shown.
     */
    private var mCurrentTotalBytes: Long = 0
    private var mLastTotalBytes: Long = 0

    /**
     * Exposes the focused row index without clamping it; requestItemFocus puts an out-of-range
     * value back to 0.
     */
    var focusPosition: Int
        get() = mSongFocusPosition
        set(position) {
            mSongFocusPosition = position
        }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            var ta = context.obtainStyledAttributes(attrs, R.styleable.SongListView)
            // Reads the first attribute of the SongListView styleable, which defaults to false,
            // meaning the song count is shown.
            mIsHiddenSongSum = ta.getBoolean(0, false)
            ta.recycle()
        }
        inflate(context, R.layout.view_song_list, this)
        mTvSongSum = findViewById(R.id.tv_song_sum)
        setHiddenSum(mIsHiddenSongSum)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRlBottom = findViewById(R.id.rl_bottom)
        mLlTop = findViewById(R.id.ll_top)
        mTvRecommend = findViewById(R.id.tv_recommend_type)
        mBottomManager = SongListBottomLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView?.apply {
            setLayoutManager(mBottomManager)
            // Gap between rows, scaled by the screen height ratio so spacing follows the display
            // size.
            mRecyclerView?.addItemDecoration(SpaceItemVerticalDecoration((SEARCH_SONG_ITEM_VER_MARGIN * getMScreenManager().getHeightRadio()).toInt(), true))
        }
        // With no item animator, the frequent notifyItemChanged calls from progress and speed
        // updates redraw rows in place without running a change animation.
        mRecyclerView?.itemAnimator = null
        // Stable ids must be set before the adapter is attached. RecyclerView refuses the change
        // once the adapter has observers.
        mSongListAdapter.setHasStableIds(true)
        mRecyclerView?.adapter = mSongListAdapter
        mSongListAdapter.setOnFocusChangeListener(object : SongListAdapter.OnFocusChangeListener {
            // Forwards every focus change to both host listeners, but records the position only
            // when a row gains focus, so losing focus keeps the last focused row.
            override fun onFocus(isFocus: Boolean, isRequestFocus: Boolean, position: Int) {
                onFocusChangeListeners?.onFocusPosition(isFocus, position)
                onViewNextPageListeners?.onFocus(isFocus, position)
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
            override fun onItemClick(view: View?, position: Int, data: BaseSearchListEntity?, sign: Any?) {
            }

            override fun onItemLongClick(viewHolder: BaseViewHolder?, position: Int, data: BaseSearchListEntity?, sign: Any?) {
            }
        })
        mRecyclerView?.setOnScrollBottomListener(object : TVDownRecyclerView.OnScrollBottomListener {
            override fun onScrollBottom() {
                // Reaching the bottom asks the base class for the next page.
                getNextPage()
            }

            override fun onDownBottom(isFocus: Boolean) {
                if (onViewNextPageListeners != null) {
                    onViewNextPageListeners?.onDownBottom(isFocus)
                }
            }
        })
        mSongListAdapter.setOnViewItemClickListener(object : SongListAdapter.OnViewItemClickListener {
            override fun onAddSong(position: Int, tag: Int, data: BaseSearchListEntity?) {
                // Recorded before the login check, so the row is remembered even when the login
                // screen opens instead.
                mSongPosition = position
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                } else if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onAddSong(position, tag, data!!)
                }
            }

            override fun onCollectSong(position: Int, tag: Int, data: BaseSearchListEntity?) {
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                    return
                }
                mSongPosition = position
                val musicSmallEntity = data as? MusicSmallEntity
                // Applies only when the row is currently a favourite (is_favorite is "1", so this
                // tap removes it) and isShowAlreadySong is false. In that case, if that row is the
                // download in progress, the download is stopped.
                if (musicSmallEntity != null && !musicSmallEntity.isShowAlreadySong && musicSmallEntity.is_favorite == "1") {
                    if (mIsDownloading && mDownloadPosition < mDownloadDataListPosition.size &&
                        mDownloadDataListPosition[mDownloadPosition] == position
                    ) {
                        // Removing the entries at the cursor slides the next queued entry into the
                        // cursor's index, so the cursor is not advanced. For example, with rows
                        // [4,7,9] and cursor 1 on row 7, the queue becomes [4,9] and row 9 starts
                        // next.
                        mDownloaderManager.onPauseDeleteFile()
                        if (mDownloadPosition < mSongDownloadList.size) mSongDownloadList.removeAt(mDownloadPosition)
                        if (mDownloadPosition < mDownloadDataListPosition.size) mDownloadDataListPosition.removeAt(mDownloadPosition)
                        mIsDownloading = false
                        if (mDownloadPosition < mSongDownloadList.size) {
                            downloadMusic(mSongDownloadList[mDownloadPosition])
                        } else {
                            onClearListener()
                        }
                    }
                }
                if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onCollectSong(position, tag, data!!)
                }
            }

            override fun onPlaySong(position: Int, tag: Int, data: BaseSearchListEntity?) {
                mSongPosition = position
                // Rapid repeated taps are already dropped by the adapter's click guard; a second
                // guard here dropped the tap itself whenever the clock moved 1 ms between the two.
                // A song type of 1 may be played without logging in. Every other action here
                // requires login.
                if (!UserInfoProvider.getInstance().isLogin && mSongType != 1) {
                    UserLoginActivity.startActivity(context)
                } else if (null != onViewItemCLickListeners) {
                    onViewItemCLickListeners?.onPlaySong(position, tag, data!!)
                }
            }

            override fun onDownloadSong(position: Int, tag: Int, data: BaseSearchListEntity?) {
                if (!UserInfoProvider.getInstance().isLogin) {
                    UserLoginActivity.startActivity(context)
                } else {
                    // The position indexes mData directly, so it must be inside the current
                    // data.
                    val musicSmallEntity: MusicSmallEntity? = mData[position] as MusicSmallEntity?
                    if (musicSmallEntity?.isDownloadFinish == true) {
                        return
                    }
                    // Also ignores a tap on the row at the cursor, whether it is downloading now
                    // or waiting to start next, so it is not requested twice.
                    if (mDownloadPosition < mDownloadDataListPosition.size &&
                        mDownloadDataListPosition[mDownloadPosition] == position
                    ) {
                        return
                    }
                    mSongPosition = position
                    if (null != onViewItemCLickListeners) {
                        onViewItemCLickListeners?.onDownloadSong(position, tag, data!!)
                    }
                }
            }
        })
    }

    override fun isHaveViewFocus(): Boolean {
        return mIsSongListFocus
    }

    override fun updateNextPageDate(): Boolean {
        // Returns true to mean the move is taken over by scrolling: while a smooth scroll is
        // running, or when one is started because focus sits on the last visible row.
        if (mBottomManager?.isSmoothScrolling == true) {
            return true
        }
        val lastVisibleItemPosition: Int? = mBottomManager?.findLastVisibleItemPosition()
        if (lastVisibleItemPosition != null) {
            if (mSongFocusPosition == lastVisibleItemPosition) {
                // The height ratio times 10 and the flag true are passed to the custom layout
                // manager; the upward variant below passes false.
                mBottomManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition,
                    (getMScreenManager().getHeightRadio() * 10).toInt(), true
                )
                return true
            }
        }
        return false
    }

    override fun updatePreviousPageDate(): Boolean {
        // At the first row there is nothing above to scroll to, so the caller keeps the key.
        if (mSongFocusPosition == 0) return false
        if (mBottomManager?.isSmoothScrolling == true) {
            return true
        }
        val firstVisibleItemPosition: Int? = mBottomManager?.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition != null) {
            if (mSongFocusPosition == firstVisibleItemPosition) {
                mBottomManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition,
                    (getMScreenManager().getHeightRadio() * 10).toInt(), false
                )
                return true
            } else if (mSongFocusPosition - 1 == firstVisibleItemPosition) {
                val view = mBottomManager?.findViewByPosition(firstVisibleItemPosition)
                if ((view?.top ?: 0) < 0) {
                    // 上一首的Top小于0时手动滑动
                    mBottomManager?.smoothScrollToPosition(mRecyclerView, RecyclerView.State(), mSongFocusPosition,
                        (getMScreenManager().getHeightRadio() * 10).toInt(), false
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Writes the favourite flag as "1" or "0" into the row of the latest tap and rebinds only that
     * row.
     */
    override fun setCollectSong(state: Boolean) {
        super.setCollectSong(state)
        if (state) {
            val musicSmallEntity: MusicSmallEntity? = mData[mSongPosition] as MusicSmallEntity?
            musicSmallEntity?.is_favorite = "1"
        } else {
            val musicSmallEntity: MusicSmallEntity? = mData[mSongPosition] as MusicSmallEntity?
            musicSmallEntity?.is_favorite = "0"
        }
        mSongListAdapter.notifyItemChanged(mSongPosition)
    }

    fun resetAdapterFocusType(type: Int) {
        mSongListAdapter.resetFocusType(type)
    }

    override fun requestItemFocus() {
        // An empty list or a stale focus index falls back to row 0; only then is the list scrolled
        // to the top.
        if (mData.size <= 0 || mSongFocusPosition >= mData.size) {
            mSongFocusPosition = 0
        }
        if (mSongFocusPosition == 0) {
            mRecyclerView?.smoothScrollToPosition(0)
        }
        if (mSongFocusPosition < mData.size) {
            // Marks the entity with isRequestFocus and rebinds the row, so focus is given through
            // the adapter rather than directly here.
            val musicSmallEntity: MusicSmallEntity? = mData[mSongFocusPosition] as MusicSmallEntity?
            musicSmallEntity?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    override fun resetItemContentFocus() {
        // Always returns to row 0 and scrolls up. On an empty list nothing is marked.
        mSongFocusPosition = 0
        mRecyclerView?.smoothScrollToPosition(0)
        if (mSongFocusPosition < mData.size) {
            val musicSmallEntity: MusicSmallEntity? = mData[mSongFocusPosition] as MusicSmallEntity?
            musicSmallEntity?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    override fun nextPositionFocus() {
        // Stops at the last row. On an empty list size - 1 is -1, so nothing happens.
        if (mSongFocusPosition < mData.size - 1) {
            mSongFocusPosition++
            val musicSmallEntity: MusicSmallEntity? = mData[mSongFocusPosition] as MusicSmallEntity?
            musicSmallEntity?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    override fun frontPositionFocus() {
        // Stops at row 0, so the index never goes negative.
        if (mSongFocusPosition - 1 >= 0 && mData.size > 0) {
            mSongFocusPosition--
            val musicSmallEntity: MusicSmallEntity? = mData[mSongFocusPosition] as MusicSmallEntity?
            musicSmallEntity?.isRequestFocus = true
            mSongListAdapter.notifyItemChanged(mSongFocusPosition)
        }
    }

    override fun setPlaySongUrl(url: String?) {
        super.setPlaySongUrl(url)
        if (!StrUtils.isEmpty(url)) {
            // A URL whose song name is not in the queue is queued for the tapped row. If the name
            // is queued but the file is not stored locally, it is queued again.
            if (!isDownloadQueueHaveMusic(url)) {
                mSongDownloadList.add(url)
                mDownloadDataListPosition.add(mSongPosition)
            } else {
                if (!FilesUtils.isLocalHaveMusic(FilesUtils.getMusicName(url))) {
                    mSongDownloadList.add(url)
                    mDownloadDataListPosition.add(mSongPosition)
                } else {
                    val musicSmallEntity: MusicSmallEntity? = mData[mSongPosition] as MusicSmallEntity?
                    if (musicSmallEntity?.downloadProgress != -1f) {
                        return
                    }
                    mSongDownloadList.add(url)
                    mDownloadDataListPosition.add(mSongPosition)
                }
            }
        }
        // While a download runs, the new entry just waits in the queue and the row shows as
        // queued. downloadNext reaches it later.
        if (mIsDownloading) {
            val musicSmallEntity: MusicSmallEntity? = mData[mSongPosition] as MusicSmallEntity?
            musicSmallEntity?.isDownloadQueue = true
            mSongListAdapter.notifyItemChanged(mSongPosition)
            return
        } else {
            val musicSmallEntity: MusicSmallEntity? = mData[mSongPosition] as MusicSmallEntity?
            musicSmallEntity?.isDownloadQueue = false
        }
        // Starts the one-second speed tick, which then reposts itself until onClearListener or
        // onDestroy removes it.
        updateCountDownTime()
        // When idle, the cursor already equals the index just appended. For example, after two
        // finished entries the cursor is 2 and the new URL is entry 2, so callbacks update the
        // right row.
        downloadMusic(url)
    }

    private fun downloadMusic(url: String?) {
        mIsDownloading = true
        mDownloaderManager.requestDownload(url)
        // A new listener is set for each download. Every callback works on the row at the cursor
        // and checks both the queue index and mData's size first.
        mDownloaderManager.setUpdateDownloadListener(object : DownloaderManager.UpdateDownloadListener {
            override fun onDownload(progress: Int, currentLength: Long, totalLength: Long) {
                mIsDownloading = true
                if (mDownloadPosition < mDownloadDataListPosition.size) {
                    if (mDownloadDataListPosition[mDownloadPosition] < mData.size) {
                        mCurrentTotalBytes = currentLength
                        val musicSmallEntity: MusicSmallEntity? = mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?
                        musicSmallEntity?.isDownloadFinish = false
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.isDownloadQueue = false
                        // A first report of 0 is stored as 1f and rebinds the row. Later values
                        // are only stored; the row is redrawn by notifyDownloadSpeed on each tick.
                        if (progress == 0) {
                            (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.downloadProgress = 1f
                            mSongListAdapter.notifyItemChanged(mDownloadDataListPosition[mDownloadPosition])
                        } else {
                            (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.downloadProgress = progress.toFloat()
                        }
                    }
                }
            }

            override fun onStart() {}

            // Marks the row fully downloaded and no longer queued, then moves the queue on.
            override fun onFinish() {
                mIsDownloading = false
                if (mDownloadPosition < mDownloadDataListPosition.size) {
                    if (mDownloadDataListPosition[mDownloadPosition] < mData.size) {
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.downloadProgress = 100f
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.isDownloadFinish = true
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.isDownloadQueue = false
                        mSongListAdapter.notifyItemChanged(mDownloadDataListPosition[mDownloadPosition])
                    }
                }
                downloadNext()
            }

            // Failure marks the row finished with progress -1f, which lets setPlaySongUrl queue it
            // again. downloadNext is called even when the row index no longer fits the data.
            override fun onError(e: Throwable) {
                mIsDownloading = false
                if (mDownloadPosition < mDownloadDataListPosition.size) {
                    if (mDownloadDataListPosition[mDownloadPosition] < mData.size) {
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.isDownloadFinish = true
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.downloadProgress = -1f
                        (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.isDownloadQueue = false
                        mSongListAdapter.notifyItemChanged(mDownloadDataListPosition[mDownloadPosition])
                    }
                }
                downloadNext()
            }
        })
    }

    fun downloadNext() {
        // Advances the cursor past the finished or failed entry. Past the end, the listener is
        // cleared and the tick stops, leaving the cursor equal to the queue length.
        mDownloadPosition = mDownloadPosition + 1
        if (mDownloadPosition < mSongDownloadList.size) {
            downloadMusic(mSongDownloadList[mDownloadPosition])
        } else {
            onClearListener()
        }
    }

    private fun onClearListener() {
        // Stops the speed tick too, so no speed is written after the queue runs out.
        mDownloaderManager.onClearListener()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setSongType(songType: Int) {
        mSongType = songType
    }

    override fun onDestroy() {
        // Empties both queue lists and resets the cursor together, keeping the lists and the
        // cursor in step for any later downloads.
        mIsDownloading = false
        mDownloadPosition = 0
        mSongDownloadList.clear()
        mDownloadDataListPosition.clear()
        mDownloaderManager.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onBack() {
        mDownloaderManager.onBack()
    }

    override fun notifyData() {
        super.notifyData()
        // Hides the bottom area for an empty list before the adapter is refreshed with mData.
        hiddenBottomIcon()
        mSongListAdapter.refreshAdapter(mData)
    }

    fun hiddenBottomIcon() {
        if (mData.size == 0) {
            mRlBottom.hasGone()
        } else {
            mRlBottom.hasVisibility()
        }
    }

    override fun noData() {
        mRlBottom.hasGone()
        mLlTop.hasVisibility()
        mTvRecommend.hasVisibility()
    }

    override fun haveData() {
        mLlTop.hasGone()
        mRlBottom.hasVisibility()
        mTvRecommend.hasGone()
    }

    override fun clearData() {
        mData.clear()
        mRecyclerView?.let {
            // RecyclerView does not accept adapter change notifications while it is computing a
            // layout, so the clear waits until after the current pass. mData is emptied at once
            // either way.
            if (it.isComputingLayout) {
                it.post {
                    mSongListAdapter.clearAdapter()
                }
            } else {
                mSongListAdapter.clearAdapter()
            }
        }
    }

    /**
     * True hides the song count, the same meaning as the styled attribute read in initView.
     */
    fun setHiddenSum(isClearVisible: Boolean) {
        if (isClearVisible) {
            mTvSongSum?.hasGone()
        } else {
            mTvSongSum?.hasVisibility()
        }
    }

    fun setSongSumText(sumNum: String?) {
        // Shows the count even if it was hidden. For example, "12" gives "共 12首", and "0 " is
        // passed as the fallback to getNotNullParam.
        mTvSongSum?.hasVisibility()
        mTvSongSum?.text = StrUtils.getStrBuilder().append("共 ").append(StrUtils.getNotNullParam(sumNum, "0 ")).append("首").toString()
    }

    private fun isDownloadQueueHaveMusic(url: String?): Boolean {
        // A song counts as queued when any queued URL contains its name, including entries that
        // already finished, since those stay in the list.
        val name = FilesUtils.getMusicName(url)
        for (data in mSongDownloadList) {
            if (data?.contains(name) == true) {
                return true
            }
        }
        return false
    }

    fun notifyDownloadSpeed(downloadSpeed: String?) {
        if (mDownloadPosition < mDownloadDataListPosition.size) {
            if (mDownloadDataListPosition[mDownloadPosition] < mData.size) {
                (mData[mDownloadDataListPosition[mDownloadPosition]] as MusicSmallEntity?)?.downloadSpeed = StrUtils.getStrBuilder().append(StrUtils.getNotNullParam(downloadSpeed, "0")).append("/s").toString()
                mSongListAdapter.notifyItemChanged(mDownloadDataListPosition[mDownloadPosition])
            }
        }
    }

    private fun updateCountDownTime() {
        // Sends an empty message after INTERVAL_TIME; handleMessage posts the next one, giving a
        // one-second tick.
        val msg: Message = Message.obtain()
        mHandler.sendMessageDelayed(msg, INTERVAL_TIME)
    }

    /**
     * The no-argument Handler constructor uses the Looper of the thread that creates the view, so
     * ticks run on that thread alongside the view's other updates.
     */
    private class TimeDownloadHandler(songListView: SongListView) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<SongListView> = WeakReference(songListView)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val songListView: SongListView? = mBaseActivityWeakReference.get()
            songListView?.run {
                // For example, 3,145,728 bytes at the last tick and 5,242,880 now gives 2,097,152
                // bytes for the interval. A negative difference, as when a new download restarts
                // its count, is shown as 0.
                val speed = mCurrentTotalBytes - mLastTotalBytes
                notifyDownloadSpeed(StrUtils.byteToMB(if (speed < 0) 0 else speed))
                mLastTotalBytes = mCurrentTotalBytes
                updateCountDownTime()
            }
        }
    }

    /**
     * Detaching and reattaching the adapter makes RecyclerView drop its existing row views, so
     * every row is bound again from the new data.
     */
    fun setClearAdapterData(data: List<BaseSearchListEntity>?) {
        mData.clear()
        data?.let {
            mData.addAll(it)
            mRecyclerView?.adapter = null
            mRecyclerView?.adapter = mSongListAdapter
            mSongListAdapter.refreshAdapter(mData)
        }
    }

    fun setTopAlreadyData(songListPosition: Int, isSetAlreadySong: Boolean) {
        if (mData.size == 0) {
            return
        }
        if (songListPosition >= mData.size) {
            return
        }
        // Moves the row to the top. When isSetAlreadySong is true, it goes to index 1 so the
        // current first row stays first. With one item, the row goes back to index 0.
        val set: BaseSearchListEntity = mData.get(songListPosition)
        mData.removeAt(songListPosition)
        if (isSetAlreadySong) {
            mData.add(minOf(1, mData.size), set)
        } else {
            mData.add(0, set)
        }
        // Renumbers the queued rows for the move. For example, moving row 5 to index 1 turns
        // queued rows [2,5,7] into [3,1,7].
        shiftDownloadPositions(songListPosition, if (isSetAlreadySong) minOf(1, mData.size - 1) else 0)
        mSongListAdapter.refreshAdapter(mData)
    }

    /**
     * The moved index becomes `to`. Indexes between the two positions shift by one toward the gap
     * left at `from`. All others are unchanged, so each queued index still names the same song.
     */
    private fun shiftDownloadPositions(from: Int, to: Int) {
        for (i in mDownloadDataListPosition.indices) {
            val p = mDownloadDataListPosition[i]
            mDownloadDataListPosition[i] = when {
                p == from -> to
                from < to && p > from && p <= to -> p - 1
                from > to && p >= to && p < from -> p + 1
                else -> p
            }
        }
    }

    fun deleteItemNotifyAdapter(songListPosition: Int) {
        mData.removeAt(songListPosition)
        // The deleted row's queue index becomes Int.MAX_VALUE and later rows drop by one, for
        // example [1,3,6] becomes [1,MAX,5]. Every mData.size check then skips updates for the
        // removed row.
        shiftDownloadPositions(songListPosition, Int.MAX_VALUE)
        mSongListAdapter.refreshAdapter(mData)
    }

    companion object {
        const val LIST_CENTER = 2

        /**
         * 歌曲列表初始化能够下拉刷新的数据量
         */
        const val INIT_CAN_NEXT_PAGE = 8

        /**
         * Milliseconds between speed ticks, so the speed shown is bytes per second.
         */
        const val INTERVAL_TIME: Long = 1000
    }
}
