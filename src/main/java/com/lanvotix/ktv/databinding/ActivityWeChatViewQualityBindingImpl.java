/*
 * Concrete binding for the view-quality layout. Ten view ids map to array slots, and the
 * constructor casts them into the parent's fields in the parent's parameter order, which differs
 * from slot order. A dirty-flag word guarded by the instance lock tracks pending rebinds. The
 * click listener is only stored, and executeBindings clears the flags without updating any view.
 */
package com.lanvotix.ktv.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvotix.ktv.R;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class ActivityWeChatViewQualityBindingImpl extends ActivityWeChatViewQualityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids fill slots 1 to 10. Each container comes just before its
        // radio button: ll_left 3 and rb_left 4, ll_center 5 and rb_center 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.ll_left, 3);
        sViewsWithIds.put(R.id.rb_left, 4);
        sViewsWithIds.put(R.id.ll_center, 5);
        sViewsWithIds.put(R.id.rb_center, 6);
        sViewsWithIds.put(R.id.ll_right, 7);
        sViewsWithIds.put(R.id.rb_right, 8);
        sViewsWithIds.put(R.id.btv_config, 9);
        sViewsWithIds.put(R.id.btv_exit, 10);
    }

    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityWeChatViewQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root plus ten mapped views; slot 10 (btv_exit) is the last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityWeChatViewQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the reorder: bindings[9] and [10] go to btvConfig and btvExit, [5], [3], [7] to
        // the centre, left and right containers, [6], [4], [8] to the matching radio buttons, and
        // [2], [1] to description and title. A wrong type under any id throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.lanvotix.ktv.view.BorderTextView) bindings[9]
                , (com.lanvotix.ktv.view.BorderTextView) bindings[10]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[5]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[3]
                , (com.lanvotix.ktv.view.BorderRelativeLayout) bindings[7]
                , (com.lanvotix.ktv.view.RadioButton) bindings[6]
                , (com.lanvotix.ktv.view.RadioButton) bindings[4]
                , (com.lanvotix.ktv.view.RadioButton) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, but any nonzero value makes hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the onClick variable
        if (2 == variableId) {
            // Other ids return false, so callers know the variable is not declared for this
            // layout.
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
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
            // Resetting the flags is all the rebind does; no view reads the listener.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
