/*
 * Exposes the views of the service-camera layout (an image view, a container layout, two text
 * views and a plain view) together with a bindable click listener, and supplies static factories
 * that inflate activity_service_camera or bind an existing view of it. Inflate overloads without a
 * component add DataBindingUtil.getDefaultComponent(), and all of them reach
 * ViewDataBinding.inflateInternal with the same layout id. A concrete subclass supplies the view
 * references and decides how setOnClick stores the listener.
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
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityServiceCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final PxRelativeLayout llCamera;

  @NonNull
  public final TextView tvCameraDesc;

  @NonNull
  public final TextView tvServiceCamera;

  @NonNull
  public final View viewCameraLine;

  /**
   * Backing field for the onClick property; getOnClick returns it as stored, which may be null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views must arrive in this parameter order; the root layout is not passed and stays with the
   * subclass.
   */
  protected ActivityServiceCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, PxRelativeLayout llCamera, TextView tvCameraDesc,
      TextView tvServiceCamera, View viewCameraLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llCamera = llCamera;
    this.tvCameraDesc = tvCameraDesc;
    this.tvServiceCamera = tvServiceCamera;
    this.viewCameraLine = viewCameraLine;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityServiceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceCameraBinding>inflateInternal(inflater, R.layout.activity_service_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceCameraBinding>inflateInternal(inflater, R.layout.activity_service_camera, null, false, component);
  }

  public static ActivityServiceCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library throws if the view's layout tag does not match activity_service_camera.
   */
  @Deprecated
  public static ActivityServiceCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServiceCameraBinding)bind(component, view, R.layout.activity_service_camera);
  }
}
