/*
 * Binds each row of a song list: number, title, singer, type labels, action buttons for download,
 * play, add and collect, and a download progress state. bind() fills only MusicSmallEntity rows.
 * It picks an already-selected layout or a normal layout, then attaches focus and click listeners
 * that forward to two listener interfaces set by the host. focusType and mIsRequestFocus are
 * shared by all rows. Focus listeners record which control last had focus. When an item's
 * isRequestFocus flag is set, its next bind moves focus to the matching control in that row and
 * resets focusType.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasInVisibility
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.utils.SONG_LIST_NAME_MAX_MUM
import com.lanvotix.ktv.utils.SONG_LIST_TITLE_MAX_MUM
import com.lanvotix.ktv.view.CircularRingPercentageView
import com.lanvotix.ktv.view.GradientColorTextView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCRelativeLayout
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

import org.koin.java.KoinJavaComponent

/**
 * The only layout is R.layout.item_song_list. The listener and focus fields below belong to the
 * adapter, not to a row, so every bound row reads and writes the same focusType and
 * mIsRequestFocus.
 */
class SongListAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<BaseSearchListEntity, SongListAdapter.ViewHolder>(context, type) {
    //1  下载按钮
    //2  点歌按钮
    //3  添加按钮
    //4  收藏按钮
    //5  当前播放按钮
    private var focusType = 0
    /**
     * Set when bind() moves focus itself and passed to onFocus(), so the host can tell that focus
     * change apart from one made by the user. Only mRlStartSong's listener clears it.
     */
    private var mIsRequestFocus = false
    /**
     * Host callbacks for focus moves and row boundaries; every use is null-checked, so rows still
     * bind and style focus without it.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * Public, and also set through setOnViewItemClickListener(). While it is null, click handlers
     * do nothing and the add button keeps its icon.
     */
    var onViewItemCLickListeners: OnViewItemClickListener? = null
    /**
     * Injected lazily through Koin on first access; getWidthRadio() scales the focused border
     * width in every focus listener.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * Presets which control gets focus on the next bind of an item with isRequestFocus set, using
     * the codes listed above. 0 or any other value falls back to the first visible of download,
     * start song, then add.
     */
    fun resetFocusType(focusType: Int) {
        this.focusType = focusType
    }

