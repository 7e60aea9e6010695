/*
 * Gives a layout's views typed fields. A static table maps eight view ids to array slots. The
 * public constructor has mapBindings walk the inflated tree into a nine-slot array, and the
 * private constructor passes those slots to the parent as typed views. The only state is a
 * dirty-flag word guarded by this object's lock: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings tests it.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.login.LoginPhoneView;
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityLoginUmPhoneBindingImpl extends ActivityLoginUmPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the array that mapBindings fills; slot 0
        // holds the root layout, so the ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_title, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.rl_login_phone, 3);
        sViewsWithIds.put(R.id.login_phone_view, 4);
        sViewsWithIds.put(R.id.tv_phone_desc, 5);
        sViewsWithIds.put(R.id.tv_contact, 6);
        sViewsWithIds.put(R.id.tv_look_agreement, 7);
        sViewsWithIds.put(R.id.tv_phone_contact_info, 8);
    }
    // views
    @NonNull
    private final PxRelativeLayout mboundView0;

    public ActivityLoginUmPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root slot plus the eight ids in the table; a new id needs this count
        // raised, or the array has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginUmPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order, for example the view from slot 2
        // is passed last, so each cast must match the slot given to that id in the table.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LoginPhoneView) bindings[4]
            , (BorderScanRelativeLayoutRc) bindings[3]
            , (BorderTextView) bindings[6]
            , (BorderTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (View) bindings[2]
            );
        this.mboundView0 = (PxRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it instead of mapping the tree again.
        setRootTag(root);
        // Runs only after every field is assigned, so the first scheduled binding pass never sees
        // an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, so hasPendingBindings
                // stays true until executeBindings sets the word back to zero.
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
        // Only variable id 2 is accepted and routed to setOnClick; for any other id the method
        // returns false, telling the caller the value was not taken.
        if (2 == variableId) {
            setOnClick((OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable OnClickListener OnClick) {
        // Only stores the listener: no dirty bit is set and no rebind is requested, so the views
        // are not touched here.
        this.mOnClick = OnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no field
        // change ever causes a rebind.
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
