/*
 * Extends RecyclerView.Adapter over a list that the adapter owns. refreshAdapter and clearAdapter
 * change that list and ask for a full redraw. onBindViewHolder looks up each row's data by
 * position, hooks the click handlers when a listener is set, and then hands the row to the
 * subclass's bind. Subclasses supply getLayoutId, bind and onCreateViewHolder, and mType is passed
 * unchanged to every click callback.
 */
package com.dorrenor.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description RecyclerView适配器基类: keeps the rows' data, binds each row through bind() and
 * reports row clicks to the OnItemClickListener with the adapter's type.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * The adapter keeps its own copy. getDataList returns this live list, so whoever changes it
     * through that list must call a notify method afterwards.
     */
    protected List<T> mDataList = new ArrayList<>();
    /** Handed to the click listener as its sign. */
    protected Object mType;

    private BaseViewHolder.OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context, Object type) {
        this.mContext = context;
        this.mType = type;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /** Layout of a row of this view type. */
    public abstract int getLayoutId(int viewType);

    /** Fills a row; itemData is null past the end of the data. */
    public abstract void bind(VH viewHolder, T itemData, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T itemData = getItemDataByPosition(position);
        if (mOnItemClickListener != null) {
            // Handlers are attached only while a listener is set, so rows bound before
            // setOnItemClickListener get none until they are bound again. The position is read at
            // click time, but itemData is the value taken at bind time.
            holder.itemView.setOnClickListener(v ->
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), itemData, mType));
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemLongClick(holder, holder.getAdapterPosition(), itemData, mType);
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            });
        }
        bind(holder, itemData, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Shows the given rows in place of the current ones; null shows none. */
    public void refreshAdapter(List<T> list) {
        // When the caller passes back the list from getDataList, it is the same object, and
        // clearing it first would empty both lists. The identity check skips the copy and only
        // redraws.
        if (list != mDataList) {
            mDataList.clear();
            if (list != null) mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Redraws one row. */
    public void refreshAdapter(int position) {
        notifyItemChanged(position);
    }

    public void clearAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItemDataByPosition(int position) {
        // An out-of-range position gives null instead of throwing. For example, -1
        // (RecyclerView.NO_POSITION) or size() both give null.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    protected void goActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a non-Activity context, such as the application context, fails
        // without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