    /**
     * Inflates the single row layout without attaching it to the parent; RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View = mLayoutInflater.inflate(
            getLayoutId(viewType), viewGroup, false
        )
        return ViewHolder(view)
    }

    /**
     * Uses the adapter position as the id, so an id follows the slot rather than the song when
     * items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_song_list
    }

    /**
     * Fills one row from itemData. Items that are not MusicSmallEntity return with no changes, so
     * a recycled holder keeps the previous row's state. Visibility is set in passes: layout
     * branch, labels, number and title, then download state, which can override mTvSpeed set
     * earlier.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(
        viewHolder: ViewHolder?,
        itemData: BaseSearchListEntity?,
        position: Int
    ) {
        if (viewHolder == null || itemData == null) {
            return
        }
        // Caps title and singer widths; the normal layout with isHaveDownload then fixes both to 5
        // ems.
        viewHolder.mTvTitle.setMaxEms(SONG_LIST_TITLE_MAX_MUM)
        viewHolder.mTvName.setMaxEms(SONG_LIST_NAME_MAX_MUM)
        if (itemData is MusicSmallEntity) {
            val musicBean = itemData
            // The second label is switched off with hasGone() for an empty ishost or "0", and on
            // for any other value.
            if (StrUtils.isEmpty(musicBean.ishost) || musicBean.ishost == "0") {
                viewHolder.mTvLabelTwo.hasGone()
            } else {
                viewHolder.mTvLabelTwo.hasVisibility()
            }
            // Already-selected layout: download, speed and start-song controls get hasGone(). The
            // current song gets mViewFalse as its focus target and loses add. Other songs reuse
            // the add and collect buttons with top and delete icons and texts.
            if (musicBean.isShowAlreadySong) {
                viewHolder.mRlStartDownload.hasGone()
                viewHolder.mTvSpeed.hasGone()
                viewHolder.mRlStartSong.hasGone()
                if (musicBean.isCurrentPlay) {
                    viewHolder.mViewFalse.hasVisibility()
                    viewHolder.mRlCollectSong.hasInVisibility()
                    viewHolder.mRlAddSong.hasGone()
                    viewHolder.mIvCurrentPlay.hasVisibility()
                } else {
                    viewHolder.mViewFalse.hasGone()
                    viewHolder.mRlCollectSong.hasVisibility()
                    viewHolder.mRlAddSong.hasVisibility()
                    viewHolder.mIvCurrentPlay.hasGone()
                    viewHolder.mIvAddSong.setImageResource(R.drawable.ic_song_top)
                    viewHolder.mIvCollect.setImageResource(R.drawable.ic_song_delete)
                    viewHolder.mTvAddSong.setText(R.string.song_top)
                    viewHolder.mTvCollectSong.setText(R.string.song_delete)
                }
                // Only position 0 gets song_already_list_ground. Every other row must be reset to
                // white_transparent_18 because holders are recycled.
                if (position == 0) {
                    viewHolder.mIvGround.setImageResource(R.drawable.song_already_list_ground)
                } else {
                    viewHolder.mIvGround.setImageResource(R.color.white_transparent_18)
                }
            } else {
                // Normal layout: mViewFalse and the current-play icon are always off, and add and
                // collect get their normal texts.
                viewHolder.mViewFalse.hasGone()
                viewHolder.mIvGround.setImageResource(R.color.white_transparent_18)
                viewHolder.mIvCurrentPlay.hasGone()
                // isHaveDownload turns on the download button and speed, and sets title and singer
                // to 5 ems each, replacing the max ems set above.
                if (musicBean.isHaveDownload) {
                    viewHolder.mRlStartDownload.hasVisibility()
                    viewHolder.mTvTitle.setEms(5)
                    viewHolder.mTvName.setEms(5)
                    viewHolder.mTvSpeed.hasVisibility()
                } else {
                    viewHolder.mRlStartDownload.hasGone()
                    viewHolder.mTvSpeed.hasGone()
                }
                viewHolder.mRlStartSong.hasVisibility()
                viewHolder.mTvAddSong.setText(R.string.song_add)
                viewHolder.mTvCollectSong.setText(R.string.song_collect)
                // The add icon shows the added state only for isAlreadySong equal to "1"; empty or
                // any other value shows the plain add icon.
                if (!StrUtils.isEmpty(musicBean.isAlreadySong) && musicBean.isAlreadySong == "1") {
                    viewHolder.mIvAddSong.setImageResource(R.drawable.ic_already_add)
                } else {
                    viewHolder.mIvAddSong.setImageResource(R.mipmap.ic_variety_detail_add)
                }
                // Favourite state uses is_favorite == "1" the same way. mTvSpeed is toggled here
                // again, but the download block further down sets it once more in every case
                // except a positive progress without isHaveDownload.
                if (!StrUtils.isEmpty(musicBean.is_favorite) && musicBean.is_favorite == "1") {
                    viewHolder.mIvCollect.setImageResource(R.drawable.ic_song_acready_collect)
                    if (musicBean.isHaveDownload) {
                        viewHolder.mTvSpeed.hasVisibility()
                    } else {
                        viewHolder.mTvSpeed.hasGone()
                    }
                } else {
                    viewHolder.mIvCollect.setImageResource(R.drawable.ic_variety_detail_un_collect)
                    viewHolder.mTvSpeed.hasGone()
                }
            }

            //歌曲类型
            var songType: String? = getSongType(musicBean.version_type)
            // getSongType returns an empty string for a missing or unknown version_type, which
            // turns the first label off.
            if (!StrUtils.isEmpty(songType)) {
                viewHolder.mTvLabelOne.hasVisibility()
                viewHolder.mTvLabelOne.setText(songType)
            } else {
                viewHolder.mTvLabelOne.hasGone()
            }
            // Positions 0, 1 and 2 get a two-colour gradient on the number; every later position
            // gets a single colour.
            if (position < 3) {
                viewHolder.mTvNumber.setGradientColor(
                    Color.parseColor("#FF9966"),
                    Color.parseColor("#FF5E62")
                )
            } else {
                viewHolder.mTvNumber.setGradientColor(
                    Color.parseColor("#F0F0F0")
                )
            }

            //歌曲状态
            if (musicBean.isCurrentPlay) {
                // The current song replaces the number with the current-play text and hides title
                // and singer. mTvCurrentMusic shows name and singer joined by "-", or only the
                // name when singer is empty.
                viewHolder.mTvNumber.setText(context.getString(R.string.current_play))
                if (StrUtils.isEmpty(musicBean.singer)) {
                    viewHolder.mTvCurrentMusic.setText(
                        StrUtils.getStrBuilder()
                            .append(StrUtils.getNotNullParam(musicBean.name))
                            .toString()
                    )
                } else {
                    viewHolder.mTvCurrentMusic.setText(
                        StrUtils.getStrBuilder()
                            .append(StrUtils.getNotNullParam(musicBean.name))
                            .append("-")
                            .append(StrUtils.getNotNullParam(musicBean.singer))
                            .toString()
                    )
                }
                viewHolder.mTvCurrentMusic.hasVisibility()
                viewHolder.mTvTitle.hasGone()
                viewHolder.mTvName.hasGone()
            } else {
                //序号
                if (musicBean.isShowAlreadySong) {
                    // songType is reused here to hold the number text. The already-selected list
                    // numbers from position itself, zero-padded below 10: position 0 gives "00", 7
                    // gives "07", 12 gives "12".
                    songType = if (position < 10) {
                        StrUtils.getStrBuilder()
                            .append("0")
                            .append(position)
                            .toString()
                    } else {
                        position.toString()
                    }
                } else {
                    // The normal list numbers from position + 1, padded while position is below 9:
                    // position 0 gives "01", 8 gives "09", 9 gives "10".
                    songType = if (position < 9) {
                        StrUtils.getStrBuilder()
                            .append("0")
                            .append(position + 1)
                            .toString()
                    } else {
                        (position + 1).toString()
                    }
                }
                viewHolder.mTvNumber.setText(songType)
                viewHolder.mTvCurrentMusic.hasGone()
                viewHolder.mTvTitle.hasVisibility()
                viewHolder.mTvTitle.setText(StrUtils.getNotNullParam(musicBean.name))
                viewHolder.mTvName.hasVisibility()
            }
            // Singer text is set in both branches, even when mTvName was turned off for the
            // current song.
            viewHolder.mTvName.setText(StrUtils.getNotNullParam(musicBean.singer))
            // Focus styling is shared by every control. Gaining focus sets mRlLayout's border to
            // 1.5 × getWidthRadio() in #FA6F02; losing it returns the border to 1f and
            // transparent. Positions 0 to 2 are reported to the host as the top boundary.
            viewHolder.mIvCurrentPlay.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.transparent_radios)
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onLeftBoundary(
                        hasFocus,
                        position <= 2
                    )
                }
            }
            // mViewFalse records focusType 5, so a later requested focus returns to it; it does
            // not notify the host listener.
            viewHolder.mViewFalse.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    focusType = 5
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.transparent_radios)
                }
            }
            // Start song reports focus with the current mIsRequestFocus, then clears the flag on
            // gaining focus. Only the first gain after a requested focus is marked as requested.
            viewHolder.mRlStartSong.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    focusType = 2
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlStartSong.setBackgroundResource(R.drawable.transparent_radios)
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onFocus(
                        hasFocus,
                        mIsRequestFocus,
                        position
                    )
                    if (hasFocus) {
                        mIsRequestFocus = false
                    }
                    // The left boundary is reported from here only while mRlStartDownload is not
                    // visible; while it is visible, the download listener reports it instead.
                    if (!viewHolder.mRlStartDownload.isVisibility()) {
                        onFocusChangeListener!!.onLeftBoundary(hasFocus, position <= 2)
                    }
                }
            }
            viewHolder.mRlAddSong.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    focusType = 3
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlAddSong.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlAddSong.setBackgroundResource(R.drawable.transparent_radios)
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onFocus(
                        hasFocus,
                        mIsRequestFocus,
                        position
                    )
                }
            }
            // Collect reports both onFocus and onRightBoundary; no other control in the row calls
            // onRightBoundary.
            viewHolder.mRlCollectSong.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    focusType = 4
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlCollectSong.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlCollectSong.setBackgroundResource(R.drawable.transparent_radios)
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onFocus(
                        hasFocus,
                        mIsRequestFocus,
                        position
                    )
                    onFocusChangeListener!!.onRightBoundary(hasFocus)
                }
            }
            // Each click handler drops clicks rejected by isFastDoubleClick() and passes 0 as
            // searchType. mIvCurrentPlay, mViewFalse and mRlStartSong all start playback of this
            // item, with the position captured at bind time.
            viewHolder.mIvCurrentPlay.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners!!.onPlaySong(position, 0, itemData)
                }
            })
            viewHolder.mViewFalse.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners!!.onPlaySong(position, 0, itemData)
                }
            })
            viewHolder.mRlStartSong.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners!!.onPlaySong(position, 0, itemData)
                }
            })
            viewHolder.mRlAddSong.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    // The added icon is shown at once, before the host handles the add, and only
                    // when a listener is set.
                    viewHolder.mIvAddSong.setImageResource(R.drawable.ic_already_add)
                    onViewItemCLickListeners!!.onAddSong(position, 0, itemData)
                }
            })
            viewHolder.mRlCollectSong.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners!!.onCollectSong(position, 0, itemData)
                }
            })


            //下载
            if (musicBean.isDownloadQueue) {
                // Download state is checked in order: queued, error (downloadProgress == -1f),
                // finished, in progress (> 0), idle. A queued song shows the downloading icon with
                // its progress ring reset to 0 and speed off.
                viewHolder.mIvDownload.hasGone()
                viewHolder.mViewProgress.hasVisibility()
                viewHolder.mIvDownloading.hasVisibility()
                viewHolder.mViewProgress.setProgress(0f)
                viewHolder.mTvSpeed.hasGone()
            } else {
                //下载错误
                if (musicBean.downloadProgress == -1f) {
                    viewHolder.mIvDownload.hasVisibility()
                    viewHolder.mIvDownload.setImageResource(R.drawable.ic_song_download_error)
                    viewHolder.mViewProgress.hasGone()
                    viewHolder.mIvDownloading.hasGone()
                    viewHolder.mTvSpeed.hasGone()
                } else {
                    //下载完成
                    if (musicBean.isDownloadFinish) {
                        viewHolder.mIvDownload.hasVisibility()
                        viewHolder.mIvDownloading.hasGone()
                        viewHolder.mIvDownload.setImageResource(R.drawable.ic_song_download_success)
                        viewHolder.mViewProgress.hasGone()
                        viewHolder.mTvSpeed.hasGone()
                    } else {
                        // A positive progress updates the row only when isHaveDownload is set.
                        // Otherwise these views keep what earlier passes or the previous bind
                        // left.
                        if (musicBean.downloadProgress > 0) {
                            if (musicBean.isHaveDownload) {
                                viewHolder.mTvSpeed.hasVisibility()
                                viewHolder.mTvSpeed.setText(StrUtils.getNotNullParam(musicBean.downloadSpeed))
                                viewHolder.mIvDownload.hasGone()
                                viewHolder.mIvDownloading.hasVisibility()
                                viewHolder.mViewProgress.hasVisibility()
                                viewHolder.mViewProgress.setProgress(musicBean.downloadProgress)
                            }
                        } else {
                            viewHolder.mTvSpeed.hasGone()
                            viewHolder.mIvDownload.setImageResource(R.drawable.ic_song_download)
                            viewHolder.mIvDownloading.hasGone()
                            viewHolder.mIvDownload.hasVisibility()
                            viewHolder.mViewProgress.hasGone()
                        }
                    }
                }
            }
            viewHolder.mRlStartDownload.setOnClickListener(View.OnClickListener {
                if (BaseConstants.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (onViewItemCLickListeners != null) {
                    onViewItemCLickListeners!!.onDownloadSong(position, 0, itemData)
                }
            })
            // Download records focusType 1 and always reports the left boundary, marking positions
            // 0 to 2 as top.
            viewHolder.mRlStartDownload.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    focusType = 1
                    viewHolder.mRlLayout.setStrokeWidth((1.5 * mScreenManager.getWidthRadio()).toFloat())
                    viewHolder.mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                    viewHolder.mRlStartDownload.setBackgroundResource(R.drawable.song_select_ground)
                } else {
                    viewHolder.mRlLayout.setStrokeWidth(1f)
                    viewHolder.mRlLayout.setStrokeColor(Color.TRANSPARENT)
                    viewHolder.mRlStartDownload.setBackgroundResource(R.drawable.transparent_radios)
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onFocus(
                        hasFocus,
                        mIsRequestFocus,
                        position
                    )
                    onFocusChangeListener!!.onLeftBoundary(hasFocus, position <= 2)
                }
            }
            // isRequestFocus is consumed here, so a later bind of the same item does not pull
            // focus again. mIsRequestFocus is set before requestFocus(), so the resulting focus
            // callback can carry it.
            if (musicBean.isRequestFocus) {
                musicBean.isRequestFocus = false
                mIsRequestFocus = true
                when (focusType) {
                    1 -> viewHolder.mRlStartDownload.requestFocus()
                    2 -> viewHolder.mRlStartSong.requestFocus()
                    3 -> viewHolder.mRlAddSong.requestFocus()
                    4 -> viewHolder.mRlCollectSong.requestFocus()
                    5 -> viewHolder.mViewFalse.requestFocus()
                    else -> if (viewHolder.mRlStartDownload.isVisibility()) {
                        viewHolder.mRlStartDownload.requestFocus()
                    } else if (viewHolder.mRlStartSong.isVisibility()) {
                        viewHolder.mRlStartSong.requestFocus()
                    } else {
                        viewHolder.mRlAddSong.requestFocus()
                    }
                }
                // Reset after every requested focus, so the next one uses the fallback unless a
                // focus listener or resetFocusType() sets a code again.
                focusType = 0
            }
        }
    }

    /**
     * Every method has an empty default body, so a host implements only the actions it needs.
     */
    interface OnViewItemClickListener {
        fun onAddSong(position: Int, searchType: Int, data: BaseSearchListEntity?)
        {
        }

