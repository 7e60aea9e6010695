/*
 * Typed binding for the app upgrade layout. It exposes the exit and reset buttons, the top image,
 * the progress bar and four text views as final fields and holds a bindable click listener. Every
 * static inflate and bind method goes through ViewDataBinding with this layout's id, and the
 * variants that take no component pass DataBindingUtil's default one. A concrete subclass supplies
 * setOnClick.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityAppUpgradeBinding extends ViewDataBinding {
  /**
   * The exit and reset buttons are both bordered text views found by id in the layout.
   */
  @NonNull
  public final BorderTextView btvExit;

  @NonNull
  public final BorderTextView btvReset;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeDesc;

  /**
   * Bindable so it can be set by variable id; subclasses write it in setOnClick and getOnClick
   * reads it back.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The eight views arrive already resolved from the layout by the subclass, in the order of these
   * parameters; _localFieldCount is the number of observable fields it tracks.
   */
  protected ActivityAppUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvExit, BorderTextView btvReset, ImageView ivTop, ProgressBar progressBar,
      TextView tvDesc, TextView tvProgress, TextView tvUpgrade, TextView tvUpgradeDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvExit = btvExit;
    this.btvReset = btvReset;
    this.ivTop = ivTop;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeDesc = tvUpgradeDesc;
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
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityAppUpgradeBinding>inflateInternal(inflater, R.layout.activity_app_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null parent with attachToRoot false, so the inflated view gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityAppUpgradeBinding>inflateInternal(inflater, R.layout.activity_app_upgrade, null, false, component);
  }

  public static ActivityAppUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the binding found or created for it
    // is returned.
    return (ActivityAppUpgradeBinding)bind(component, view, R.layout.activity_app_upgrade);
  }
}
