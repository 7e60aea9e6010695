/*
 * Exposes the singer-list screen's views as typed final fields and carries one bindable variable,
 * the onClick listener. Callers get an instance through the static inflate or bind factories. All
 * of them resolve to R.layout.activity_singer_list, and the data binding runtime returns the
 * concrete subclass registered for that layout id. The constructor fills each view field exactly
 * once, so the fields stay fixed for the binding's lifetime. mOnClick changes only through the
 * subclass's setOnClick.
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
import com.lanvotix.ktv.ui.view.song.MusicTopView;
import com.lanvotix.ktv.ui.view.song.list.SongListTopView;
import com.lanvotix.ktv.ui.view.song.singer.CatalogueSingerListView;
import com.lanvotix.ktv.view.LoadingView;
import com.lanvotix.ktv.view.TVFocusRecyclerView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

/**
 * Binding for activity_singer_list: the top bar, the category column, and the paged singer grid
 * with its header and loading view.
 */
public abstract class ActivitySingerListBinding extends ViewDataBinding {
  @NonNull
  public final PxLinearLayout llSongTop;

  @NonNull
  public final TVFocusRecyclerView recyclerViewLabel;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final CatalogueSingerListView viewMusicList;

  @NonNull
  public final SongListTopView viewSingerListTop;

  @NonNull
  public final MusicTopView viewSongTop;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0
   * because it observes none.
   */
  protected ActivitySingerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxLinearLayout llSongTop, TVFocusRecyclerView recyclerViewLabel, LoadingView viewLoading,
      CatalogueSingerListView viewMusicList, SongListTopView viewSingerListTop,
      MusicTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSongTop = llSongTop;
    this.recyclerViewLabel = recyclerViewLabel;
    this.viewLoading = viewLoading;
    this.viewMusicList = viewMusicList;
    this.viewSingerListTop = viewSingerListTop;
    this.viewSongTop = viewSongTop;
  }

  /**
   * Left abstract so the subclass owns the write to mOnClick; getOnClick reads the same field
   * back.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingerListBinding>inflateInternal(inflater, R.layout.activity_singer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a container before it is
    // shown.
    return ViewDataBinding.<ActivitySingerListBinding>inflateInternal(inflater, R.layout.activity_singer_list, null, false, component);
  }

  public static ActivitySingerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds because the runtime builds the binding registered for this layout id.
    return (ActivitySingerListBinding)bind(component, view, R.layout.activity_singer_list);
  }
}
