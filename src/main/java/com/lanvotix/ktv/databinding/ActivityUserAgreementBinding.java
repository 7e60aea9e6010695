/*
 * Holds typed references to five views of the activity_user_agreement layout, among them a WebView
 * and two TextViews, plus one click-listener variable. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps an existing view. The
 * shorter forms supply DataBindingUtil's default component. The subclass stores the listener
 * through the abstract setOnClick, and getOnClick reads it back.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final PxLinearLayout llTop;

  @NonNull
  public final PxRelativeLayout rlLayout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final WebView webView;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The fields are final, so this is the only place the five view references are set, each already
   * cast by the caller.
   */
  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxLinearLayout llTop, PxRelativeLayout rlLayout, TextView tvPrivacy, TextView tvUser,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.rlLayout = rlLayout;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
    this.webView = webView;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent is required here; attachToRoot decides whether the inflated tree is added to it
    // or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, component);
  }

  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_agreement.
    return (ActivityUserAgreementBinding)bind(component, view, R.layout.activity_user_agreement);
  }
}
