/*
 * Abstract binding for the first advert fragment's layout. It exposes two image views, a rounded
 * image view and two linear layouts as final fields. It holds two bindable variables: the fragment
 * instance as holder, and a click listener. Subclasses implement both setters and fill the views
 * through the protected constructor. The static inflate and bind overloads resolve the concrete
 * binding from this layout's id, and overloads without a component use DataBindingUtil's default
 * component.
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
import com.lanvotix.ktv.ui.fragment.advert.AdvertOneFragment;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.rclayout.RCImageView;
import com.dorrenor.view.PxLinearLayout;

public abstract class FragmentAdvertOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final RCImageView ivCamera;

  @NonNull
  public final ImageView ivTitleDesc;

  @NonNull
  public final PxLinearLayout llBottom;

  @NonNull
  public final PxLinearLayout llRoundLine;

  /**
   * Holds the fragment itself, so layout expressions can reach it. It is written only by the
   * subclass's setHolder and is null until that call.
   */
  @Bindable
  protected AdvertOneFragment mHolder;

  /**
   * Separate from mHolder; each variable has its own abstract setter and getter.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The five views must be passed in this order: title image, camera image, title-description
   * image, bottom layout, then round-line layout.
   */
  protected FragmentAdvertOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTitle, RCImageView ivCamera, ImageView ivTitleDesc, PxLinearLayout llBottom,
      PxLinearLayout llRoundLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTitle = imgTitle;
    this.ivCamera = ivCamera;
    this.ivTitleDesc = ivTitleDesc;
    this.llBottom = llBottom;
    this.llRoundLine = llRoundLine;
  }

  public abstract void setHolder(@Nullable AdvertOneFragment holder);

  @Nullable
  public AdvertOneFragment getHolder() {
    return mHolder;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentAdvertOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With a null root, attachToParent has no effect and the view comes back detached.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvertOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdvertOneBinding>inflateInternal(inflater, R.layout.fragment_advert_one, root, attachToParent, component);
  }

  @NonNull
  public static FragmentAdvertOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvertOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentAdvertOneBinding>inflateInternal(inflater, R.layout.fragment_advert_one, null, false, component);
  }

  public static FragmentAdvertOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvertOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id, so the view must come from this layout for the cast
    // to hold.
    return (FragmentAdvertOneBinding)bind(component, view, R.layout.fragment_advert_one);
  }
}
