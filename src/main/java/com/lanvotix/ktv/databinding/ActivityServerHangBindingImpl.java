/*
 * Concrete binding for the server-hang layout, built by mapping the root and three id'd views into
 * a four-slot array and passing the views to the abstract constructor. It carries no variables and
 * observes no fields, so its dirty-flag cycle covers just the initial rebind: invalidateAll sets
 * 0x1 and requests a rebind, and executeBindings clears the flags without touching any view.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityServerHangBindingImpl extends ActivityServerHangBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 3 hold the id'd views; slot 0 is the root, which mapBindings fills without an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_logo, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_title_desc, 3);
  }
  /**
   * Root layout, kept here rather than in the base class because no base field exposes it.
   */
  @NonNull
  private final PxRelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityServerHangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityServerHangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (PxRelativeLayout) bindings[0];
    // Clearing the root's layout tag and then calling setRootTag ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false until invalidateAll sets 0x1 again.
      mDirtyFlags = 0;
    }
  }
}
