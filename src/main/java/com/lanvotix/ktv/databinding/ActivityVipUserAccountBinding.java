/*
 * Abstract binding for the VIP user-account layout. It holds the six views the layout exposes as
 * final fields, plus a bindable click listener. Its static entry points either inflate the layout
 * or bind a view that is already inflated. Overloads without a component forward to the matching
 * overload with DataBindingUtil's default component, and the deprecated overloads hand the layout
 * id to ViewDataBinding, which returns the concrete subclass. Subclasses implement setOnClick and
 * fill the view fields through the protected constructor.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.vip.VipModulePlateView;
import com.lanvotix.ktv.ui.view.vip.VipSetMealListView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.rclayout.RCImageView;

public abstract class ActivityVipUserAccountBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView imgAvatar;

  @NonNull
  public final ImageView ivVipAccountOne;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final VipModulePlateView viewVipModulePlate;

  @NonNull
  public final VipSetMealListView viewVipSetMealList;

  /**
   * Written by the subclass's setOnClick; getOnClick reads it back and returns null until a
   * listener is set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The _localFieldCount is passed straight to ViewDataBinding. The view arguments arrive already
   * cast by the subclass, in this parameter order.
   */
  protected ActivityVipUserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView imgAvatar, ImageView ivVipAccountOne, TextView tvDesc, TextView tvUserPhone,
      VipModulePlateView viewVipModulePlate, VipSetMealListView viewVipSetMealList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.ivVipAccountOne = ivVipAccountOne;
    this.tvDesc = tvDesc;
    this.tvUserPhone = tvUserPhone;
    this.viewVipModulePlate = viewVipModulePlate;
    this.viewVipSetMealList = viewVipSetMealList;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityVipUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // As with LayoutInflater, attachToParent only takes effect when root is non-null; with a null
    // root the view comes back detached.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipUserAccountBinding>inflateInternal(inflater, R.layout.activity_vip_user_account, root, attachToParent, component);
  }

  @NonNull
  public static ActivityVipUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // the view is never attached.
    return ViewDataBinding.<ActivityVipUserAccountBinding>inflateInternal(inflater, R.layout.activity_vip_user_account, null, false, component);
  }

  public static ActivityVipUserAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipUserAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id, so the view must come from this layout for the cast
    // to this type to hold.
    return (ActivityVipUserAccountBinding)bind(component, view, R.layout.activity_vip_user_account);
  }
}
