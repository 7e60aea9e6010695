/*
 * Concrete binding for the camera-prompt layout. Three view ids map to array slots, the
 * constructor casts those slots into the parent's fields, and a dirty-flag word guarded by the
 * instance lock tracks pending rebinds. The click listener is stored but no view reads it, so
 * executeBindings only resets the flags.
 */
package com.lanvotix.ktv.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvotix.ktv.R;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class ActivityWeChatCameraBindingImpl extends ActivityWeChatCameraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root uses slot 0, so view_login_top, tv_desc and iv_camera take slots 1, 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_login_top, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.iv_camera, 3);
    }

    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityWeChatCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 holds the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityWeChatCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is reversed against the slots: bindings[3] is the image, [2] the text, [1] the top
        // bar, to match the parent's parameter list. 0 observable fields means onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.lanvotix.ktv.ui.view.login.LoginTopView) bindings[1]
        );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Removes the root's layout tag before this binding is stored on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough for hasPendingBindings to report true and for the scheduled
            // rebind to run.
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
            // Only id 2 is accepted. Other ids return false, and a non-listener value throws
            // ClassCastException.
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
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
