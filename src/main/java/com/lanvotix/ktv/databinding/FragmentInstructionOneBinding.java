/*
 * Gives typed access to the two views of fragment_instruction_one, an image view and its
 * relative-layout root, and carries two bindable variables: an InstructionOneFragment holder and
 * an OnClickListener. Instances come from the static inflate or bind factories, all of which name
 * this layout's id. The subclass implements the setters, and the getters return whatever those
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
import com.lanvotix.ktv.ui.fragment.instruction.InstructionOneFragment;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class FragmentInstructionOneBinding extends ViewDataBinding {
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
  protected InstructionOneFragment mHolder;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive already located by the subclass; this constructor only stores them and passes the
   * field count up.
   */
  protected FragmentInstructionOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivInstruction, PxRelativeLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInstruction = ivInstruction;
    this.llContent = llContent;
  }

  public abstract void setHolder(@Nullable InstructionOneFragment holder);

  @Nullable
  public InstructionOneFragment getHolder() {
    // Null until setHolder, or setVariable with id 1, has run.
    return mHolder;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentInstructionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstructionOneBinding>inflateInternal(inflater, R.layout.fragment_instruction_one, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstructionOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInstructionOneBinding>inflateInternal(inflater, R.layout.fragment_instruction_one, null, false, component);
  }

  public static FragmentInstructionOneBinding bind(@NonNull View view) {
    // The view should be the root of fragment_instruction_one, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstructionOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInstructionOneBinding)bind(component, view, R.layout.fragment_instruction_one);
  }
}
