/*
 * Typed binding for the app instructions layout. It exposes the title text, the pager and three
 * round views as final fields and holds a bindable click listener. All static inflate and bind
 * methods go through ViewDataBinding with this layout's id; the variants that take no component
 * pass DataBindingUtil's default one. A concrete subclass supplies setOnClick.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.view.RoundView;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityAppInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final RoundView rvOne;

  @NonNull
  public final RoundView rvThree;

  @NonNull
  public final RoundView rvTwo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bindable so it can be set by variable id; subclasses write it in setOnClick and getOnClick
   * reads it back.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The view arguments arrive already resolved from the layout by the subclass; _localFieldCount
   * is the number of observable fields it tracks.
   */
  protected ActivityAppInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundView rvOne, RoundView rvThree, RoundView rvTwo, TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOne = rvOne;
    this.rvThree = rvThree;
    this.rvTwo = rvTwo;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide what setting the listener does besides storing it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityAppInstructionsBinding>inflateInternal(inflater, R.layout.activity_app_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null parent with attachToRoot false, so the inflated view gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityAppInstructionsBinding>inflateInternal(inflater, R.layout.activity_app_instructions, null, false, component);
  }

  public static ActivityAppInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppInstructionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the binding found or created for it
    // is returned.
    return (ActivityAppInstructionsBinding)bind(component, view, R.layout.activity_app_instructions);
  }
}
