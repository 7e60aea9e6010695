/*
 * Binds the free-module layout, whose only mapped view is the root PxLinearLayout that becomes
 * llContent. The public constructor maps a one-slot array, and the private one stores slot 0 and
 * queues the first rebind through invalidateAll. That rebind resets mDirtyFlags to 0. setHolder
 * and setOnClick just store their values, so hasPendingBindings stays false after that first pass
 * however the variables change.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * No expressions run here, so executeBindings only clears the dirty flags.
 */
public class FragmentHomeFreeModuleBindingImpl extends FragmentHomeFreeModuleBinding {

  /**
   * No included layouts exist, so there is nothing to map beyond the root.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public FragmentHomeFreeModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps one view; sViewsWithIds is null because only the root is tagged.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentHomeFreeModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dorrenor.view.PxLinearLayout) bindings[0]
        );
    // Clears the layout tag once the root has been mapped so it is not mapped again.
    this.llContent.setTag(null);
    // Stores this binding on the root so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks the all-invalid state; holder and onClick have no flag bits because they
        // bind nothing.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero from construction until the first executeBindings pass zeroes it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1: holder, 2: onClick
    if (1 == variableId) {
      // A variable of the wrong type fails this cast with ClassCastException.
      setHolder((com.lanvotix.ktv.ui.fragment.home.FreeModuleFragment) variable);
    }
    else if (2 == variableId) {
      setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    // Unknown ids return false rather than throwing.
    return variableSet;
  }

  public void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.FreeModuleFragment Holder) {
    // No dirty bit or rebind follows, so the holder never reaches a view.
    this.mHolder = Holder;
  }

  public void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick) {
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll and the first executeBindings run.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
