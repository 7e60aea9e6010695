/*
 * Concrete binding for the play quality layout. A static table gives eight view ids the slots 1 to
 * 8, and mapBindings fills a nine-slot array with the root at slot 0. The constructor passes the
 * slots to the superclass in its parameter order and keeps the root privately. Only variable id 2
 * is accepted, as the click listener, and executeBindings merely clears the dirty flags.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityHomePlayQualityBindingImpl extends ActivityHomePlayQualityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array; for example R.id.btv_config maps to
        // 7, so bindings[7] becomes btvConfig.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.ll_left, 3);
        sViewsWithIds.put(R.id.rb_left, 4);
        sViewsWithIds.put(R.id.ll_right, 5);
        sViewsWithIds.put(R.id.rb_right, 6);
        sViewsWithIds.put(R.id.btv_config, 7);
        sViewsWithIds.put(R.id.btv_exit, 8);
    }
    /**
     * The root layout is kept here rather than as a public field, and only its tag is touched.
     */
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityHomePlayQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots, index 0 for the root plus the eight ids above; adding an id needs
        // both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityHomePlayQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order: bindings[7] and
        // bindings[8] come first for btvConfig and btvExit, and bindings[1] comes last for
        // tvTitle.
        super(bindingComponent, root, 0
                , (com.lanvotix.ktv.view.BorderTextView) bindings[7]
                , (com.lanvotix.ktv.view.BorderTextView) bindings[8]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[3]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[5]
                , (com.lanvotix.ktv.view.RadioButton) bindings[4]
                , (com.lanvotix.ktv.view.RadioButton) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then ties the root to this
        // binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is set under the lock so hasPendingBindings reports true until the next
            // executeBindings.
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
        // For id 2 the value is cast to OnClickListener, and a wrong type throws
        // ClassCastException. Other ids leave variableSet false.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Only stores the listener; no dirty flag or rebind follows.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so executing bindings only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
