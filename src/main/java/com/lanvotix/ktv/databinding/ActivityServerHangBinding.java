/*
 * Holds references to the logo image and the two text views of the server-hang layout, and offers
 * static factories that inflate activity_server_hang or wrap a view already built from it. No
 * bindable variable is declared, so callers only read the view fields. The inflate overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that pass the layout id to the library.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public abstract class ActivityServerHangBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * Fields are set once from the arguments; the root view is not among them and is kept by the
   * subclass.
   */
  protected ActivityServerHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLogo, TextView tvTitle, TextView tvTitleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @NonNull
  public static ActivityServerHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServerHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServerHangBinding>inflateInternal(inflater, R.layout.activity_server_hang, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static ActivityServerHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServerHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServerHangBinding>inflateInternal(inflater, R.layout.activity_server_hang, null, false, component);
  }

  /**
   * Fails if the view was not inflated from activity_server_hang, since the library matches the
   * view's layout tag.
   */
  public static ActivityServerHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServerHangBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServerHangBinding)bind(component, view, R.layout.activity_server_hang);
  }
}
