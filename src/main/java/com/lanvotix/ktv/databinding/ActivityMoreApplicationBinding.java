/*
 * Declares the typed view fields and static entry points for the layout that holds a RecyclerView
 * under a top bar. A subclass fills the four view fields from the mapped tree, and the click
 * listener is kept in a shared bindable field. The inflate overloads and the bind overloads all
 * target R.layout.activity_more_application, passing either the default component or one the
 * caller supplies.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.application.ApplicationCenterTopView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityMoreApplicationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PxRelativeLayout rlTop;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ApplicationCenterTopView viewTop;

  /**
   * Written by the subclass's setOnClick and returned as-is by getOnClick, which returns null
   * while no listener has been set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Receives views the subclass has already cast; a caller of this constructor must supply them in
   * this order, which is not the order of their slots.
   */
  protected ActivityMoreApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, PxRelativeLayout rlTop, View viewLine,
      ApplicationCenterTopView viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  /**
   * Every setVariable call with id 2 arrives at this method, so a subclass that changes it changes
   * both paths.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the layout id is written in one place for
    // parented inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree is added to root depends only on attachToRoot; the returned binding is
    // the same in both cases.
    return ViewDataBinding.<ActivityMoreApplicationBinding>inflateInternal(inflater, R.layout.activity_more_application, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the caller places the returned root view into a
    // container itself.
    return ViewDataBinding.<ActivityMoreApplicationBinding>inflateInternal(inflater, R.layout.activity_more_application, null, false, component);
  }

  @NonNull
  public static ActivityMoreApplicationBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view inflated earlier, for example by setContentView,
    // without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's actual layout for the cast to this type to hold.
    return (ActivityMoreApplicationBinding)bind(component, view, R.layout.activity_more_application);
  }
}
