/*
 * Builds the password-login binding from an inflated layout. It places seven id-tagged views into
 * the parent's fields and keeps the root as a PxRelativeLayout. Rebind state is a single flag
 * word: the constructor sets it through invalidateAll, and executeBindings clears it without
 * changing any view.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityPasswordLoginBindingImpl extends ActivityPasswordLoginBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_phone takes slot 1 and tv_login slot 7; slot 0 stays free for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.ll_phone, 2);
        sViewsWithIds.put(R.id.tv_password, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.view_error, 5);
        sViewsWithIds.put(R.id.view_tv_key_board, 6);
        sViewsWithIds.put(R.id.tv_login, 7);
    }
    @androidx.annotation.NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityPasswordLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight means the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's argument order: slot 2 (ll_phone) comes first and slot
        // 6 (the keyboard view) comes last.
        super(bindingComponent, root, 0
            , (com.dorrenor.view.PxLinearLayout) bindings[2]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.lanvotix.ktv.ui.view.login.LoginErrorView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView) bindings[6]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag once every slot has been filled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The final step, after every field is assigned; it sets the flag to 2 and schedules a
        // rebind.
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
            // Checked under the lock so a value cleared by executeBindings on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable handled; other ids return false.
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
        // The assignment alone; no rebind is requested, because no binding expression reads this
        // listener.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the entire rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
