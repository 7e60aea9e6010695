package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

/**
 * Fills the original-singer list binding from an inflated layout. It maps seven id-tagged views
 * into their parent fields and keeps the root as a PxRelativeLayout. Rebind state is a single
 * dirty-flag word that invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
public class ActivityOriginalSingerListBindingImpl extends ActivityOriginalSingerListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers, not layout order, decide where each view lands: iv_ground fills slot 1 and
     * view_loading fills slot 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_ground, 1);
        sViewsWithIds.put(R.id.view_song_top, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.song_list_top, 4);
        sViewsWithIds.put(R.id.view_singer_message, 5);
        sViewsWithIds.put(R.id.view_music_list, 6);
        sViewsWithIds.put(R.id.view_loading, 7);
    }
    @androidx.annotation.NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityOriginalSingerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 plus ids 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOriginalSingerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's argument order; for example slot 4,
        // song_list_top, is the second argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lanvotix.ktv.ui.view.song.list.SongListTopView) bindings[4]
            , (android.view.View) bindings[3]
            , (com.lanvotix.ktv.view.LoadingView) bindings[7]
            , (com.lanvotix.ktv.ui.view.song.list.SongListView) bindings[6]
            , (com.lanvotix.ktv.ui.view.song.singer.SingerMessageView) bindings[5]
            , (com.lanvotix.ktv.ui.view.original.OriginalSingerTopView) bindings[2]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag once the view tree has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so requestRebind never sees unset fields; the flag becomes 2, which is
        // nonzero and so pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones value held before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is routed to setOnClick; other ids report false so the caller knows the
        // variable does not apply to this binding.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Stores the listener without scheduling a rebind, which is enough because executeBindings
        // reads no variable.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing outside invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
