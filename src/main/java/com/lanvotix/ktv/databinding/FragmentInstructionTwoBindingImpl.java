/*
 * Binds fragment_instruction_two. The constructor maps the inflated tree into two slots, with the
 * root layout at 0 and the id-matched image view at 1, then tags the root with this binding and
 * marks everything dirty. The holder and onClick setters only keep references, and executeBindings
 * writes nothing to the views. A pass just clears mDirtyFlags, which is the field
 * hasPendingBindings checks.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class FragmentInstructionTwoBindingImpl extends FragmentInstructionTwoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Makes mapBindings place the view with id iv_instruction into slot 1, even though it carries
    // no binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_instruction, 1);
  }

  public FragmentInstructionTwoBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root layout in slot 0 and the image view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentInstructionTwoBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.dorrenor.view.PxRelativeLayout) bindings[0]
        );
    // Clears only the root's mapping tag, because the image view is found through its id.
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
      setHolder((com.lanvotix.ktv.ui.fragment.instruction.InstructionTwoFragment) variable);
    }
    else if (2 == variableId) {
      setOnClick((com.dorrenor.interfaces.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHolder(
      @Nullable com.lanvotix.ktv.ui.fragment.instruction.InstructionTwoFragment Holder) {
    // Stores the reference only; it sets no dirty bit and requests no rebind.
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
      // Cleared under the lock that hasPendingBindings takes, so that check reads false after a
      // pass.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
