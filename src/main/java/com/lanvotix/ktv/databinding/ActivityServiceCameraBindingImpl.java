/*
 * Concrete binding for the service-camera layout: mapBindings fills six slots, the root in slot 0
 * and five id'd views in slots 1 to 5, and the constructor reorders them into the base
 * constructor's parameter order. invalidateAll sets 0x2 and requests a rebind, and executeBindings
 * clears the flags without writing to any view, so the stored listener changes no view here.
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
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityServiceCameraBindingImpl extends ActivityServiceCameraBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_service_camera, 1);
    sViewsWithIds.put(R.id.view_camera_line, 2);
    sViewsWithIds.put(R.id.ll_camera, 3);
    sViewsWithIds.put(R.id.iv_image, 4);
    sViewsWithIds.put(R.id.tv_camera_desc, 5);
  }
  @NonNull
  private final PxRelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityServiceCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityServiceCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the base fields: ivImage comes from slot 4, llCamera from 3,
    // tvCameraDesc from 5, tvServiceCamera from 1 and viewCameraLine from 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (PxRelativeLayout) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    // The root gets a private reference because no base field exposes it.
    this.mboundView0 = (PxRelativeLayout) bindings[0];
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
    // Only id 2 is accepted and routed to setOnClick; any other id returns false and changes
    // nothing.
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
    // Assigns the field only; no rebind is requested and no property change is announced.
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // For example, flags of 0x2 after construction drop to 0 here, so hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
