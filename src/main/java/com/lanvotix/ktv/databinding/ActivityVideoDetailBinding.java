/*
 * Declares the views of the activity_video_detail layout and an onClick listener, and offers
 * static factories that return a binding for that layout. inflate builds the view tree through
 * inflateInternal, while bind wraps a view that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The five view fields are final and filled
 * once from the arguments a subclass passes to the constructor.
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
import com.lanvotix.ktv.view.VideoLoadingView;
import com.lanvotix.ktv.widget.video.TVVideoView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @Bindable
  protected OnClickListener mOnClick;

  @NonNull
  public final PxRelativeLayout rlRootVideo;

  @NonNull
  public final TextView tvExitDesc;

  @NonNull
  public final TVVideoView videoView;

  @NonNull
  public final ImageView viewVideoGround;

  @NonNull
  public final VideoLoadingView viewVideoLoading;

  /**
   * View parameters come in alphabetical order of field name, so a subclass must map its slots to
   * this order.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxRelativeLayout rlRootVideo, TextView tvExitDesc, TVVideoView videoView,
      ImageView viewVideoGround, VideoLoadingView viewVideoLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRootVideo = rlRootVideo;
    this.tvExitDesc = tvExitDesc;
    this.videoView = videoView;
    this.viewVideoGround = viewVideoGround;
    this.viewVideoLoading = viewVideoLoading;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated view gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects view to have been inflated from activity_video_detail.
    return (ActivityVideoDetailBinding)bind(bindingComponent, view, R.layout.activity_video_detail);
  }
}
