/*
 * Concrete binding for the phone login layout. A static table gives each view id a slot,
 * mapBindings fills an array of views in one pass over the tree, and the private constructor casts
 * those slots into the parent's fields. The only variable is the click listener and the binding
 * evaluates no expressions, so a rebind just clears the dirty flags. Construction ends with
 * invalidateAll, which marks the binding pending and schedules that rebind.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_phone_view, 1);
        sViewsWithIds.put(R.id.ll_phone, 2);
        sViewsWithIds.put(R.id.btv_area_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.view_error, 6);
        sViewsWithIds.put(R.id.tv_key_board, 7);
        sViewsWithIds.put(R.id.btv_code, 8);
        sViewsWithIds.put(R.id.btv_password, 9);
    }
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size: the root plus nine mapped ids. mapBindings runs first, so the
        // private constructor gets an array that is already filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. Arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (com.lanvotix.ktv.view.BorderTextView) bindings[3]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[8]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[9]
            , (com.dorrenor.view.PxLinearLayout) bindings[2]
            , (com.lanvotix.ktv.ui.view.login.LoginTopView) bindings[1]
            , (com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.lanvotix.ktv.ui.view.login.LoginErrorView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the layout's root, a PxRelativeLayout.
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the layout tag left on the root; setRootTag then links root to this binding so
        // later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so its first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, the same monitor hasPendingBindings and executeBindings use for the
        // flags.
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets the flags back to 0.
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
        // Only variable id 2 is accepted; any other id returns false. A non-null object that is
        // not an OnClickListener fails with ClassCastException at the cast.
        if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // Only stores the listener; it sets no dirty flag and requests no rebind.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so binding amounts to clearing the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
