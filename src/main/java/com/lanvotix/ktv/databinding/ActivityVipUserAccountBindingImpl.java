/*
 * Concrete binding for the VIP user-account layout. A static id table assigns six views to array
 * slots, and the constructor takes them from the array mapBindings fills and passes them to the
 * parent in its parameter order. A lock-guarded dirty-flag word records whether a rebind is
 * pending. Setting the click listener only stores it, and executeBindings clears the flags without
 * touching any view.
 */
package com.lanvotix.ktv.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvotix.ktv.R;

@SuppressLint({"RestrictedApi", "VisibleForTests"})
public class ActivityVipUserAccountBindingImpl extends ActivityVipUserAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots start at 1 because mapBindings puts the root in slot 0. img_avatar takes slot 1
        // and view_vip_module_plate takes slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 1);
        sViewsWithIds.put(R.id.tv_user_phone, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.iv_vip_account_one, 4);
        sViewsWithIds.put(R.id.view_vip_set_meal_list, 5);
        sViewsWithIds.put(R.id.view_vip_module_plate, 6);
    }

    // views
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public ActivityVipUserAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six mapped views, so the highest slot used, 6, is the last valid
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVipUserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots to the parent's parameters: bindings[1] becomes imgAvatar, [4]
        // ivVipAccountOne, [3] tvDesc, [2] tvUserPhone, [6] viewVipModulePlate and [5]
        // viewVipSetMealList. Swapping two ids in the table above would put the wrong view into a
        // field or fail a cast.
        super(bindingComponent, root, 0
                , (com.dorrenor.rclayout.RCImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.lanvotix.ktv.ui.view.vip.VipModulePlateView) bindings[6]
                , (com.lanvotix.ktv.ui.view.vip.VipSetMealListView) bindings[5]
        );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Drops the root's layout tag so setRootTag can store this binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the rebind it schedules never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Before this runs, the field still holds its all-ones initial value. Afterwards only
            // bit 0x2 is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, counts as pending.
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
            // Other ids return false. A value of the wrong type throws ClassCastException.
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
            // Clearing the word is the only work done here; no view reads the listener.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
