/*
 * Gives typed access to the views of the activity_user_login layout through the Android data
 * binding library, plus one bindable click-listener variable. Each public final field holds one
 * view from that layout, filled once by the constructor. Callers get an instance in one of two
 * ways: the static inflate overloads inflate the layout, or bind wraps a view that is already
 * inflated. Both ways go through the library, which creates the concrete subclass that locates the
 * views and passes them up. Overloads without a component argument use DataBindingUtil's default
 * binding component.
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
import com.lanvotix.ktv.ui.view.login.LoginPhoneView;
import com.lanvotix.ktv.ui.view.login.WeChatCameraLoginView;
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc;
import com.lanvotix.ktv.view.BorderTextView;
import com.lanvotix.ktv.view.DiscolorationTextView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgArrowOne;

  @NonNull
  public final ImageView imgArrowThree;

  @NonNull
  public final ImageView imgArrowTwo;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final WeChatCameraLoginView loginCameraView;

  @NonNull
  public final LoginPhoneView loginPhoneView;

  @NonNull
  public final BorderScanRelativeLayoutRc rlPhoneInput;

  @NonNull
  public final BorderScanRelativeLayoutRc rlPhoneLogin;

  @NonNull
  public final BorderScanRelativeLayoutRc rlWeChat;

  @NonNull
  public final BorderTextView tvContact;

  @NonNull
  public final DiscolorationTextView tvLoginTip;

  @NonNull
  public final BorderTextView tvLookAgreement;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPhoneContactInfo;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvRecommendType;

  @NonNull
  public final View viewLine;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Receives views that the concrete subclass has already found in the inflated tree. The subclass
   * fixes which lookup slot feeds which parameter, so reordering these parameters means changing
   * the subclass's cast list to match.
   */
  protected ActivityUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgArrowOne, ImageView imgArrowThree, ImageView imgArrowTwo, ImageView imgTitle,
      ImageView ivFour, ImageView ivOne, ImageView ivTwo, WeChatCameraLoginView loginCameraView,
      LoginPhoneView loginPhoneView, BorderScanRelativeLayoutRc rlPhoneInput,
      BorderScanRelativeLayoutRc rlPhoneLogin, BorderScanRelativeLayoutRc rlWeChat,
      BorderTextView tvContact, DiscolorationTextView tvLoginTip, BorderTextView tvLookAgreement,
      TextView tvOne, TextView tvPhoneContactInfo, TextView tvPhoneDesc, TextView tvRecommendType,
      View viewLine) {
    // _localFieldCount is the number of observable fields the binding watches; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrowOne = imgArrowOne;
    this.imgArrowThree = imgArrowThree;
    this.imgArrowTwo = imgArrowTwo;
    this.imgTitle = imgTitle;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.loginCameraView = loginCameraView;
    this.loginPhoneView = loginPhoneView;
    this.rlPhoneInput = rlPhoneInput;
    this.rlPhoneLogin = rlPhoneLogin;
    this.rlWeChat = rlWeChat;
    this.tvContact = tvContact;
    this.tvLoginTip = tvLoginTip;
    this.tvLookAgreement = tvLookAgreement;
    this.tvOne = tvOne;
    this.tvPhoneContactInfo = tvPhoneContactInfo;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvRecommendType = tvRecommendType;
    this.viewLine = viewLine;
  }

  /**
   * Abstract so the concrete subclass decides what storing the listener does; the shown subclass
   * only assigns the field.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Root may be null when the
   * caller adds the view itself.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument variant, which both call the same
   * internal inflate with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, root, attachToRoot, component);
  }

  /**
   * The result has no parent, so the caller must place binding.getRoot(), for example as the
   * activity's content view.
   */
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is never attached during inflation.
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, null, false, component);
  }

  /**
   * Use bind for a view already inflated from activity_user_login, for example one set through
   * setContentView, instead of inflating a second copy.
   */
  public static ActivityUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ActivityUserLoginBinding)bind(component, view, R.layout.activity_user_login);
  }
}
