/*
 * Declares the typed view fields and static entry points for the main layout; a subclass fills the
 * fields from the mapped view tree. The inflate overloads differ only in whether a parent is given
 * and which component is used, and each ends in inflateInternal with R.layout.activity_main. The
 * bind overloads wrap a view tree that is already inflated. The click listener lives in a shared
 * bindable field that the subclass's setOnClick writes and getOnClick reads.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.home.stand.StandLabelView;
import com.lanvotix.ktv.ui.view.home.stand.StandTopView;
import com.lanvotix.ktv.view.BorderRelativeLayout;
import com.lanvotix.ktv.view.CustomNestedScrollView;
import com.lanvotix.ktv.view.LoadingView;
import com.lanvotix.ktv.view.VideoLoadingView;
import androidx.viewpager2.widget.ViewPager2;
import com.lanvotix.ktv.widget.video.TVVideoView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMainGround;

  @NonNull
  public final PxLinearLayout llStandTopLay;

  @NonNull
  public final BorderRelativeLayout rlRootVideo;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TVVideoView videoView;

  @NonNull
  public final View viewGround;

  @NonNull
  public final StandLabelView viewHomeLabel;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final StandTopView viewStandTop;

  @NonNull
  public final ImageView viewVideoGround;

  @NonNull
  public final VideoLoadingView viewVideoLoading;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The local field count goes straight to ViewDataBinding. The twelve views arrive already cast
   * by the subclass, and each is kept in a final field, so the references stay fixed for the life
   * of the binding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMainGround, PxLinearLayout llStandTopLay, BorderRelativeLayout rlRootVideo,
      CustomNestedScrollView scrollView, TVVideoView videoView, View viewGround,
      StandLabelView viewHomeLabel, LoadingView viewLoading, ViewPager2 viewPager,
      StandTopView viewStandTop, ImageView viewVideoGround, VideoLoadingView viewVideoLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMainGround = ivMainGround;
    this.llStandTopLay = llStandTopLay;
    this.rlRootVideo = rlRootVideo;
    this.scrollView = scrollView;
    this.videoView = videoView;
    this.viewGround = viewGround;
    this.viewHomeLabel = viewHomeLabel;
    this.viewLoading = viewLoading;
    this.viewPager = viewPager;
    this.viewStandTop = viewStandTop;
    this.viewVideoGround = viewVideoGround;
    this.viewVideoLoading = viewVideoLoading;
  }

  /**
   * Abstract so that the subclass decides what setting the listener does; setVariable with id 2
   * ends here too.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main into root and attaches it only when
    // attachToRoot is true; either way root may supply layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached and the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no layout parameters from
    // any parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_main; the layout id
    // tells ViewDataBinding which binding to build.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
