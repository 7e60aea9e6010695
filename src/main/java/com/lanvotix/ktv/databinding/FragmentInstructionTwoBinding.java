/*
 * Gives typed access to the two views of fragment_instruction_two, an image view and its
 * relative-layout root, and carries two bindable variables: an InstructionTwoFragment holder and
 * an OnClickListener. Every static inflate and bind factory hands this layout's id to
 * ViewDataBinding. The concrete subclass supplies the setters, and the getters return what those
 * setters last stored.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.fragment.instruction.InstructionTwoFragment;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class FragmentInstructionTwoBinding extends ViewDataBinding {
  /**
   * The subclass takes this view from slot 1 of its bindings array, where it is placed by matching
   * its id iv_instruction.
   */
  @NonNull
  public final AppCompatImageView ivInstruction;

  /**
   * Root of the layout, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final PxRelativeLayout llContent;

  @Bindable
  protected InstructionTwoFragment mHolder;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Stores the views the subclass located and forwards the local field count to ViewDataBinding.
   */
  protected FragmentInstructionTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivInstruction, PxRelativeLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInstruction = ivInstruction;
    this.llContent = llContent;
  }

  public abstract void setHolder(@Nullable InstructionTwoFragment holder);

  @Nullable
  public InstructionTwoFragment getHolder() {
    // Null until setHolder, or setVariable with id 1, has run.
    return mHolder;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentInstructionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstructionTwoBinding>inflateInternal(inflater, R.layout.fragment_instruction_two, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstructionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInstructionTwoBinding>inflateInternal(inflater, R.layout.fragment_instruction_two, null, false, component);
  }

  public static FragmentInstructionTwoBinding bind(@NonNull View view) {
    // The view should be the root of fragment_instruction_two, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstructionTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentInstructionTwoBinding)bind(component, view, R.layout.fragment_instruction_two);
  }
}
