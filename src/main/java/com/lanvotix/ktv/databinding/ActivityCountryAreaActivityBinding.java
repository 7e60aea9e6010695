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

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.country.CountryAreaView;
import com.dorrenor.interfaces.OnClickListener;

/**
 * Binding for the country and area layout, exposing the title, the area view and a line view.
 */
public abstract class ActivityCountryAreaActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CountryAreaView viewCountryArea;

  @NonNull
  public final View viewLine;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive in the order the subclass casts them: title, area view, then line.
   */
  protected ActivityCountryAreaActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, CountryAreaView viewCountryArea, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.viewCountryArea = viewCountryArea;
    this.viewLine = viewLine;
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
  public static ActivityCountryAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountryAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.<ActivityCountryAreaActivityBinding>inflateInternal(inflater, R.layout.activity_country_area_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountryAreaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountryAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the returned view.
    return ViewDataBinding.<ActivityCountryAreaActivityBinding>inflateInternal(inflater, R.layout.activity_country_area_activity, null, false, component);
  }

  public static ActivityCountryAreaActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountryAreaActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_country_area_activity.
    return (ActivityCountryAreaActivityBinding)bind(component, view, R.layout.activity_country_area_activity);
  }
}
