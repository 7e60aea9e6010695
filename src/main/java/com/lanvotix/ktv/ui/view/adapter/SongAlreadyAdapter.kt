/*
 * Shows the already-requested songs as numbered rows, each with a move-to-top button and a delete
 * button, and passes clicks and focus changes to listeners that the owner registers. bind sets
 * each row's texts and attaches click and focus handlers to both buttons. A button's focus draws a
 * border around the whole row and a background behind that button. A click records the action
 * taken in controlSongType, which all rows share. When a later bind meets an item flagged
 * isRequestFocus, it uses that record to choose which button of that row takes focus, then clears
 * both the flag and the record.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderInsideImageView
import com.dorrenor.base.BaseConstants
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.MusicSmallEntity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCRelativeLayout
import com.dorrenor.utils.StrUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SongAlreadyAdapter(context: Context?, type: Any) : BaseRecyclerViewAdapter<MusicSmallEntity, SongAlreadyAdapter.ViewHolder>(context, type) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_song_already
    }

    /**
     * The id is the position itself, so an id belongs to a slot in the list, not to a song.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null
    private var onAlreadySongListener: OnAlreadySongListener? = null
    // 0 = none, 1 = moved to top, 2 = deleted
    private var controlSongType = 0
    /**
     * Resolved through Koin on first use; only widthRadio is read, to scale the focus stroke.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * Handlers capture position at bind time, so callbacks report the position the row had when
     * last bound. The number is 1-based: position 0 shows "1.".
     */
    override fun bind(viewHolder: ViewHolder?, itemData: MusicSmallEntity?, position: Int) {
        if (viewHolder == null || itemData == null) return
        viewHolder.apply {
            mTvName.text = StrUtils.getNotNullParam(itemData.singer)
            mTvTitle.text = StrUtils.getNotNullParam(itemData.name)
            mTvNumber.text = StrUtils.getStrBuilder().append(position + 1).append(".").toString()
            mBivDelete.setOnViewClickListener(object : BorderInsideImageView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // A click that BaseConstants.isFastDoubleClick flags returns here without
                    // calling the listener or changing controlSongType.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    if (onAlreadySongListener != null) {
                        // The action is recorded only when a listener exists, and before the
                        // callback, so a rebind triggered by the callback already sees it.
                        controlSongType = 2
                        onAlreadySongListener?.onDeleteAlreadySong(position, itemData.id)
                    }
                }
            })
            mBivUpload.setOnViewClickListener(object : BorderInsideImageView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    if (onAlreadySongListener != null) {
                        controlSongType = 1
                        onAlreadySongListener?.onTopAlreadySong(position, itemData)
                    }
                }
            })
            mBivUpload.setOnFocusChangeListener(object : BorderInsideImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        // The first row's top button draws no highlight on gaining focus unless
                        // its item has isRequestFocus; any other row always does. Losing focus
                        // always clears it.
                        if (position != 0 || itemData.isRequestFocus) {
                            // The stroke scales with the screen: a widthRadio of 2.0 gives 3.0f.
                            mRlLayout.setStrokeWidth((1.5 * mScreenManager.widthRadio).toFloat())
                            mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                            mBivUpload.setImageBackground(R.drawable.song_small_select_ground)
                        }
                    } else {
                        mRlLayout.setStrokeWidth(1f)
                        mRlLayout.setStrokeColor(Color.TRANSPARENT)
                        mBivUpload.setImageBackground(R.drawable.transparent_radios)
                    }
                    // The listener is told of every focus change, including one whose highlight
                    // was skipped.
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onFocus(focus, position)
                    }
                }
            })
            // Unlike the top button, the delete button highlights on focus in every row.
            mBivDelete.setOnFocusChangeListener(object : BorderInsideImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mRlLayout.setStrokeWidth((1.5 * mScreenManager.widthRadio).toFloat())
                        mRlLayout.setStrokeColor(Color.parseColor("#FA6F02"))
                        mBivDelete.setImageBackground(R.drawable.song_small_select_ground)
                    } else {
                        mRlLayout.setStrokeWidth(1f)
                        mRlLayout.setStrokeColor(Color.TRANSPARENT)
                        mBivDelete.setImageBackground(R.drawable.transparent_radios)
                    }
                    if (onFocusChangeListener != null) {
                        onFocusChangeListener?.onFocus(focus, position)
                    }
                }
            })
            // After 100 ms the main thread focuses the delete button if the last action was a
            // delete, and the top button for 0 or 1. It then clears the flag and resets the
            // record, so later binds do not repeat the request.
            if (itemData.isRequestFocus) {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        if (controlSongType == 2) {
                            mBivDelete.requestFocus()
                        } else {
                            mBivUpload.requestFocus()
                        }
                        itemData.isRequestFocus = false
                        controlSongType = 0
                    }
                }
            }
        }
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
    }

    fun setOnAlreadySongListener(onAlreadySongListener: OnAlreadySongListener?) {
        this.onAlreadySongListener = onAlreadySongListener
    }

    /**
     * A move to top hands over the whole entity, while a delete hands over only the position and
     * the id.
     */
    interface OnAlreadySongListener {
        fun onTopAlreadySong(position: Int, itemData: MusicSmallEntity)
        fun onDeleteAlreadySong(position: Int, id: String)
    }

    /**
     * Each child view is looked up once, when the holder is created, so bind does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayout: RCRelativeLayout
        val mTvName: TextView
        val mTvTitle: TextView
        val mTvNumber: TextView
        val mBivUpload: BorderInsideImageView
        val mBivDelete: BorderInsideImageView

        init {
            mRlLayout = itemView.findViewById(R.id.rl_layout)
            mBivUpload = itemView.findViewById(R.id.biv_upload)
            mBivDelete = itemView.findViewById(R.id.biv_delete)
            mTvName = itemView.findViewById(R.id.tv_name)
            mTvTitle = itemView.findViewById(R.id.tv_title)
            mTvNumber = itemView.findViewById(R.id.tv_number)
        }
    }
}
