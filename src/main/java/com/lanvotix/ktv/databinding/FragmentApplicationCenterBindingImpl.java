/*
 * Builds the application-center binding, whose layout root is itself the one bound view. No ids
 * are registered, so mapBindings fills a one-slot array with the root alone, and that root becomes
 * llContent. The dirty flags start at all ones, are narrowed to 0x4 by invalidateAll in the
 * constructor, and are cleared by executeBindings, which writes nothing to the view.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentApplicationCenterBindingImpl extends FragmentApplicationCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no child view needs a slot; only the root, at slot 0, is mapped.
        sViewsWithIds = null;
    }

    public FragmentApplicationCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentApplicationCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A layout root that is not a PxLinearLayout makes this cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[0]
            );
        // llContent is the root, so this clears the root's own tag after mapping has used it.
        this.llContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Ids 1 and 2 route to the two setters; any other id returns false without storing
        // anything.
        if (1 == variableId) {
            setHolder((com.lanvotix.ktv.ui.fragment.home.AppCenterFragment) variable);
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
    public void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.AppCenterFragment Holder) {
        this.mHolder = Holder;
    }
    @Override
    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told of zero local fields, so nothing is observed.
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
