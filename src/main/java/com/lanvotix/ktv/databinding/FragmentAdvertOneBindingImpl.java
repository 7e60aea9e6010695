/*
 * Connects the views of the advert-one fragment layout to a binding object and tracks whether a
 * rebind is pending. The constructor has mapBindings walk the inflated tree into a six-slot array,
 * with the root at slot 0 and the five views with ids at the slots listed in sViewsWithIds. It
 * then hands those views to the superclass in that constructor's parameter order. The holder and
 * click listener are only stored, and executeBindings writes nothing to any view; it just clears
 * the dirty flags that invalidateAll sets.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class FragmentAdvertOneBindingImpl extends FragmentAdvertOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the id's slot in the bindings array. Slot 0 is reserved for the root, so
        // the count passed to mapBindings is 6, one more than the five entries here.
        sViewsWithIds.put(R.id.img_title, 1);
        sViewsWithIds.put(R.id.ll_round_line, 2);
        sViewsWithIds.put(R.id.iv_camera, 3);
        sViewsWithIds.put(R.id.iv_title_desc, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
    }
    @NonNull
    private final com.dorrenor.view.PxRelativeLayout mboundView0;

    public FragmentAdvertOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAdvertOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. Views are passed in parameter order, not slot order: slots
        // 1, 3, 4, 5, then 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.dorrenor.rclayout.RCImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.dorrenor.view.PxLinearLayout) bindings[5]
            , (com.dorrenor.view.PxLinearLayout) bindings[2]
            );
        this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
        // Clears the root's tag, which the binding library relies on only while mapping views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this narrows it to 0x4,
        // which still counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 2 select the holder and the click listener, and any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast, while null passes
        // through.
        if (1 == variableId) {
            setHolder((com.lanvotix.ktv.ui.fragment.advert.AdvertOneFragment) variable);
        }
        else if (2 == variableId) {
            setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.advert.AdvertOneFragment Holder) {
        this.mHolder = Holder;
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
        synchronized(this) {
            // Clearing the flags is the entire binding step, so hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
