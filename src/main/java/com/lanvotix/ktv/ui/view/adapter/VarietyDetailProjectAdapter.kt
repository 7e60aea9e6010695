/*
 * Binds entities to image-and-title tiles, loading the list image and hiding the title when the
 * name is empty. Each tile's rounded image gets an outline stroke when it has focus or when its
 * entity's isSelect flag is set, scaled by the screen manager's width ratio. Focus changes and
 * clicks go to one listener with name, code, focus state, the isControlRequestFocus flag and
 * position, and a click is reported as gaining focus. An entity flagged both isSelect and
 * isInitData requests focus when bound, and both one-shot flags are cleared after use so rebinds
 * do not repeat them.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListOneEntity
import com.lanvotix.ktv.utils.MyGlideUtils
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.manager.ScreenManager
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils

import org.koin.java.KoinJavaComponent

/**
 * @描述 详情页面项目列表适配器
 */
class VarietyDetailProjectAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<VarietySortListOneEntity, VarietyDetailProjectAdapter.ViewHolder>(context, type) {

    /**
     * Resolved lazily from Koin on first use. getWidthRadio() scales the 1.5 stroke base, so a
     * ratio of 2.0 gives a stroke of 3.0.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun bind(viewHolder: ViewHolder?, itemData: VarietySortListOneEntity?, position: Int) {
        if (viewHolder == null || itemData == null) {
            return
        }
        MyGlideUtils.displayImage(viewHolder.mIvImage, itemData.listimg)
        if (StrUtils.isEmpty(itemData.name)) {
            viewHolder.mTvTitle.hasGone()
        } else {
            viewHolder.mTvTitle.hasVisibility()
            viewHolder.mTvTitle.text = StrUtils.getNotNullParam(itemData.name)
        }
        viewHolder.mRlLayout.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                // A focused tile always gets the stroke. When focus leaves, the stroke stays only
                // on the selected entity, so the selected tile remains outlined.
                if (focus) {
                    viewHolder.mIvImage.setStrokeWidth((mScreenManager.getWidthRadio() * 1.5).toFloat())
                } else {
                    if (itemData.isSelect) {
                        viewHolder.mIvImage.setStrokeWidth((mScreenManager.getWidthRadio() * 1.5).toFloat())
                    } else {
                        viewHolder.mIvImage.setStrokeWidth(0.0f)
                    }
                }
                if (onFocusChangeListener != null) {
                    // The current isControlRequestFocus value is passed on before it is cleared,
                    // so only the first focus event after it was set reports true. A null name is
                    // sent as an empty string.
                    onFocusChangeListener?.onFocus(itemData.name ?: "",itemData.code!!,focus,itemData.isControlRequestFocus, position)
                    if (itemData.isControlRequestFocus) {
                        // The flag is cleared only inside the listener check, so with no listener
                        // registered it stays set.
                        itemData.isControlRequestFocus = false
                    }
                }
            }
        })
        viewHolder.mRlLayout.setOnClickListener {
            //点击时按获得焦点回调
            onFocusChangeListener?.let {
                // A click always reports isControlRequestFocus as false and leaves the stroke
                // unchanged.
                onFocusChangeListener?.onFocus(itemData.name ?: "",itemData.code!!,true,false, position)
            }
        }
        // The focus listener is installed above before this call, so any focus change caused by
        // requestFocus runs through the stroke and callback logic. isInitData is then cleared so
        // that later rebinds do not take focus again.
        if (itemData.isSelect && itemData.isInitData) {
            viewHolder.mRlLayout.requestFocus()
            itemData.isInitData = false
        } else {
            // The stroke is set in both branches because a recycled holder may still carry the
            // stroke of the entity it showed before.
            if (itemData.isSelect) {
                viewHolder.mIvImage.setStrokeWidth((mScreenManager.getWidthRadio() * 1.5).toFloat())
            } else {
                viewHolder.mIvImage.setStrokeWidth(0.0f)
            }
        }
    }


    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mIvImage: RCImageView = itemView.findViewById(R.id.iv_image)
        val mRlLayout: BorderScanRelativeLayoutRc = itemView.findViewById(R.id.rl_layout)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    interface OnFocusChangeListener {
        fun onFocus(name: String, code: String, focus: Boolean, isControlRequestFocus: Boolean, position: Int)
    }

    /**
     * Item ids equal positions, so an id identifies a slot in the list, not an entity.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_variety_detail_project
    }
}
