/*
 * Declares the typed view fields and static entry points for a layout built from a scroll view, a
 * divider, a top view, a centre image view and a root linear layout. A subclass fills the five
 * view fields from the mapped tree, and the shared bindable field holds the click listener. The
 * inflate and bind overloads all resolve to R.layout.activity_original_singer, with the default
 * component filled in where the caller gives none.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.original.OriginalSingerCenterImageView;
import com.lanvotix.ktv.ui.view.original.OriginalSingerTopView;
import com.lanvotix.ktv.view.CustomNestedScrollView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityOriginalSingerBinding extends ViewDataBinding {
  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final OriginalSingerCenterImageView viewOriginalCenter;

  @NonNull
  public final PxLinearLayout viewRoot;

  @NonNull
  public final OriginalSingerTopView viewSongTop;

  /**
   * Written by the subclass's setOnClick and read back unchanged by getOnClick, which returns null
   * until a listener is stored.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Receives the five views already cast by the subclass and keeps each in a final field, so these
   * references never change after construction; the local field count is passed through to
   * ViewDataBinding.
   */
  protected ActivityOriginalSingerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomNestedScrollView scrollView, View viewLine,
      OriginalSingerCenterImageView viewOriginalCenter, PxLinearLayout viewRoot,
      OriginalSingerTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.viewLine = viewLine;
    this.viewOriginalCenter = viewOriginalCenter;
    this.viewRoot = viewRoot;
    this.viewSongTop = viewSongTop;
  }

  /**
   * Left to the subclass, which also receives the listener through setVariable with id 2.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityOriginalSingerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the layout id is named once for parented inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOriginalSingerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, adding the tree to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityOriginalSingerBinding>inflateInternal(inflater, R.layout.activity_original_singer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOriginalSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOriginalSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout parameters from any
    // container.
    return ViewDataBinding.<ActivityOriginalSingerBinding>inflateInternal(inflater, R.layout.activity_original_singer, null, false, component);
  }

  @NonNull
  public static ActivityOriginalSingerBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOriginalSingerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only when the view came from R.layout.activity_original_singer.
    return (ActivityOriginalSingerBinding)bind(component, view, R.layout.activity_original_singer);
  }
}
