/*
 * Binds the original-singer screen's layout. It looks up four id-tagged views plus the root and
 * passes them to the parent's view fields. One dirty-flag word records whether a rebind is
 * pending. The constructor marks the binding dirty and asks for a rebind, and executeBindings only
 * clears that flag because no view property depends on a variable here.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityOriginalSingerBindingImpl extends ActivityOriginalSingerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these
     * ids fill slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_song_top, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.view_original_center, 3);
        sViewsWithIds.put(R.id.view_root, 4);
    }

    public ActivityOriginalSingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: the root in slot 0 plus the four id slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOriginalSingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; each slot is cast to
        // the type the parent field expects, so a view of another type at that id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.CustomNestedScrollView) bindings[0]
            , (android.view.View) bindings[2]
            , (com.lanvotix.ktv.ui.view.original.OriginalSingerCenterImageView) bindings[3]
            , (com.dorrenor.view.PxLinearLayout) bindings[4]
            , (com.lanvotix.ktv.ui.view.original.OriginalSingerTopView) bindings[1]
            );
        // Slot 0, the root, is the view passed first to the parent; its tag is cleared once it has
        // been mapped.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones initial flag with 2 and
        // schedules executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised; any other id returns false and changes nothing.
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
        // Only stores the listener; no dirty bit is set, since executeBindings reads no variable.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
