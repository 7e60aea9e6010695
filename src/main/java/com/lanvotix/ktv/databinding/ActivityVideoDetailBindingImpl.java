/*
 * Maps the activity_video_detail layout's views into the slots its base binding expects and keeps
 * the onClick listener. mapBindings fills six slots: the root at 0 and the five ids of
 * sViewsWithIds at 1 to 5. The private constructor hands the five views to the base class.
 * invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags as the only record of
 * pending work.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.view_video_ground, 2);
        sViewsWithIds.put(R.id.view_video_loading, 3);
        sViewsWithIds.put(R.id.tv_exit_desc, 4);
        // rl_root_video gets its own slot 5, separate from the root layout kept in slot 0.
        sViewsWithIds.put(R.id.rl_root_video, 5);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot numbers: bindings[5], rl_root_video,
        // goes first, and bindings[1], video_view, goes third.
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxRelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.lanvotix.ktv.widget.video.TVVideoView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.lanvotix.ktv.view.VideoLoadingView) bindings[3]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x2, so hasPendingBindings
        // is true until executeBindings runs.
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
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Stores the listener only; nothing marks it dirty or applies it to a view.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole job; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
