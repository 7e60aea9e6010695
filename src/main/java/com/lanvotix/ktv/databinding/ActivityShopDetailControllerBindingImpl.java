/*
 * Concrete binding that maps the root view, clears its tag, tags the root with this binding and
 * schedules one rebind. synchronized(this) guards the dirty flags. invalidateAll sets them and
 * requests a rebind, hasPendingBindings reports them, and executeBindings only clears them because
 * no expression writes to a view. setVariable accepts one variable id and routes it to setOnClick.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a layout whose only bound view is the root layout; it declares no bound expressions,
 * so executeBindings has nothing to write.
 */
public class ActivityShopDetailControllerBindingImpl extends ActivityShopDetailControllerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null includes and a null id map tell mapBindings that there are no included layouts and
        // no views to look up by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityShopDetailControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds one slot, the root at index 0; with no includes and no id map, no other
        // view is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityShopDetailControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable local fields there is nothing for onFieldChange to track, and it
        // always returns false.
        super(bindingComponent, root, 0
                , (com.dorrenor.view.PxRelativeLayout) bindings[0]
        );
        // Clearing the tag on the root comes before setRootTag, so the root ends up tagged to this
        // binding.
        this.rlLayout.setTag(null);
        setRootTag(root);
        // Called last in construction, it schedules the first executeBindings, which clears the
        // flags set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the pending rebind; executeBindings clears every bit back to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so both the all-ones start value and the 0x2 from
            // invalidateAll read as pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted here; any other id returns false and nothing is
        // stored.
        if (2 == variableId) {
            // The cast throws ClassCastException for a value of another type under id 2.
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the field is stored; no dirty bit is set and no rebind is requested, since no
     * expression reads it.
     */
    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
