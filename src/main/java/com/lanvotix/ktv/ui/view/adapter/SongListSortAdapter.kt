/*
 * Shows song-list categories as image tiles, loading each image through MyGlideUtils and reporting
 * each tile's focus changes to a listener, together with its name, code and position. A tile has a
 * stroke while it is focused or marked isSelect, and width 0 otherwise. Initial focus goes once to
 * the first bound tile whose code equals the value from setCode, or to the first tile bound if no
 * code is set. mIsFirst is shared by the whole adapter, so setCode takes effect only when it is
 * called before that tile is bound. A selected tile flagged isInitData also requests focus once.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.song.entity.SongListSortEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderImageView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils
import org.koin.java.KoinJavaComponent

class SongListSortAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<SongListSortEntity, SongListSortAdapter.ViewHolder>(context, type) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_song_list_sort
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * Code of the tile that should take initial focus; null or empty means any tile, so the first
     * one bound takes it.
     */
    private var mCode: String? = null
    /**
     * True until a tile has taken initial focus; the shown code never sets it back to true.
     */
    private var mIsFirst = true
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    fun setCode(code: String?) {
        mCode = code
    }

    override fun bind(viewHolder: ViewHolder?, itemData: SongListSortEntity?, position: Int) {
        if (viewHolder == null || itemData == null) return
        viewHolder.apply {
            // When UserInfoProvider reports isYunXng, the image loads with
            // displayImageMemoryCached; otherwise it loads with displayImage.
            val yunXng = UserInfoProvider.getInstance().isYunXng
            if (yunXng) {
                MyGlideUtils.displayImageMemoryCached(mIvImage, itemData.listimg)
            } else {
                MyGlideUtils.displayImage(mIvImage, itemData.listimg)
            }
            mIvImage.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mIvImage.setStrokeWidth((1.5 * mScreenManager.widthRadio).toFloat())
                    } else {
                        // A selected tile keeps its stroke after losing focus, so the selection
                        // stays visible.
                        if (itemData.isSelect) {
                            mIvImage.setStrokeWidth((1.5 * mScreenManager.widthRadio).toFloat())
                        } else {
                            mIvImage.setStrokeWidth(0f)
                        }
                    }
                    if (onFocusChangeListener != null) {
                        // When a listener is set, code must be non-null, or the !! throws here; a
                        // null name is sent as "".
                        onFocusChangeListener?.onFocus(itemData.name ?: "", itemData.code!!, focus, itemData.isControlRequestFocus, position)
                        // The flag is cleared after it is reported, so only the first focus change
                        // after it is set passes true.
                        if (itemData.isControlRequestFocus) {
                            itemData.isControlRequestFocus = false
                        }
                    }
                }
            })
            if (mIsFirst) {
                // With mCode "A2" and tiles A1 then A2, binding A1 does nothing, A2 takes focus
                // and turns mIsFirst off. If no tile matches, mIsFirst stays true.
                if (!StrUtils.isEmpty(mCode) && mCode.equals(itemData.code)) {
                    mIsFirst = false
                    mIvImage.requestFocus()
                } else if (StrUtils.isEmpty(mCode)) {
                    mIsFirst = false
                    mIvImage.requestFocus()
                }
            }
            // A selected tile flagged isInitData takes focus once and loses the flag; later binds
            // only draw its stroke.
            if (itemData.isSelect && itemData.isInitData) {
                mIvImage.requestFocus()
                itemData.isInitData = false
            } else if (itemData.isSelect) {
                mIvImage.setStrokeWidth((1.5 * mScreenManager.widthRadio).toFloat())
            } else {
                mIvImage.setStrokeWidth(0f)
            }
        }
    }

    interface OnFocusChangeListener {
        fun onFocus(name: String, code: String, focus: Boolean, isControlRequestFocus: Boolean, position: Int)
    }


    class ViewHolder(itemView: View) : com.dorrenor.base.BaseViewHolder(itemView) {
        val mIvImage: BorderImageView
        init {
            mIvImage = itemView.findViewById(R.id.iv_image)
        }
    }
}
