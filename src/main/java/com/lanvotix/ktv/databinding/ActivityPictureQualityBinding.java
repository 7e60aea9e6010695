/*
 * Abstract binding for the picture quality screen built from R.layout.activity_picture_quality. It
 * holds final references to the title and description text, a switch row with two bordered
 * containers each holding a RadioButton, and config and exit buttons, plus a bindable click
 * listener. The inflate and bind factories all delegate to ViewDataBinding, which creates the
 * concrete subclass and passes the located views into the protected constructor. Screens read
 * these fields directly and supply the listener through setOnClick.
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
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityPictureQualityBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor and are final after that.
   */
  @NonNull
  public final BorderTextView btvConfig;

  @NonNull
  public final BorderTextView btvExit;

  @NonNull
  public final BorderRelativeLayout llLeft;

  @NonNull
  public final PxLinearLayout llPictureQualitySwitch;

  @NonNull
  public final BorderRelativeLayout llRight;

  /**
   * RadioButton here is com.lanvotix.ktv.view.RadioButton, not the Android widget of the same
   * name.
   */
  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by the subclass's setOnClick and exposed by getOnClick; it is null until set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Takes views the subclass has already found; the concrete subclass passes 0 for
   * _localFieldCount.
   */
  protected ActivityPictureQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BorderTextView btvConfig, BorderTextView btvExit,
      BorderRelativeLayout llLeft, PxLinearLayout llPictureQualitySwitch,
      BorderRelativeLayout llRight, RadioButton rbLeft, RadioButton rbRight, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btvConfig = btvConfig;
    this.btvExit = btvExit;
    this.llLeft = llLeft;
    this.llPictureQualitySwitch = llPictureQualitySwitch;
    this.llRight = llRight;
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

  /**
   * Resolves the default DataBindingComponent through DataBindingUtil for callers that supply
   * none.
   */
  @NonNull
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Ties this binding to R.layout.activity_picture_quality; inflateInternal inflates it and
    // wraps the root.
    return ViewDataBinding.<ActivityPictureQualityBinding>inflateInternal(inflater, R.layout.activity_picture_quality, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached, so the caller must attach it to a
    // container.
    return ViewDataBinding.<ActivityPictureQualityBinding>inflateInternal(inflater, R.layout.activity_picture_quality, null, false, component);
  }

  /**
   * Binds to a hierarchy already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPictureQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class, and the cast assumes view came
    // from this layout.
    return (ActivityPictureQualityBinding)bind(component, view, R.layout.activity_picture_quality);
  }
}
