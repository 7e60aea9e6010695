/*
 * A plain RecyclerView holder around a row view, plus the click callback that
 * BaseRecyclerViewAdapter calls with the row's position, its data and the adapter's type.
 */
package com.dorrenor.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description 列表ViewHolder基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Row click and long click from BaseRecyclerViewAdapter; sign is the type the adapter was
     * created with.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data, Object sign);

        /**
         * Receives the holder rather than the clicked view, so the callee can reach the row's
         * other views.
         */
        void onItemLongClick(BaseViewHolder viewHolder, int position, T data, Object sign);
    }
}
