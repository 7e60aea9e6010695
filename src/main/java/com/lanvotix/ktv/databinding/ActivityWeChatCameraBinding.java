/*
 * Abstract binding for the camera-prompt layout. It exposes an image view, a description text and
 * a top bar as final fields, and holds a bindable click listener. The static inflate and bind
 * overloads resolve the concrete binding through this layout's id. Calls without a component use
 * DataBindingUtil's default component. Subclasses implement setOnClick and supply the three views
 * through the protected constructor.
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
import com.lanvotix.ktv.ui.view.login.LoginTopView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityWeChatCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LoginTopView viewLoginTop;

  /**
   * Set only through the subclass's setOnClick. It stays null until then, and that is what
   * getOnClick returns.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views must be passed as image, text, then top bar; the subclass picks the matching array
   * slots.
   */
  protected ActivityWeChatCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCamera, TextView tvDesc, LoginTopView viewLoginTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCamera = ivCamera;
    this.tvDesc = tvDesc;
    this.viewLoginTop = viewLoginTop;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityWeChatCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With a null root, attachToParent is ignored and the view is returned detached.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeChatCameraBinding>inflateInternal(inflater, R.layout.activity_we_chat_camera, root, attachToParent, component);
  }

  @NonNull
  public static ActivityWeChatCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeChatCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated root is never attached to any container.
    return ViewDataBinding.<ActivityWeChatCameraBinding>inflateInternal(inflater, R.layout.activity_we_chat_camera, null, false, component);
  }

  public static ActivityWeChatCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeChatCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding comes back, so a view from another layout will not give
    // this type.
    return (ActivityWeChatCameraBinding)bind(component, view, R.layout.activity_we_chat_camera);
  }
}
