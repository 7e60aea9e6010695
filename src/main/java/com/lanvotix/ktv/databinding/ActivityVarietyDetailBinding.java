/*
 * Typed handle onto the six views of the activity_variety_detail layout, holding an optional click
 * listener as its single data binding variable. The static inflate overloads create the view tree
 * from that layout id. The bind overloads wrap a tree that is already inflated. Both routes run
 * through ViewDataBinding, which builds the concrete subclass that passes the located views into
 * the constructor.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.song.MusicTopView;
import com.lanvotix.ktv.ui.view.variety.VarietyDetailLeftView;
import com.lanvotix.ktv.ui.view.variety.VarietyDetailRightView;
import com.lanvotix.ktv.view.LoadingView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityVarietyDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGround;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final VarietyDetailLeftView viewVarietyLeft;

  @NonNull
  public final VarietyDetailRightView viewVarietyRight;

  @NonNull
  public final MusicTopView viewVarietyTop;

  /**
   * Bindable so the library assigns onClick an id; setOnClick in the subclass writes it and
   * getOnClick returns it, possibly null.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Stores the views handed over by the subclass. The parameter order must match the order of the
   * subclass's casts, since both sides use positions and not names.
   */
  protected ActivityVarietyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivGround, View viewLine, LoadingView viewLoading,
      VarietyDetailLeftView viewVarietyLeft, VarietyDetailRightView viewVarietyRight,
      MusicTopView viewVarietyTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGround = ivGround;
    this.viewLine = viewLine;
    this.viewLoading = viewLoading;
    this.viewVarietyLeft = viewVarietyLeft;
    this.viewVarietyRight = viewVarietyRight;
    this.viewVarietyTop = viewVarietyTop;
  }

  /**
   * Implemented by the concrete subclass; the shown subclass just keeps the reference.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * attachToRoot decides whether the new tree is added to root straight away; root can be null.
   */
  @NonNull
  public static ActivityVarietyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches the library's internal inflate with this layout's resource id and
    // a binding component, either the default or one supplied by the caller.
    return ViewDataBinding.<ActivityVarietyDetailBinding>inflateInternal(inflater, R.layout.activity_variety_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVarietyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must attach it to a window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVarietyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVarietyDetailBinding>inflateInternal(inflater, R.layout.activity_variety_detail, null, false, component);
  }

  /**
   * Takes a view already built from activity_variety_detail instead of inflating a second copy.
   */
  public static ActivityVarietyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVarietyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVarietyDetailBinding)bind(component, view, R.layout.activity_variety_detail);
  }
}
