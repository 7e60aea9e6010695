/*
 * Connects the song-list layout to its binding by locating the root and eight id-bearing views
 * once, during construction. mapBindings fills a 9-slot array using the slot numbers in
 * sViewsWithIds, the private constructor casts each slot into the matching final field of the
 * parent, and invalidateAll queues an executeBindings pass. That pass only resets mDirtyFlags,
 * because this layout binds no expressions. The onClick variable is kept, but no view reads it.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivitySongListBindingImpl extends ActivitySongListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is left for the root, so iv_ground is bindings[1] and view_loading is
        // bindings[8], giving the array size of 9.
        sViewsWithIds.put(R.id.iv_ground, 1);
        sViewsWithIds.put(R.id.view_song_top, 2);
        sViewsWithIds.put(R.id.view_song_list_sort, 3);
        sViewsWithIds.put(R.id.biv_image, 4);
        sViewsWithIds.put(R.id.song_list_top, 5);
        sViewsWithIds.put(R.id.view_list, 6);
        sViewsWithIds.put(R.id.view_song_play, 7);
        sViewsWithIds.put(R.id.view_loading, 8);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivitySongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.BorderImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lanvotix.ktv.ui.view.song.list.SongListTopView) bindings[5]
            , (com.lanvotix.ktv.ui.view.song.list.SongListView) bindings[6]
            , (com.lanvotix.ktv.view.LoadingView) bindings[8]
            , (com.lanvotix.ktv.ui.view.song.list.SongListSortView) bindings[3]
            , (com.lanvotix.ktv.ui.view.song.list.SongListPlayView) bindings[7]
            , (com.lanvotix.ktv.ui.view.song.MusicTopView) bindings[2]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Removing the marker tag before setRootTag lets the root carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one nonzero bit so hasPendingBindings turns true until the scheduled
                // executeBindings zeroes the flags.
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
        // Id 2 is onClick; a value that is not a listener fails the cast with ClassCastException.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Stores only; no dirty bit is set and no rebind is requested.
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
