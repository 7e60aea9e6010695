/*
 * Typed handle onto the activity_variety_singer_more layout and its eight views: a background
 * image, a load-more image, a top bar with its container, two recycler views, a divider and a
 * loading view. It also holds a bindable click listener. The static inflate overloads create the
 * tree from that layout id, and bind wraps a tree that is already inflated. Both go through
 * ViewDataBinding, which produces the concrete subclass that fills the constructor's view
 * parameters.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.lanvotix.ktv.view.TVFocusRecyclerView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityVarietySingerMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGround;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final PxLinearLayout llSongTop;

  /**
   * List of content items, of the custom TVDownRecyclerView type.
   */
  @NonNull
  public final TVDownRecyclerView recyclerViewContent;

  /**
   * List of labels, of the custom TVFocusRecyclerView type, separate from the content list.
   */
  @NonNull
  public final TVFocusRecyclerView recyclerViewLabel;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final MusicTopView viewSongTop;

  /**
   * Bindable so onClick receives an id; the subclass's setOnClick writes it and getOnClick reads
   * it, and it may be null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Copies each located view into its field. The subclass passes them by position, so the
   * parameter order here and its argument order must change together.
   */
  protected ActivityVarietySingerMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivGround, ImageView ivLoadMore,
      PxLinearLayout llSongTop, TVDownRecyclerView recyclerViewContent,
      TVFocusRecyclerView recyclerViewLabel, View viewLine, LoadingView viewLoading,
      MusicTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGround = ivGround;
    this.ivLoadMore = ivLoadMore;
    this.llSongTop = llSongTop;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewLabel = recyclerViewLabel;
    this.viewLine = viewLine;
    this.viewLoading = viewLoading;
    this.viewSongTop = viewSongTop;
  }

  /**
   * The concrete subclass decides whether setting the listener also triggers a rebind.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true, the tree is added to root during inflation; root may be null.
   */
  @NonNull
  public static ActivityVarietySingerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietySingerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches the library's internal inflate with this layout id and a binding
    // component.
    return ViewDataBinding.<ActivityVarietySingerMoreBinding>inflateInternal(inflater, R.layout.activity_variety_singer_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVarietySingerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietySingerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVarietySingerMoreBinding>inflateInternal(inflater, R.layout.activity_variety_singer_more, null, false, component);
  }

  /**
   * Wraps an existing view built from activity_variety_singer_more, using the default component.
   */
  public static ActivityVarietySingerMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVarietySingerMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the library mapping this layout id to this binding class.
    return (ActivityVarietySingerMoreBinding)bind(component, view, R.layout.activity_variety_singer_more);
  }
}
