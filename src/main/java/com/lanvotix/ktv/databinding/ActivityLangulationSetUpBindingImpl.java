/*
 * Concrete binding for the language setup layout. A static table gives ten view ids the slots 1 to
 * 10, and mapBindings fills an eleven-slot array with the root at slot 0. The constructor hands
 * the slots to the superclass in its own parameter order, keeps the root privately, then tags the
 * root and schedules a rebind. The click listener is accepted only under variable id 2, and
 * executeBindings does nothing beyond clearing the dirty flags.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityLangulationSetUpBindingImpl extends ActivityLangulationSetUpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to a slot index; for example R.id.tv_exit maps to 10, so bindings[10]
        // becomes tvExit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.ll_china, 3);
        sViewsWithIds.put(R.id.rb_china, 4);
        sViewsWithIds.put(R.id.ll_english, 5);
        sViewsWithIds.put(R.id.rb_english, 6);
        sViewsWithIds.put(R.id.ll_traditional, 7);
        sViewsWithIds.put(R.id.rb_traditional, 8);
        sViewsWithIds.put(R.id.tv_config, 9);
        sViewsWithIds.put(R.id.tv_exit, 10);
    }
    /**
     * The root layout is held privately and used only to clear its tag.
     */
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityLangulationSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots, slot 0 for the root plus the ten ids; the count must grow with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLangulationSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass's parameters: bindings[3], [5] and [7] fill the
        // three layouts, and bindings[1] comes last for tvTitle.
        super(bindingComponent, root, 0
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[3]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[5]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[7]
                , (com.lanvotix.ktv.view.RadioButton) bindings[4]
                , (com.lanvotix.ktv.view.RadioButton) bindings[6]
                , (com.lanvotix.ktv.view.RadioButton) bindings[8]
                , (com.lanvotix.ktv.view.BorderTextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (com.lanvotix.ktv.view.BorderTextView) bindings[10]
                , (android.widget.TextView) bindings[1]
        );
        mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag links the root to this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is set under the lock so hasPendingBindings returns true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is cast to OnClickListener, and a wrong type throws ClassCastException. Other ids
        // return false.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Only stores the listener; no flag is set and no rebind follows.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated, so a rebind just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
