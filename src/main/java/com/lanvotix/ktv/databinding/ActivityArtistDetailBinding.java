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
import androidx.viewpager2.widget.ViewPager2;
import com.dorrenor.interfaces.OnClickListener;

/**
 * Binding for the artist detail layout, which exposes only the pager. The pager is filled once in
 * the constructor.
 */
public abstract class ActivityArtistDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The pager must be passed in the slot the subclass maps for view_pager.
   */
  protected ActivityArtistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide whether setting the listener triggers a rebind.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.<ActivityArtistDetailBinding>inflateInternal(inflater, R.layout.activity_artist_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityArtistDetailBinding>inflateInternal(inflater, R.layout.activity_artist_detail, null, false, component);
  }

  public static ActivityArtistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArtistDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_artist_detail, or the lookup fails.
    return (ActivityArtistDetailBinding)bind(component, view, R.layout.activity_artist_detail);
  }
}
