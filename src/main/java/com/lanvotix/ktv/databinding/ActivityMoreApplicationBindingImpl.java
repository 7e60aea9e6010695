/*
 * Fills the four view fields of its parent from the inflated tree. mapBindings places the root in
 * slot 0 and the ids from the static table in slots 1 to 4, and the private constructor casts
 * those slots in the parent's order. A dirty-flag word guarded by this object's lock links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.application.ApplicationCenterTopView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityMoreApplicationBindingImpl extends ActivityMoreApplicationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slots run in table order: rl_top gets 1, view_top 2, view_line 3 and recycler_view 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.view_top, 2);
    sViewsWithIds.put(R.id.view_line, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  // views
  @NonNull
  private final PxRelativeLayout mboundView0;

  public ActivityMoreApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the root slot plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMoreApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes recyclerView first, so it comes from slot 4; rlTop from slot 1 follows,
    // which shows why every cast must be checked against the table.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (PxRelativeLayout) bindings[1]
        , (View) bindings[3]
        , (ApplicationCenterTopView) bindings[2]
        );
    this.mboundView0 = (PxRelativeLayout) bindings[0];
    // Clears the root's tag once mapping no longer needs it; setRootTag below then records the
    // binding on the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets one bit under the lock; requestRebind below then schedules executeBindings, which
        // clears the word again.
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
    // Any id other than 2 leaves the listener unchanged and returns false.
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
    // Assigns the listener only; nothing here marks the binding as pending.
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables read by the layout, the pass consists only of clearing the pending
      // state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
