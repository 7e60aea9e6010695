/*
 * Abstract RecyclerView adapter that inflates a data-binding layout for each view type and leaves
 * item binding to subclasses. onCreateViewHolder gets the layout from getLayoutId.
 * onBindViewHolder looks up the item in mData, passes it to setVariable, flushes the bindings and
 * attaches click handlers that report the bound position. setData and removeItem change that same
 * list, which getItemCount, getItemData and getAdapterData read.
 */
package com.dorrenor.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dorrenor.interfaces.OnItemClickListener
import com.dorrenor.interfaces.OnItemLongClickListener
import com.dorrenor.utils.KLogger

/**
 * 基类
 * Recyview 通用
 */
abstract class BaseVMRecyclerViewAdapter<T> : RecyclerView.Adapter<BaseVMViewHolder<ViewDataBinding>>() ,KLogger{
    private var mData: MutableList<T>? = null

    var itemListener: OnItemClickListener? = null

    var itemLongListener: OnItemLongClickListener? = null

    private var mSelectionPosition = -1

    abstract fun getLayoutId(viewType: Int): Int


    abstract fun setVariable(data: T, position: Int, holder: BaseVMViewHolder<ViewDataBinding>)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVMViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            getLayoutId(viewType), parent, false) as ViewDataBinding
        return  BaseVMViewHolder(binding)
    }



    override fun onBindViewHolder(holder: BaseVMViewHolder<ViewDataBinding>, position: Int) {
        getItemData(position)?.let {
            setVariable(it,position,holder)
            holder.binding.executePendingBindings()
            // The position given to the listeners is captured at bind time, which is why
            // removeItem rebinds the rows after a removed one.
            holder.binding.root.setOnClickListener {
                itemListener?.onItemClick(position,it)
            }
            holder.binding.root.setOnLongClickListener{
                itemLongListener?.onItemLongClick(position,it)
                // The long press is consumed when a long-click listener is set, so the regular
                // click handling does not also run.
                itemLongListener != null
            }
        }
    }

    override fun getItemCount(): Int {
       return mData?.size ?:0
    }

    fun updateSelectedPosition(position:Int){
        mSelectionPosition = position
        notifyDataSetChanged()
    }

    fun getAdapterData(): MutableList<T>? {
        return mData
    }

    fun getItemData(position: Int): T? {
        // Returns null only when no data has been set; a position outside the list still throws
        // from the list index.
        return mData?.let {
            it[position]
        }
    }

    fun setData(data: MutableList<T>?) {
        // A null list is ignored and leaves the existing items in place.
        if(data == null) return
        // mData starts null, so a list is created on first use before the data is copied into it.
        if (mData == null) mData = mutableListOf()
        mData?.let {
            it.clear()
            it.addAll(data)
        }
    }

    fun removeItem(position: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }
        mData?.let {
            it.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one shift up, so they are rebound to refresh their captured
            // positions; for example, removing position 2 from 5 items leaves 4, and positions 2
            // to 3 are refreshed. Removing the last row skips this.
            if (position != itemCount) {
                notifyItemRangeChanged(position, itemCount - position)
            }
        }
    }


}
