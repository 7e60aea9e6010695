/*
 * Concrete binding for the picture quality layout. A static id-to-slot table drives mapBindings,
 * which collects the views in one walk of the tree, and the private constructor casts each slot to
 * the field type the parent expects. Apart from the click listener there is nothing to bind, so
 * executeBindings only resets the dirty flags. invalidateAll runs at the end of construction,
 * leaving the binding pending until that first rebind.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class ActivityPictureQualityBindingImpl extends ActivityPictureQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.ll_picture_quality_switch, 3);
        sViewsWithIds.put(R.id.ll_left, 4);
        sViewsWithIds.put(R.id.rb_left, 5);
        sViewsWithIds.put(R.id.ll_right, 6);
        sViewsWithIds.put(R.id.rb_right, 7);
        sViewsWithIds.put(R.id.btv_config, 8);
        sViewsWithIds.put(R.id.btv_exit, 9);
    }
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityPictureQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10 covers the root plus nine ids; mapBindings fills the array before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPictureQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields, consistent with onFieldChange returning false.
        // Slots are listed in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.BorderTextView) bindings[8]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[9]
            , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[4]
            , (com.dorrenor.view.PxLinearLayout) bindings[3]
            , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[6]
            , (com.lanvotix.ktv.view.RadioButton) bindings[5]
            , (com.lanvotix.ktv.view.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the layout's root, a PxRelativeLayout.
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Removes the layout tag from the root, then setRootTag associates root with this binding
        // for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same monitor as hasPendingBindings and executeBindings for the flag field.
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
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
        // Variable id 2 is the only one handled; other ids report false. A non-null argument of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Stores the listener without setting a dirty flag or requesting a rebind.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Binding does nothing beyond clearing the flags, because no view reads a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
