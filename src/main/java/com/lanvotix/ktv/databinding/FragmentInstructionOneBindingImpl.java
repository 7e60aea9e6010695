/*
 * Binds fragment_instruction_one. The constructor maps the inflated tree into a two-slot array,
 * with the root layout in slot 0 and the id-matched image view in slot 1, then tags the root and
 * marks the binding dirty. The setters only store their references. executeBindings writes nothing
 * to either view and just clears mDirtyFlags, which hasPendingBindings checks.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class FragmentInstructionOneBindingImpl extends FragmentInstructionOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Tells mapBindings to place the view with id iv_instruction in slot 1, so that view lands in
    // the array even without a binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_instruction, 1);
  }

  public FragmentInstructionOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root layout and 1 for the image view named in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentInstructionOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.dorrenor.view.PxRelativeLayout) bindings[0]
        );
    // Only the root's mapping tag is cleared; the image view is matched through its id instead.
    this.llContent.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the all-ones starting value of mDirtyFlags becomes 0x4
    // here.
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
    // 1: holder, 2: onClick
    if (1 == variableId) {
      setHolder((com.lanvotix.ktv.ui.fragment.instruction.InstructionOneFragment) variable);
    }
    else if (2 == variableId) {
      setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.instruction.InstructionOneFragment Holder) {
    this.mHolder = Holder;
  }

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
      // Cleared under the lock that hasPendingBindings takes, so that check turns false after a
      // pass.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
