/*
 * Wires the singer-list layout to its binding by finding the root and six id-bearing views once,
 * then doing no further view work. mapBindings walks the inflated tree and puts each view at the
 * array slot listed in sViewsWithIds. The private constructor casts those slots into the parent's
 * final fields, and invalidateAll schedules an executeBindings pass that only clears mDirtyFlags.
 * No expression reads onClick, so setting it changes nothing on screen.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivitySingerListBindingImpl extends ActivitySingerListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 holds the root, so ids run from 1 to 6 and mapBindings is asked for 7 slots;
        // ll_song_top, for example, lands in bindings[1] and becomes llSongTop.
        sViewsWithIds.put(R.id.ll_song_top, 1);
        sViewsWithIds.put(R.id.view_song_top, 2);
        sViewsWithIds.put(R.id.recycler_view_label, 3);
        sViewsWithIds.put(R.id.view_singer_list_top, 4);
        sViewsWithIds.put(R.id.view_music_list, 5);
        sViewsWithIds.put(R.id.view_loading, 6);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivitySingerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySingerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[1]
            , (com.lanvotix.ktv.view.TVFocusRecyclerView) bindings[3]
            , (com.lanvotix.ktv.view.LoadingView) bindings[6]
            , (com.lanvotix.ktv.ui.view.song.singer.CatalogueSingerListView) bindings[5]
            , (com.lanvotix.ktv.ui.view.song.list.SongListTopView) bindings[4]
            , (com.lanvotix.ktv.ui.view.song.MusicTopView) bindings[2]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, then setRootTag stores this binding on the
        // root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; requestRebind schedules
                // executeBindings, which sets the flags back to 0.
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
        // Only id 2, onClick, is known here; any other id leaves variableSet false so the caller
        // can tell the value was not taken.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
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
