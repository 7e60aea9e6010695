/*
 * Builds the binding for activity_vip_agent by letting mapBindings place the root in slot 0 and
 * the six ids of sViewsWithIds in slots 1 to 6, then giving those views to the base class. Apart
 * from the stored onClick listener, its only state is mDirtyFlags. invalidateAll sets it to 0x2
 * and requests a rebind, executeBindings resets it to 0, and hasPendingBindings is true in
 * between.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvotix.ktv.R;

public class ActivityVipAgentBindingImpl extends ActivityVipAgentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_user_phone, 2);
        sViewsWithIds.put(R.id.iv_vip_account_one, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.tv_button, 5);
        sViewsWithIds.put(R.id.tv_contact_service, 6);
    }
    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVipAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 to 6; it must grow along with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVipAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, not the slots': iv_image from slot 4 comes before
        // iv_vip_account_one from slot 3, so swapping these same-typed casts would still compile.
        super(bindingComponent, root, 0
            , (com.dorrenor.rclayout.RCImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[5]
            , (com.lanvotix.ktv.view.BorderTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Id 2 with a non-listener value throws ClassCastException; other ids are ignored and
            // return false.
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
        // No dirty bit or rebind follows, and executeBindings does not use the listener.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
