/*
 * Concrete binding for the question feedback layout. Eleven view ids map to fixed slots,
 * mapBindings fills a twelve-entry array in one pass over the tree, and the private constructor
 * casts each slot into the matching parent field. The binding holds only a click listener and
 * evaluates no expressions, so executeBindings just clears the dirty flags. The constructor
 * finishes by calling invalidateAll, which marks the binding pending and schedules that rebind.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class ActivityQuestionFeedBackBindingImpl extends ActivityQuestionFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_upgrade, 1);
        sViewsWithIds.put(R.id.ll_one, 2);
        sViewsWithIds.put(R.id.view_rb_one, 3);
        sViewsWithIds.put(R.id.view_rb_two, 4);
        sViewsWithIds.put(R.id.ll_two, 5);
        sViewsWithIds.put(R.id.view_rb_three, 6);
        sViewsWithIds.put(R.id.view_rb_four, 7);
        sViewsWithIds.put(R.id.ll_three, 8);
        sViewsWithIds.put(R.id.view_rb_five, 9);
        sViewsWithIds.put(R.id.view_rb_six, 10);
        sViewsWithIds.put(R.id.tv_submit, 11);
    }
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityQuestionFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 counts the root plus the eleven ids; mapBindings must fill the array before the
        // private constructor reads from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields means onFieldChange never has anything to track. Slot indexes appear
        // in the parent's parameter order, so they jump around (2, 8, 5, 11, and so on).
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[2]
            , (com.dorrenor.view.PxLinearLayout) bindings[8]
            , (com.dorrenor.view.PxLinearLayout) bindings[5]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[9]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[7]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[3]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[10]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[6]
            , (com.lanvotix.ktv.view.LeftRightRadioButtonView) bindings[4]
            );
        // Slot 0 is the root view, a PxRelativeLayout.
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then records this binding on root so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so its first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, the monitor shared with hasPendingBindings and executeBindings.
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
                // flags to 0.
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
        // Only variable id 2 is recognised and the rest return false. A non-null value that is not
        // an OnClickListener throws ClassCastException at the cast.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Saves the listener for getOnClick without setting a dirty flag or requesting a rebind.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in the layout depends on a variable, so the rebind only clears the pending
        // flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
