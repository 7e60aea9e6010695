/*
 * Declares a binding with one view field, the root layout itself, plus the shared click-listener
 * field and the usual inflate and bind entry points for R.layout.activity_music_operator. Its
 * subclass maps a one-slot array and passes slot 0 here as the layout field. Each overload that
 * takes no component fills in DataBindingUtil's default one.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityMusicOperatorBinding extends ViewDataBinding {
  @NonNull
  public final PxRelativeLayout rlLayout;

  /**
   * Kept protected so the subclass's setOnClick writes it directly; getOnClick returns whatever
   * was last stored, possibly null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The single view passed here is the root layout itself, so rlLayout and the binding's root
   * refer to the same view.
   */
  protected ActivityMusicOperatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PxRelativeLayout rlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLayout = rlLayout;
  }

  /**
   * Left abstract; the subclass both stores the listener and receives it from setVariable with id
   * 2.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityMusicOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that holds the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to create; attachToRoot decides whether
    // the tree joins root.
    return ViewDataBinding.<ActivityMusicOperatorBinding>inflateInternal(inflater, R.layout.activity_music_operator, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent forces attachToRoot to false, since there is nothing to attach to.
    return ViewDataBinding.<ActivityMusicOperatorBinding>inflateInternal(inflater, R.layout.activity_music_operator, null, false, component);
  }

  @NonNull
  public static ActivityMusicOperatorBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMusicOperatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.activity_music_operator.
    return (ActivityMusicOperatorBinding)bind(component, view, R.layout.activity_music_operator);
  }
}
