/*
 * Declares the six views of activity_vip_exchange and an onClick listener, with static factories
 * that inflate the layout or bind an existing view. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_vip_exchange, and binding goes through
 * the base bind and a cast. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass implements setOnClick and passes the views to
 * the constructor.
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
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView;
import com.lanvotix.ktv.ui.view.login.LoginErrorView;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityVipExchangeBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setOnClick assigns it; getOnClick just returns it.
   */
  @Bindable
  protected OnClickListener mOnClick;

  @NonNull
  public final BorderTextView btvVipExchange;

  @NonNull
  public final TVSwitchKeyBordView tvKeyBoard;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginErrorView viewError;

  @NonNull
  public final View viewLine;

  /**
   * Parameters run in alphabetical order of field name. tvNumber and tvTitle are both TextViews,
   * so swapping them in a subclass compiles but binds the wrong views.
   */
  protected ActivityVipExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvVipExchange, TVSwitchKeyBordView tvKeyBoard, TextView tvNumber,
      TextView tvTitle, LoginErrorView viewError, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvVipExchange = btvVipExchange;
    this.tvKeyBoard = tvKeyBoard;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.viewError = viewError;
    this.viewLine = viewLine;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; the default component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVipExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent the view is not attached and receives no parent layout parameters.
    return ViewDataBinding.<ActivityVipExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_exchange, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVipExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipExchangeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view having been inflated from activity_vip_exchange.
    return (ActivityVipExchangeBinding)bind(bindingComponent, view, R.layout.activity_vip_exchange);
  }
}
