/*
 * Holds typed references to sixteen views of the activity_user_info layout, plus an onClick
 * variable typed as UserInfoActivity rather than a listener interface, so whatever is bound is a
 * UserInfoActivity instance. Static inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id, and bind wraps a view already inflated from it. The shorter forms add
 * DataBindingUtil's default component. The layout root gets no public field here. A subclass
 * stores the activity through the abstract setOnClick, and getOnClick returns it.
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
import com.lanvotix.ktv.activity.UserInfoActivity;
import com.lanvotix.ktv.ui.view.user.UserBottomSingleView;
import com.lanvotix.ktv.view.BorderTextView;
import com.lanvotix.ktv.view.DiscolorationTextView;
import com.dorrenor.rclayout.RCImageView;
import com.dorrenor.rclayout.RCRelativeLayout;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final UserBottomSingleView clearCacheView;

  @NonNull
  public final RCImageView imgAvatar;

  @NonNull
  public final UserBottomSingleView languageView;

  @NonNull
  public final PxLinearLayout llVipDesc;

  @NonNull
  public final RCRelativeLayout rlLeft;

  @NonNull
  public final BorderTextView tvLogin;

  @NonNull
  public final BorderTextView tvStartVip;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final UserBottomSingleView userBottomSingleView;

  @NonNull
  public final DiscolorationTextView userDesc;

  @NonNull
  public final ImageView userOneGround;

  @NonNull
  public final ImageView userTwoGround;

  @NonNull
  public final UserBottomSingleView viewInstruction;

  @NonNull
  public final UserBottomSingleView viewPicture;

  @NonNull
  public final UserBottomSingleView viewQuestion;

  @Bindable
  protected UserInfoActivity mOnClick;

  /**
   * Sixteen final view fields are assigned only here, in parameter order; each argument must
   * already be cast to its field type.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserBottomSingleView clearCacheView, RCImageView imgAvatar, UserBottomSingleView languageView,
      PxLinearLayout llVipDesc, RCRelativeLayout rlLeft, BorderTextView tvLogin,
      BorderTextView tvStartVip, TextView tvUserStatus, TextView tvVipDesc,
      UserBottomSingleView userBottomSingleView, DiscolorationTextView userDesc,
      ImageView userOneGround, ImageView userTwoGround, UserBottomSingleView viewInstruction,
      UserBottomSingleView viewPicture, UserBottomSingleView viewQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCacheView = clearCacheView;
    this.imgAvatar = imgAvatar;
    this.languageView = languageView;
    this.llVipDesc = llVipDesc;
    this.rlLeft = rlLeft;
    this.tvLogin = tvLogin;
    this.tvStartVip = tvStartVip;
    this.tvUserStatus = tvUserStatus;
    this.tvVipDesc = tvVipDesc;
    this.userBottomSingleView = userBottomSingleView;
    this.userDesc = userDesc;
    this.userOneGround = userOneGround;
    this.userTwoGround = userTwoGround;
    this.viewInstruction = viewInstruction;
    this.viewPicture = viewPicture;
    this.viewQuestion = viewQuestion;
  }

  /**
   * Typed to UserInfoActivity, so callers cannot pass a plain click listener.
   */
  public abstract void setOnClick(@Nullable UserInfoActivity onClick);

  @Nullable
  public UserInfoActivity getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent is required; attachToRoot chooses between adding the tree to it and only
    // borrowing its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller must attach the returned root.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_info, since the lookup is keyed
    // by that layout id.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
