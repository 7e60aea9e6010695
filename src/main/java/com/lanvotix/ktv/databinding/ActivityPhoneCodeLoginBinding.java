/*
 * Declares the view handles for the phone-code login layout: a phone header, a code entry view, an
 * error view, a keyboard view and two bordered text buttons. It also declares a click-listener
 * variable. Static inflate methods build the layout, and bind methods wrap an existing view. Each
 * overload without a component adds DataBindingUtil's default component and forwards to the
 * overload that takes one.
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
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView;
import com.lanvotix.ktv.ui.view.login.LoginCodeView;
import com.lanvotix.ktv.ui.view.login.LoginErrorView;
import com.lanvotix.ktv.ui.view.login.LoginTopView;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityPhoneCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final BorderTextView btvCode;

  @NonNull
  public final BorderTextView btvPassword;

  @NonNull
  public final LoginTopView loginPhoneView;

  @NonNull
  public final TVSwitchKeyBordView tvKeyBoard;

  @NonNull
  public final LoginCodeView viewCode;

  @NonNull
  public final LoginErrorView viewError;

  /**
   * Listener set through a subclass's setOnClick and read back by getOnClick; null until set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Each view comes in already cast by the subclass and is kept in a final field for the binding's
   * lifetime.
   */
  protected ActivityPhoneCodeLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BorderTextView btvCode, BorderTextView btvPassword,
      LoginTopView loginPhoneView, TVSwitchKeyBordView tvKeyBoard, LoginCodeView viewCode,
      LoginErrorView viewError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvCode = btvCode;
    this.btvPassword = btvPassword;
    this.loginPhoneView = loginPhoneView;
    this.tvKeyBoard = tvKeyBoard;
    this.viewCode = viewCode;
    this.viewError = viewError;
  }

  /**
   * The subclass decides what setting a listener does beyond storing it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    // Returns the stored listener, possibly null.
    return mOnClick;
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_phone_code_login; with attachToRoot false the tree is not added to root,
    // which only gives layout parameters.
    return ViewDataBinding.<ActivityPhoneCodeLoginBinding>inflateInternal(inflater, R.layout.activity_phone_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityPhoneCodeLoginBinding>inflateInternal(inflater, R.layout.activity_phone_code_login, null, false, component);
  }

  public static ActivityPhoneCodeLoginBinding bind(@NonNull View view) {
    // Supplies the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_phone_code_login and casts the result to this type.
    return (ActivityPhoneCodeLoginBinding)bind(component, view, R.layout.activity_phone_code_login);
  }
}
