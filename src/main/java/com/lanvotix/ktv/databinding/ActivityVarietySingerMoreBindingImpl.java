/*
 * Connects a screen's inflated views to the fields of its base binding class and holds an onClick
 * listener. The public constructor lets mapBindings fill a nine-slot array, with slot 0 as the
 * root and slots 1 to 8 as the views listed in sViewsWithIds. The private constructor then passes
 * those views on. mDirtyFlags records pending work: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reports it.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityVarietySingerMoreBindingImpl extends ActivityVarietySingerMoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_ground, 1);
        sViewsWithIds.put(R.id.ll_song_top, 2);
        sViewsWithIds.put(R.id.view_song_top, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.recycler_view_label, 5);
        sViewsWithIds.put(R.id.recycler_view_content, 6);
        sViewsWithIds.put(R.id.view_loading, 7);
        sViewsWithIds.put(R.id.iv_load_more, 8);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVarietySingerMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVarietySingerMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order: bindings[8],
        // the iv_load_more view, comes second. The 0 means there are no observable fields, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.dorrenor.view.PxLinearLayout) bindings[2]
            , (com.lanvotix.ktv.view.TVDownRecyclerView) bindings[6]
            , (com.lanvotix.ktv.view.TVFocusRecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.lanvotix.ktv.view.LoadingView) bindings[7]
            , (com.lanvotix.ktv.ui.view.song.MusicTopView) bindings[3]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags; this replaces them with
        // 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the onClick variable
        if (2 == variableId) {
            // Any other id returns false; a value of the wrong type for id 2 throws
            // ClassCastException.
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Only stores the listener; it sets no dirty bit, and executeBindings never reads it.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