        fun onCollectSong(position: Int, searchType: Int, data: BaseSearchListEntity?)
        {
        }

        fun onDownloadSong(position: Int, searchType: Int, data: BaseSearchListEntity?)
        {
        }

        fun onPlaySong(position: Int, searchType: Int, data: BaseSearchListEntity?)
        {
        }
    }

    fun setOnViewItemClickListener(onViewItemCLickListeners: OnViewItemClickListener?) {
        this.onViewItemCLickListeners = onViewItemCLickListeners
    }


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Called on both gain and loss of focus, with the position captured when the row was bound.
     */
    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, isRequestFocus: Boolean, position: Int)

        /**
         * @param isTopBoundary 是否是第一行
         */
        fun onLeftBoundary(focus: Boolean, isTopBoundary: Boolean)
        fun onRightBoundary(focus: Boolean)
    }

    /**
     * Maps version_type codes "1" to "7" to a label text. Null, empty or any other code yields an
     * empty string, which turns the label off.
     */
    private fun getSongType(songType: String?): String {
        if (StrUtils.isEmpty(songType)) {
            return ""
        }
        var result = ""
        if (songType != null) {
            when (songType) {
                "1" -> result = "MV"
                "2" -> result = "LIVE"
                "3" -> result = "剧情"
                "4" -> result = "人物"
                "5" -> result = "风景"
                "6" -> result = "动画"
                "7" -> result = "其他"
            }
        }
        return result
    }

    /**
     * Looks up every child view once when the holder is created, so bind() does no view lookups;
     * item_song_list must contain all these ids.
     */
    class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
        val mTvSpeed: TextView = itemView.findViewById(R.id.tv_speed)
        val mTvCurrentMusic: TextView = itemView.findViewById(R.id.tv_current_music)
        val mTvNumber: GradientColorTextView = itemView.findViewById(R.id.tv_number)
        val mIvCollect: ImageView = itemView.findViewById(R.id.iv_collect)
        val mIvAddSong: ImageView = itemView.findViewById(R.id.iv_add_song)
        val mIvDownload: ImageView = itemView.findViewById(R.id.iv_download)
        val mIvDownloading: ImageView = itemView.findViewById(R.id.iv_downloading)
        val mRlLayout: RCRelativeLayout = itemView.findViewById(R.id.rl_layout)
        val mRlStartSong: PxRelativeLayout = itemView.findViewById(R.id.rl_start_song)
        val mRlStartDownload: PxRelativeLayout = itemView.findViewById(R.id.rl_start_download)
        val mViewProgress: CircularRingPercentageView = itemView.findViewById(R.id.view_progress)
        val mRlAddSong: PxRelativeLayout = itemView.findViewById(R.id.rl_add_song)
        val mRlCollectSong: PxRelativeLayout = itemView.findViewById(R.id.rl_collect_song)
        val mTvAddSong: TextView = itemView.findViewById(R.id.tv_add_song)
        val mTvCollectSong: TextView = itemView.findViewById(R.id.tv_collect_song)
        val mTvLabelOne: GradientColorTextView = itemView.findViewById(R.id.tv_label_one)
        val mTvLabelTwo: GradientColorTextView = itemView.findViewById(R.id.tv_label_two)
        val mIvCurrentPlay: AppCompatImageView = itemView.findViewById(R.id.iv_current_play)
        val mIvGround: AppCompatImageView = itemView.findViewById(R.id.iv_ground)
        val mViewFalse: View = itemView.findViewById(R.id.view_false)

    }
}
