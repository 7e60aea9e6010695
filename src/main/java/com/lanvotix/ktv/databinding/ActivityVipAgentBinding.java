/*
 * Declares the six views of the activity_vip_agent layout plus an onClick listener, and static
 * methods that return a binding for that layout. Both inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.activity_vip_agent, and both bind paths cast the
 * result of the base bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setOnClick and the views.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.view.BorderTextView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.rclayout.RCImageView;

public abstract class ActivityVipAgentBinding extends ViewDataBinding {
  @Bindable
  protected OnClickListener mOnClick;

  @NonNull
  public final RCImageView imgAvatar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVipAccountOne;

  @NonNull
  public final BorderTextView tvButton;

  @NonNull
  public final BorderTextView tvContactService;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Parameters are the view fields in alphabetical order. A subclass swapping the two
   * AppCompatImageView arguments or the two BorderTextView arguments would still compile but bind
   * the wrong views.
   */
  protected ActivityVipAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView imgAvatar, AppCompatImageView ivImage, AppCompatImageView ivVipAccountOne,
      BorderTextView tvButton, BorderTextView tvContactService, TextView tvUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.ivImage = ivImage;
    this.ivVipAccountOne = ivVipAccountOne;
    this.tvButton = tvButton;
    this.tvContactService = tvContactService;
    this.tvUserPhone = tvUserPhone;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityVipAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVipAgentBinding>inflateInternal(inflater, R.layout.activity_vip_agent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVipAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityVipAgentBinding>inflateInternal(inflater, R.layout.activity_vip_agent, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVipAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipAgentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view coming from activity_vip_agent.
    return (ActivityVipAgentBinding)bind(bindingComponent, view, R.layout.activity_vip_agent);
  }
}
