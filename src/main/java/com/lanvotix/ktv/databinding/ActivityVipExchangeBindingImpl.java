/*
 * Wires the vip-exchange layout's views into its binding. A static table gives six view ids their
 * slots in the array that mapBindings fills, and the private constructor casts each slot to the
 * type the parent constructor expects. invalidateAll, hasPendingBindings and executeBindings share
 * one dirty-flag word, guarded by the instance lock. The single variable, the click listener, is
 * only stored, and executeBindings clears the flags without writing to any view.
 */
package com.lanvotix.ktv.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvotix.ktv.R;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class ActivityVipExchangeBindingImpl extends ActivityVipExchangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so R.id.tv_title lands in bindings[1] and R.id.btv_vip_exchange in bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.view_error, 4);
        sViewsWithIds.put(R.id.tv_key_board, 5);
        sViewsWithIds.put(R.id.btv_vip_exchange, 6);
    }

    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVipExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array: the root in slot 0 plus the six ids mapped above. A slot
        // value above 6 in the table would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVipExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 6 first, then 5,
        // 2, 1, 4, 3. Each cast throws ClassCastException if the layout holds another view type
        // under that id. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (com.lanvotix.ktv.view.BorderTextView) bindings[6]
                , (com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (com.lanvotix.ktv.ui.view.login.LoginErrorView) bindings[4]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the tag the layout left on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. hasPendingBindings treats any nonzero value as pending, so this
            // alone makes a rebind due.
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
            // Any other id returns false, so the caller learns the variable is not part of this
            // layout. A value that is not this listener type throws ClassCastException here.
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
            // Resetting to 0 under the lock is the whole rebind. After it, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
