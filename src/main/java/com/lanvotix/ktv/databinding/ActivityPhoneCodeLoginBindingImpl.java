package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

/**
 * Fills the phone-code login binding from an inflated layout. Six id-tagged views are mapped into
 * the parent's fields, and the root is kept as a PxRelativeLayout. A single dirty-flag word marks
 * a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
public class ActivityPhoneCodeLoginBindingImpl extends ActivityPhoneCodeLoginBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * login_phone_view takes slot 1 and btv_password slot 6; slot 0 belongs to the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.login_phone_view, 1);
        sViewsWithIds.put(R.id.view_code, 2);
        sViewsWithIds.put(R.id.view_error, 3);
        sViewsWithIds.put(R.id.tv_key_board, 4);
        sViewsWithIds.put(R.id.btv_code, 5);
        sViewsWithIds.put(R.id.btv_password, 6);
    }
    @androidx.annotation.NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityPhoneCodeLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneCodeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so slot 5 (btv_code) is passed first and slot 3
        // (view_error) last.
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.BorderTextView) bindings[5]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[6]
            , (com.lanvotix.ktv.ui.view.login.LoginTopView) bindings[1]
            , (com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView) bindings[4]
            , (com.lanvotix.ktv.ui.view.login.LoginCodeView) bindings[2]
            , (com.lanvotix.ktv.ui.view.login.LoginErrorView) bindings[3]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag once mapping is complete.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set; the flag becomes 2 and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 goes to setOnClick; anything else yields false.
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
        // Stores the listener only; the flag is left untouched.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists of this reset alone.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
