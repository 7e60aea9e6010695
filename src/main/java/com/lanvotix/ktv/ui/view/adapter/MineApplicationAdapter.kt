/*
 * Lists application entries as tiles showing a name and an icon. Each tile can carry an uninstall
 * overlay made of three views, shown only while an entry flagged isUninstall has focus. bind hides
 * any leftover overlay, fills in the name and icon, and wires focus and click handlers. Clicks
 * send the name, package and uninstall flag to the click listener. Focus changes go to the focus
 * listener. Selection works in two steps: isSelect makes bind request focus and sets isCoreSelect,
 * and the next focus event reports that flag and then clears it.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder
import com.dorrenor.entity.ApplicationCenterEntity
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils

class MineApplicationAdapter(context: Context, type: Any) : BaseRecyclerViewAdapter<ApplicationCenterEntity, BaseViewHolder>(context, type) {

    private var onFocusChangeListener: OnFocusChangeListener? = null
    /**
     * Both listeners are read when an event fires, so they may be set after the tiles are bound.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_mine_application
    }

    /**
     * The id equals the position, so ids follow places in the list rather than particular apps.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position uses the single item_mine_application layout and ViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(inflate)
    }

    override fun bind(viewHolder: BaseViewHolder?, itemData: ApplicationCenterEntity?, position: Int) {
        if (viewHolder == null || itemData == null) return
        if (viewHolder is ViewHolder) {
            viewHolder.mRlLayout.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    // For uninstall entries, the three overlay views appear on focus gain and are
                    // hidden on focus loss.
                    if (itemData.isUninstall) {
                        if (focus) {
                            viewHolder.mViewUnInstall.hasVisibility()
                            viewHolder.mIvUnInstall.hasVisibility()
                            viewHolder.mRvUnInstall.hasVisibility()
                        } else {
                            viewHolder.mViewUnInstall.hasGone()
                            viewHolder.mIvUnInstall.hasGone()
                            viewHolder.mRvUnInstall.hasGone()
                        }
                    } else {
                        // Other entries never show the overlay, so one still visible here is
                        // hidden when focus changes.
                        if (viewHolder.mViewUnInstall.isVisibility()) {
                            viewHolder.mViewUnInstall.hasGone()
                            viewHolder.mIvUnInstall.hasGone()
                            viewHolder.mRvUnInstall.hasGone()
                        }
                    }
                    if (onFocusChangeListener != null) {
                        // The third argument is true only for the first focus event after
                        // selection. It is cleared only when a listener is set.
                        onFocusChangeListener?.onFocus(focus, position, itemData.isCoreSelect)
                        itemData.isCoreSelect = false
                    }
                }
            })
            // A recycled holder may still show the overlay from an uninstall entry bound earlier,
            // so it is hidden for entries that cannot be uninstalled.
            if (!itemData.isUninstall && viewHolder.mViewUnInstall.isVisibility()) {
                viewHolder.mViewUnInstall.hasGone()
                viewHolder.mIvUnInstall.hasGone()
                viewHolder.mRvUnInstall.hasGone()
            }
            viewHolder.mTvName.text = StrUtils.getNotNullParam(itemData.appName)
            // A null icon leaves whatever drawable the view already holds.
            if (itemData.appImage != null) {
                viewHolder.mIvImage.setImageDrawable(itemData.appImage)
            }
            viewHolder.mRlLayout.setOnClickListener {
                // appName and appPackage must both be non-null when a click happens, or the !!
                // assertions throw.
                onItemClickListener?.onItemClick(position, itemData.appName!!, itemData.appPackage!!, itemData.isUninstall)
            }
            // isCoreSelect is set before focus is requested, so the focus event this leads to
            // reports true to the listener.
            if (itemData.isSelect) {//判断当前是否是选中状态
                itemData.isSelect = false
                itemData.isCoreSelect = true
                viewHolder.mRlLayout.requestFocus()
            }
        }
    }

    /**
     * view_uninstall, iv_uninstall and rv_uninstall are always shown or hidden together as one
     * overlay.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mRlLayout: BorderScanRelativeLayoutRc = itemView.findViewById(R.id.rl_layout)
        val mViewUnInstall: View = itemView.findViewById(R.id.view_uninstall)
        val mIvUnInstall: View = itemView.findViewById(R.id.iv_uninstall)
        val mRvUnInstall: View = itemView.findViewById(R.id.rv_uninstall)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
        val mIvImage: RCImageView = itemView.findViewById(R.id.iv_image)
    }

    interface OnFocusChangeListener {
        /**
         * isSelect receives the entry's isCoreSelect value, which is true only for the focus event
         * that follows a selection.
         */
        fun onFocus(focus: Boolean, position: Int, isSelect: Boolean)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: String, packageName: String, isUnInstall: Boolean)
    }
}
