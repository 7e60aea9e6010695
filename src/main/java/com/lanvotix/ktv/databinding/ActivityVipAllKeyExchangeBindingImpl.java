/*
 * Builds the binding for activity_vip_all_key_exchange: mapBindings puts the root in slot 0 and
 * the nine ids of sViewsWithIds in slots 1 to 9. The private constructor then passes those views
 * to the base class in the base class's own order. mDirtyFlags is shared by invalidateAll, which
 * sets 0x2 and requests a rebind, executeBindings, which clears it, and hasPendingBindings, which
 * is true while it is nonzero.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityVipAllKeyExchangeBindingImpl extends ActivityVipAllKeyExchangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.view_error, 4);
        sViewsWithIds.put(R.id.key_layout, 5);
        sViewsWithIds.put(R.id.tv_key_board, 6);
        sViewsWithIds.put(R.id.delete_key, 7);
        sViewsWithIds.put(R.id.clear_key, 8);
        sViewsWithIds.put(R.id.btv_vip_exchange, 9);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVipAllKeyExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 entries cover the root at 0 plus slots 1 to 9; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVipAllKeyExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order differs from slot order: btv_vip_exchange in slot 9 is first and tv_title in
        // slot 1 is seventh, so the casts must track the base parameters.
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.BorderTextView) bindings[9]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[8]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[7]
            , (com.dorrenor.view.PxLinearLayout) bindings[5]
            , (com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.lanvotix.ktv.ui.view.login.LoginErrorView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced with 0x2 here, and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the id of the onClick variable
        if (2 == variableId) {
            // Throws ClassCastException for a non-listener value; other ids return false and
            // change nothing.
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Stores the listener only; no flag is set, and executeBindings ignores it.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (count 0), so no change is ever handled.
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
