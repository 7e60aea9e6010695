/*
 * Concrete binding for the shop-detail layout: mapBindings fills ten slots, the root in slot 0 and
 * nine id'd views in slots 1 to 9, and the constructor casts and reorders them for the base
 * constructor while keeping the root privately. invalidateAll sets 0x2 and requests a rebind, and
 * executeBindings clears the flags and writes nothing to the views. setOnClick and setVariable
 * just store the listener.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.rclayout.RCImageView;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityShopDetailBindingImpl extends ActivityShopDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ten slots in total: each of the nine ids takes the slot given here, and slot 0 is reserved
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.rl_top_label, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_now_price, 4);
    sViewsWithIds.put(R.id.tv_original_price, 5);
    sViewsWithIds.put(R.id.iv_qr_code, 6);
    sViewsWithIds.put(R.id.tv_camera_desc, 7);
    sViewsWithIds.put(R.id.tv_service, 8);
    sViewsWithIds.put(R.id.ll_top, 9);
  }
  @NonNull
  private final PxRelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityShopDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Observed field count is 0; slots are passed in base field order, for example ivQrCode from
    // slot 6 and tvTitle from slot 3.
    super(bindingComponent, root, 0
        , (RCImageView) bindings[6]
        , (PxLinearLayout) bindings[9]
        , (RecyclerView) bindings[1]
        , (PxRelativeLayout) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (PxRelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag links this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind; until it runs, hasPendingBindings returns true.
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
    // A value passed under id 2 must be an OnClickListener or the cast throws; any other id
    // returns false.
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
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset to 0, which ends the pending state until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
