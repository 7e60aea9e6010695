package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

/**
 * Concrete binding for the clear cache layout. There is no separate root field because the root is
 * rlLayout, in slot 0.
 */
public class ActivityClearCacheBindingImpl extends ActivityClearCacheBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 follow this put order, not the order of the fields in the parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.memory_clear, 1);
        sViewsWithIds.put(R.id.memory_clear_desc, 2);
        sViewsWithIds.put(R.id.ll_clear_content, 3);
        sViewsWithIds.put(R.id.tv_memory, 4);
        sViewsWithIds.put(R.id.tv_memory_desc, 5);
        sViewsWithIds.put(R.id.view_clear, 6);
        sViewsWithIds.put(R.id.view_exit, 7);
    }

    public ActivityClearCacheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityClearCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in slot 0 goes to rlLayout as the fourth argument. Slot 3 is
        // ll_clear_content, which goes first.
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.dorrenor.view.PxRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.lanvotix.ktv.view.RcRadioTextView) bindings[6]
            , (com.lanvotix.ktv.view.RcRadioTextView) bindings[7]
            );
        // rlLayout is the root, so clearing its tag frees it for setRootTag.
        this.rlLayout.setTag(null);
        setRootTag(root);
        // Schedules the initial rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones start value, and any nonzero value is pending.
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
        // Id 2 is the only one accepted. Other ids return false, and a wrong type throws
        // ClassCastException.
        boolean variableSet = true;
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
        // Stores the listener only. There is no dirty bit and no rebind request.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
