/*
 * Gives typed access to the fragment_home_song_stand layout through AndroidX data binding. The
 * inflate overloads build the view tree and its binding together, while bind attaches a binding to
 * a view already inflated from this layout. Each returns the concrete subclass that the library's
 * mapper creates for the layout id. That subclass fills llContent from the mapped views and
 * implements both setters, and callers read the values back through the getters here.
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
import com.lanvotix.ktv.ui.fragment.home.OKBoxFragment;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

/**
 * Binding for fragment_home_song_stand; only llContent is exposed as a view field, and holder and
 * onClick are stored but never pushed into views by the implementation.
 */
public abstract class FragmentHomeSongStandBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it remains the same view object for the
   * binding's whole life.
   */
  @NonNull
  public final PxLinearLayout llContent;

  @Bindable
  protected OKBoxFragment mHolder;

  /**
   * Routed the same way as mHolder, from variable id 2.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * llContent is whatever view the subclass passes in, taken from index 0 of the mapped bindings
   * array.
   */
  protected FragmentHomeSongStandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxLinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
  }

  public abstract void setHolder(@Nullable OKBoxFragment holder);

  @Nullable
  public OKBoxFragment getHolder() {
    // Null until setHolder or setVariable stores a value.
    return mHolder;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentHomeSongStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is the subclass created for the fragment_home_song_stand layout id, cast to this
   * type by the type argument.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeSongStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentHomeSongStandBinding>inflateInternal(inflater, R.layout.fragment_home_song_stand, root, attachToRoot, component);
  }

  /**
   * Same as the two-argument inflate with the default component; the root view has no parent.
   */
  @NonNull
  public static FragmentHomeSongStandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeSongStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params until it is added somewhere.
    return ViewDataBinding.<FragmentHomeSongStandBinding>inflateInternal(inflater, R.layout.fragment_home_song_stand, null, false, component);
  }

  /**
   * Same as the two-argument bind, using the default component.
   */
  public static FragmentHomeSongStandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeSongStandBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from fragment_home_song_stand, because the layout id must
    // match.
    return (FragmentHomeSongStandBinding)bind(component, view, R.layout.fragment_home_song_stand);
  }
}
