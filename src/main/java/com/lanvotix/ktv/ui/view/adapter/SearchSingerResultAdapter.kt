/*
 * Shows singer search results as a RecyclerView list in which every row uses the same layout. bind
 * fills a row only when the item is a SingerEntity, and then sets the avatar image and the name.
 * It forwards the row's focus changes and clicks to the one listener stored in the adapter. Each
 * event carries the position captured when that row was bound.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.search.entity.SingerEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.BaseSearchListEntity
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils
import org.koin.java.KoinJavaComponent

/**
 * 功能说明：搜索结果的歌手适配器
 */
class SearchSingerResultAdapter(context: Context, type: Any)
    : BaseRecyclerViewAdapter<BaseSearchListEntity, SearchSingerResultAdapter.ViewHolder>(context, type) {

    private val mScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)
    /**
     * Nullable; while it is null, row focus and click events are dropped by the safe calls in
     * bind.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    /**
     * Bound rows read this field when an event fires, not at bind time, so a listener replaced
     * later still receives events from rows already on screen.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false so that the RecyclerView adds the row itself; viewType
        // plays no part because getLayoutId returns one layout.
        val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(inflate)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_search_singer_result
    }

    /**
     * Only SingerEntity items are drawn; a null holder, a null item or any other entity type
     * leaves the holder exactly as it was.
     */
    override fun bind(viewHolder: ViewHolder?, itemData: BaseSearchListEntity?, position: Int) {
        if (viewHolder != null) {
            if (itemData != null) {
                if (itemData is SingerEntity) {
                    MyGlideUtils.displaySingerImage(viewHolder.mIvAvatar, itemData.front_cover)
                    viewHolder.mTvName.text = StrUtils.getNotNullParam(itemData.name)
                    // A new listener object is set on every bind and replaces the previous one, so
                    // the position reported is the one from this bind.
                    viewHolder.mRlLayout.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                        override fun onFocus(focus: Boolean) {
                            onFocusChangeListener?.onFocus(focus, position)
                        }
                    })
                    // The click passes the bound SingerEntity along with the position, so the
                    // receiver does not have to look the item up in the list again.
                    viewHolder.mRlLayout.setOnClickListener {
                        onFocusChangeListener?.onItemClick(position, itemData)
                    }
                }
            }
        }

    }


    /**
     * Views are resolved once per holder, and each must exist in item_search_singer_result because
     * the fields are non-null types.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayout: BorderScanRelativeLayoutRc = itemView.findViewById(R.id.rl_layout)
        val mIvAvatar: RCImageView = itemView.findViewById(R.id.img_avatar)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
        val mTvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    }

    /**
     * onFocus fires with true when a row gains focus and with false when it loses focus.
     */
    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean, position: Int)
        fun onItemClick(position: Int, data : SingerEntity)
    }
}
