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
import com.lanvotix.ktv.view.BorderTextView;
import com.lanvotix.ktv.view.DiscolorationTextView;
import com.dorrenor.interfaces.OnClickListener;

/**
 * Binding for the upgrade check layout. Each public view field is filled once in the constructor
 * and never reassigned.
 */
public abstract class ActivityAppUpgradeCheckBinding extends ViewDataBinding {
  @NonNull
  public final BorderTextView btvExitUpgrade;

  @NonNull
  public final BorderTextView btvUpgrade;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final DiscolorationTextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradeContent;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The view arguments must arrive in the order the subclass reads them from its bindings array.
   * Swapping two views of the same type would compile but wire the wrong view.
   */
  protected ActivityAppUpgradeCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvExitUpgrade, BorderTextView btvUpgrade, TextView tvContent,
      DiscolorationTextView tvTitle, TextView tvUpgrade, TextView tvUpgradeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvExitUpgrade = btvExitUpgrade;
    this.btvUpgrade = btvUpgrade;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeContent = tvUpgradeContent;
  }

  /**
   * Subclasses decide whether setting the listener schedules a rebind. The version shown here only
   * stores it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityAppUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. The inflated view is not added to
    // it.
    return ViewDataBinding.<ActivityAppUpgradeCheckBinding>inflateInternal(inflater, R.layout.activity_app_upgrade_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityAppUpgradeCheckBinding>inflateInternal(inflater, R.layout.activity_app_upgrade_check, null, false, component);
  }

  public static ActivityAppUpgradeCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppUpgradeCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_app_upgrade_check. Any other layout makes the cast or
    // the lookup fail.
    return (ActivityAppUpgradeCheckBinding)bind(component, view, R.layout.activity_app_upgrade_check);
  }
}
