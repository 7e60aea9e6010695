/*
 * Abstract binding for the phone login screen. It keeps a final reference to each view with an id
 * in R.layout.activity_phone_login, plus a bindable click listener. Its static factories either
 * inflate that layout or attach to a view already inflated from it, and all of them go through
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which passes the located views to
 * the protected constructor. Callers read the public view fields directly and hand a listener to
 * setOnClick; storing that listener is left to the subclass.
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
import com.lanvotix.ktv.ui.view.login.LoginTopView;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and can't be repointed afterwards.
   */
  @NonNull
  public final BorderTextView btvAreaName;

  @NonNull
  public final BorderTextView btvCode;

  @NonNull
  public final BorderTextView btvPassword;

  @NonNull
  public final PxLinearLayout llPhone;

  @NonNull
  public final LoginTopView loginPhoneView;

  @NonNull
  public final TVSwitchKeyBordView tvKeyBoard;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LoginErrorView viewError;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setOnClick and returned by getOnClick; it stays null until a
   * listener is set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Receives views the subclass has already looked up. _localFieldCount goes straight to
   * ViewDataBinding, and the concrete subclass passes 0 for it.
   */
  protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderTextView btvAreaName, BorderTextView btvCode, BorderTextView btvPassword,
      PxLinearLayout llPhone, LoginTopView loginPhoneView, TVSwitchKeyBordView tvKeyBoard,
      TextView tvPhone, LoginErrorView viewError, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvAreaName = btvAreaName;
    this.btvCode = btvCode;
    this.btvPassword = btvPassword;
    this.llPhone = llPhone;
    this.loginPhoneView = loginPhoneView;
    this.tvKeyBoard = tvKeyBoard;
    this.tvPhone = tvPhone;
    this.viewError = viewError;
    this.viewLine = viewLine;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component from DataBindingUtil, so callers that have no custom
   * DataBindingComponent should use this form.
   */
  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the only link between this class and R.layout.activity_phone_login;
    // inflateInternal inflates that layout and wraps its root in a binding.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is left detached and the caller must
    // add it to a container.
    return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  /**
   * Wraps an existing view hierarchy instead of inflating a new one.
   */
  public static ActivityPhoneLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from R.layout.activity_phone_login; the layout id tells
    // ViewDataBinding which binding to build.
    return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
  }
}
