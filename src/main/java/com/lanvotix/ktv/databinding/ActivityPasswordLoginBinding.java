/*
 * Holds the view handles for the password-login layout: phone and password text, a login button,
 * an error view, a divider and an on-screen keyboard view. It also holds the click listener
 * variable. Static inflate overloads create the layout and bind overloads attach to an existing
 * view. The overloads without a component pass DataBindingUtil's default one along to the
 * overloads that take a component.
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

public abstract class ActivityPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final PxLinearLayout llPhone;

  @NonNull
  public final BorderTextView tvLogin;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LoginErrorView viewError;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TVSwitchKeyBordView viewTvKeyBoard;

  /**
   * The listener slot a subclass's setOnClick fills; null until assigned.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive already cast by the subclass and go into final fields, so a binding always points
   * at the same views.
   */
  protected ActivityPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PxLinearLayout llPhone, BorderTextView tvLogin, TextView tvPassword,
      TextView tvPhone, LoginErrorView viewError, View viewLine,
      TVSwitchKeyBordView viewTvKeyBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhone = llPhone;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.viewError = viewError;
    this.viewLine = viewLine;
    this.viewTvKeyBoard = viewTvKeyBoard;
  }

  /**
   * Subclasses decide whether a new listener also triggers a rebind.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    // Hands back the stored listener unchanged, null included.
    return mOnClick;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_password_login; root supplies layout parameters, and the tree is added to
    // it only when attachToRoot is true.
    return ViewDataBinding.<ActivityPasswordLoginBinding>inflateInternal(inflater, R.layout.activity_password_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityPasswordLoginBinding>inflateInternal(inflater, R.layout.activity_password_login, null, false, component);
  }

  public static ActivityPasswordLoginBinding bind(@NonNull View view) {
    // Adds the default component to the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_password_login and casts the result to this
    // type.
    return (ActivityPasswordLoginBinding)bind(component, view, R.layout.activity_password_login);
  }
}
