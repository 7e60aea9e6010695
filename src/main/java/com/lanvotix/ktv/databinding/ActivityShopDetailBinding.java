/*
 * Gives typed access to the shop-detail layout: an RCImageView, two container layouts, a
 * RecyclerView and five text views, plus a bindable click listener. Static inflate overloads pass
 * R.layout.activity_shop_detail to ViewDataBinding.inflateInternal, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given, and the bind overloads wrap a
 * view already inflated from that layout. A concrete subclass supplies the views through the
 * constructor and implements setOnClick.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.rclayout.RCImageView;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityShopDetailBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView ivQrCode;

  @NonNull
  public final PxLinearLayout llTop;

  /**
   * Nothing in this binding sets an adapter or layout manager on the list, so the caller has to
   * before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PxRelativeLayout rlTopLabel;

  @NonNull
  public final TextView tvCameraDesc;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for onClick, read through getOnClick; it stays null until setOnClick stores a
   * listener.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Each view goes into a final field exactly once; this parameter order fixes which array slot
   * the subclass must pass for each.
   */
  protected ActivityShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView ivQrCode, PxLinearLayout llTop, RecyclerView recyclerView,
      PxRelativeLayout rlTopLabel, TextView tvCameraDesc, TextView tvNowPrice,
      TextView tvOriginalPrice, TextView tvService, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlTopLabel = rlTopLabel;
    this.tvCameraDesc = tvCameraDesc;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopDetailBinding>inflateInternal(inflater, R.layout.activity_shop_detail, null, false, component);
  }

  /**
   * Wraps an existing view; a view not inflated from activity_shop_detail makes the library throw.
   */
  public static ActivityShopDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShopDetailBinding)bind(component, view, R.layout.activity_shop_detail);
  }
}
