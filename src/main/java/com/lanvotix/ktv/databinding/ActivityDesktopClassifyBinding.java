package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.song.MusicTopView;
import com.lanvotix.ktv.view.LoadingView;
import com.lanvotix.ktv.view.TVDownRecyclerView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

/**
 * Binding for the desktop classify layout. It exposes eight views, which are filled once in the
 * constructor and never reassigned.
 */
public abstract class ActivityDesktopClassifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView classifyName;

  @NonNull
  public final AppCompatImageView ivGround;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final PxLinearLayout llSongTop;

  @NonNull
  public final TVDownRecyclerView recyclerViewContent;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final MusicTopView viewSongTop;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The argument order must match the slots the subclass casts from its bindings array.
   * classifyName, viewLine and ivLoadMore all share the View supertype, so a swap of compatible
   * types would compile but point the fields at the wrong views.
   */
  protected ActivityDesktopClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classifyName, AppCompatImageView ivGround, ImageView ivLoadMore,
      PxLinearLayout llSongTop, TVDownRecyclerView recyclerViewContent, View viewLine,
      LoadingView viewLoading, MusicTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyName = classifyName;
    this.ivGround = ivGround;
    this.ivLoadMore = ivLoadMore;
    this.llSongTop = llSongTop;
    this.recyclerViewContent = recyclerViewContent;
    this.viewLine = viewLine;
    this.viewLoading = viewLoading;
    this.viewSongTop = viewSongTop;
  }

  /**
   * Subclasses decide whether setting the listener schedules a rebind or only stores it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityDesktopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so binding adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDesktopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. The inflated view is not added to
    // it.
    return ViewDataBinding.<ActivityDesktopClassifyBinding>inflateInternal(inflater, R.layout.activity_desktop_classify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDesktopClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDesktopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params until the caller attaches it.
    return ViewDataBinding.<ActivityDesktopClassifyBinding>inflateInternal(inflater, R.layout.activity_desktop_classify, null, false, component);
  }

  public static ActivityDesktopClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDesktopClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_desktop_classify. Any other view makes the cast or the
    // lookup fail.
    return (ActivityDesktopClassifyBinding)bind(component, view, R.layout.activity_desktop_classify);
  }
}
