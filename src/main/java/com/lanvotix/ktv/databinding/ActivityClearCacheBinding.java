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
import com.lanvotix.ktv.view.RcRadioTextView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

/**
 * Binding for the clear cache layout. Its root itself is exposed as rlLayout.
 */
public abstract class ActivityClearCacheBinding extends ViewDataBinding {
  @NonNull
  public final PxLinearLayout llClearContent;

  @NonNull
  public final TextView memoryClear;

  @NonNull
  public final TextView memoryClearDesc;

  @NonNull
  public final PxRelativeLayout rlLayout;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMemoryDesc;

  @NonNull
  public final RcRadioTextView viewClear;

  @NonNull
  public final RcRadioTextView viewExit;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * The argument order must match the slots cast by the subclass. Several arguments share the
   * TextView type, so a misorder would not fail at compile time.
   */
  protected ActivityClearCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxLinearLayout llClearContent, TextView memoryClear, TextView memoryClearDesc,
      PxRelativeLayout rlLayout, TextView tvMemory, TextView tvMemoryDesc,
      RcRadioTextView viewClear, RcRadioTextView viewExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClearContent = llClearContent;
    this.memoryClear = memoryClear;
    this.memoryClearDesc = memoryClearDesc;
    this.rlLayout = rlLayout;
    this.tvMemory = tvMemory;
    this.tvMemoryDesc = tvMemoryDesc;
    this.viewClear = viewClear;
    this.viewExit = viewExit;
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
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityClearCacheBinding>inflateInternal(inflater, R.layout.activity_clear_cache, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller must attach the returned root.
    return ViewDataBinding.<ActivityClearCacheBinding>inflateInternal(inflater, R.layout.activity_clear_cache, null, false, component);
  }

  public static ActivityClearCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_clear_cache.
    return (ActivityClearCacheBinding)bind(component, view, R.layout.activity_clear_cache);
  }
}
