/*
 * Abstract binding for the view-quality layout, which offers three choices. Each choice is a
 * bordered container holding a radio button, placed beside a title, a description and confirm and
 * exit buttons, all exposed as final fields. A bindable click listener is stored for the subclass.
 * The static inflate and bind overloads pass this layout's id to ViewDataBinding, and overloads
 * without a component use DataBindingUtil's default component.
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
import com.lanvotix.ktv.view.BorderRelativeLayout;
import com.lanvotix.ktv.view.BorderTextView;
import com.lanvotix.ktv.view.RadioButton;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityWeChatViewQualityBinding extends ViewDataBinding {
  @NonNull
  public final BorderTextView btvConfig;

  @NonNull
  public final BorderTextView btvExit;

  @NonNull
  public final BorderRelativeLayout llCenter;

  @NonNull
  public final BorderRelativeLayout llLeft;

  @NonNull
  public final BorderRelativeLayout llRight;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setOnClick and returned by getOnClick; null until set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The ten views arrive in this fixed order: the two buttons, the centre, left and right
   * containers, the centre, left and right radio buttons, then description and title. The subclass
   * must cast its slots to match.
   */
  protected ActivityWeChatViewQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BorderTextView btvConfig, BorderTextView btvExit,
      BorderRelativeLayout llCenter, BorderRelativeLayout llLeft, BorderRelativeLayout llRight,
      RadioButton rbCenter, RadioButton rbLeft, RadioButton rbRight, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvConfig = btvConfig;
    this.btvExit = btvExit;
    this.llCenter = llCenter;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityWeChatViewQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // attachToParent is honoured only with a non-null root; otherwise the view is returned
    // unattached.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatViewQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeChatViewQualityBinding>inflateInternal(inflater, R.layout.activity_we_chat_view_quality, root, attachToParent, component);
  }

  @NonNull
  public static ActivityWeChatViewQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatViewQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container, so the inflated root keeps no container-resolved layout parameters and
    // is not attached.
    return ViewDataBinding.<ActivityWeChatViewQualityBinding>inflateInternal(inflater, R.layout.activity_we_chat_view_quality, null, false, component);
  }

  public static ActivityWeChatViewQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeChatViewQualityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is chosen by this layout id; a view inflated from another layout will not yield
    // this type.
    return (ActivityWeChatViewQualityBinding)bind(component, view, R.layout.activity_we_chat_view_quality);
  }
}
