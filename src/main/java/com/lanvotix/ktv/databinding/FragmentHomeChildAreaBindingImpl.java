/*
 * Builds the home child-area binding, in which the layout root is the only bound view. With no ids
 * registered, mapBindings returns a single-slot array holding the root, which is passed up as
 * llContent. invalidateAll marks a rebind pending, and executeBindings clears that mark without
 * touching the view.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeChildAreaBindingImpl extends FragmentHomeChildAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No child ids are needed; slot 0 for the root is the only one.
        sViewsWithIds = null;
    }

    public FragmentHomeChildAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentHomeChildAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are tracked. The root must be a PxLinearLayout or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[0]
            );
        // The root is llContent, so this removes the tag the library used to find it.
        this.llContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is nonzero, so the pending state shows until executeBindings resets it.
                mDirtyFlags = 0x4L;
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
        // Id 1 selects the holder and id 2 the listener; other ids return false.
        if (1 == variableId) {
            setHolder((com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment) variable);
        }
        else if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment Holder) {
        // Only stored; no rebind is requested because no view depends on it.
        this.mHolder = Holder;
    }
    @Override
    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no change is ever relevant.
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
