/*
 * Typed handle onto the activity_variety_hot layout, exposing its scroll container and an inner
 * linear layout and storing one bindable click listener. Instances come from the static inflate
 * overloads, which create the layout, or from bind, which wraps an existing tree. The data binding
 * library builds the concrete subclass in both cases.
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
import com.lanvotix.ktv.view.CustomNestedScrollView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityVarietyHotBinding extends ViewDataBinding {
  /**
   * Root of the layout: the concrete subclass takes this from slot 0, the slot reserved for the
   * root view.
   */
  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final PxLinearLayout viewRoot;

  /**
   * Bindable so onClick gets a variable id; it is written only through setOnClick.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Only assigns the two views. Their order must match the subclass's super call, which passes
   * slot 0 first and slot 1 second.
   */
  protected ActivityVarietyHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomNestedScrollView scrollView, PxLinearLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.viewRoot = viewRoot;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * When attachToRoot is false, or root is null, the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityVarietyHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietyHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in the library's internal inflate with this layout id.
    return ViewDataBinding.<ActivityVarietyHotBinding>inflateInternal(inflater, R.layout.activity_variety_hot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVarietyHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietyHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVarietyHotBinding>inflateInternal(inflater, R.layout.activity_variety_hot, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_variety_hot, using the default component.
   */
  public static ActivityVarietyHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVarietyHotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVarietyHotBinding)bind(component, view, R.layout.activity_variety_hot);
  }
}
