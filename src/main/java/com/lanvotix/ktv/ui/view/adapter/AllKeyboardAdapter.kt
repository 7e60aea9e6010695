/*
 * Lists plain strings as keyboard keys in a RecyclerView. Each row inflates item_all_key_board,
 * shows its string in a BorderTextView, and passes clicks and focus changes to one optional
 * OnTitleClickListener set by the caller. The listener field is read when an event fires, not when
 * the row is bound, so setting it after binding still takes effect.
 */
package com.lanvotix.ktv.ui.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseRecyclerViewAdapter
import com.dorrenor.base.BaseViewHolder

class AllKeyboardAdapter(context: Context, type: Any) :
    BaseRecyclerViewAdapter<String, BaseViewHolder>(context, type) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_all_key_board
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view = mLayoutInflater.inflate(getLayoutId(viewType), viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Only holders of this adapter's ViewHolder type are bound. The click lambda captures the
     * position from this bind call, and it is replaced each time the row is bound again.
     */
    override fun bind(viewHolder: BaseViewHolder?, itemData: String?, position: Int) {
        if (viewHolder == null) {
            return
        }
        if (viewHolder is ViewHolder) {
            viewHolder.mTvTitle.text = itemData
            viewHolder.mTvTitle.setOnClickListener {
                if (onTitleClickListener != null) {
                    onTitleClickListener?.onTitleClick(position, itemData)
                }
            }
            viewHolder.mTvTitle.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener{
                override fun onFocus(focus: Boolean) {
                    onTitleClickListener?.onFocusChange(focus, position)
                }
            })

        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvTitle: BorderTextView = itemView.findViewById(R.id.tv_title)
    }

    interface OnTitleClickListener {
        fun onTitleClick(position: Int, content: String?)
        fun onFocusChange(focus: Boolean, position: Int)
    }

    /**
     * While null, clicks and focus changes on rows are ignored.
     */
    private var onTitleClickListener: OnTitleClickListener? = null

    fun setOnTitleClickListener(onTitleClickListener: OnTitleClickListener?) {
        this.onTitleClickListener = onTitleClickListener
    }
}
