/*
 * Declares the nine views of activity_vip_all_key_exchange, three of them BorderTextViews, along
 * with an onClick listener and static factories. inflate routes through
 * ViewDataBinding.inflateInternal with this layout id, and bind goes through the base bind
 * followed by a cast. The no-component overloads fill in DataBindingUtil.getDefaultComponent().
 * Views are set once in the constructor and never reassigned.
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
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityVipAllKeyExchangeBinding extends ViewDataBinding {
  /**
   * Listener read by getOnClick; only the subclass's setOnClick assigns it, so it is null until
   * then.
   */
  @Bindable
  protected OnClickListener mOnClick;

  @NonNull
  public final BorderTextView btvVipExchange;

  @NonNull
  public final BorderTextView clearKey;

  @NonNull
  public final BorderTextView deleteKey;

  @NonNull
  public final PxLinearLayout keyLayout;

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
   * Views arrive in alphabetical order of field name. Three BorderTextView parameters and two
   * TextView parameters sit side by side, so a wrong order in the subclass compiles but binds the
   * wrong views.
   */
  protected ActivityVipAllKeyExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BorderTextView btvVipExchange, BorderTextView clearKey,
      BorderTextView deleteKey, PxLinearLayout keyLayout, TVSwitchKeyBordView tvKeyBoard,
      TextView tvNumber, TextView tvTitle, LoginErrorView viewError, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvVipExchange = btvVipExchange;
    this.clearKey = clearKey;
    this.deleteKey = deleteKey;
    this.keyLayout = keyLayout;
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
  public static ActivityVipAllKeyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAllKeyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Does the inflation for both root-taking inflate calls.
    return ViewDataBinding.<ActivityVipAllKeyExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_all_key_exchange, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVipAllKeyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAllKeyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is used, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityVipAllKeyExchangeBinding>inflateInternal(inflater, R.layout.activity_vip_all_key_exchange, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVipAllKeyExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAllKeyExchangeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from activity_vip_all_key_exchange.
    return (ActivityVipAllKeyExchangeBinding)bind(bindingComponent, view, R.layout.activity_vip_all_key_exchange);
  }
}
