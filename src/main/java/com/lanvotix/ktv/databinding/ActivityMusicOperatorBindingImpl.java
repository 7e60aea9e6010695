/*
 * Binds a layout whose only mapped view is its root. With no id table, mapBindings fills a single
 * slot, and that slot becomes the parent's rlLayout field. The dirty-flag word, guarded by this
 * object's lock, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityMusicOperatorBindingImpl extends ActivityMusicOperatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No child view has an id to map, so the table is null and only the root is found.
    sViewsWithIds = null;
  }

  public ActivityMusicOperatorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 1 holds only slot 0, the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityMusicOperatorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (PxRelativeLayout) bindings[0]
        );
    // Uses the parent's field rather than a local one because the root view was passed up as
    // rlLayout; it is set by the time super returns.
    this.rlLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough to keep hasPendingBindings true until the scheduled pass clears it.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Matches the other bindings' listener id; any other value returns false and leaves the
    // listener alone.
    if (2 == variableId) {
      setOnClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(
      @Nullable OnClickListener OnClick) {
    // Storing the listener sets no dirty bit, so no rebind is scheduled.
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on a variable, so clearing the flags under the lock is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
