/*
 * Binds fragment_instruction_three. The constructor maps the tree into two slots, with the root
 * layout in slot 0 and the id-matched image view in slot 1, then tags the root with this binding
 * and marks it dirty. The holder and onClick setters only store references. A binding pass writes
 * nothing to the views and just clears mDirtyFlags, the field hasPendingBindings reads.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public class FragmentInstructionThreeBindingImpl extends FragmentInstructionThreeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Directs mapBindings to put the view with id iv_instruction into slot 1 of the bindings
    // array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_instruction, 1);
  }

  public FragmentInstructionThreeBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the array so that it holds the root at slot 0 and the image view at slot
    // 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentInstructionThreeBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.dorrenor.view.PxRelativeLayout) bindings[0]
        );
    // Clears only the root's mapping tag, because the image view is matched by id rather than by a
    // tag.
    this.llContent.setTag(null);
    // Lets a lookup from the root view, such as DataBindingUtil.getBinding, return this binding.
    setRootTag(root);
    // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is replaced
    // by 0x4.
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

  public void setHolder(
      @Nullable com.lanvotix.ktv.ui.fragment.instruction.InstructionOneFragment Holder) {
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
      // Cleared under the same lock as the check in hasPendingBindings, so that check turns false
      // once a pass has run.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
