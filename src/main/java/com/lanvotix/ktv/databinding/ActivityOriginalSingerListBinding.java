/*
 * Declares the typed view handles and the click-listener variable for the
 * activity_original_singer_list layout, and gives static ways to obtain a binding. The inflate
 * overloads create the view tree from that layout, with or without a parent. The bind overloads
 * wrap a view that already exists. Every path without a component argument fills in
 * DataBindingUtil's default component and forwards to the overload that takes one.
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
import com.lanvotix.ktv.ui.view.original.OriginalSingerTopView;
import com.lanvotix.ktv.ui.view.song.list.SongListTopView;
import com.lanvotix.ktv.ui.view.song.list.SongListView;
import com.lanvotix.ktv.ui.view.song.singer.SingerMessageView;
import com.lanvotix.ktv.view.LoadingView;
import com.dorrenor.interfaces.OnClickListener;

public abstract class ActivityOriginalSingerListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGround;

  @NonNull
  public final SongListTopView songListTop;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final SongListView viewMusicList;

  @NonNull
  public final SingerMessageView viewSingerMessage;

  @NonNull
  public final OriginalSingerTopView viewSongTop;

  /**
   * Bindable so the layout can refer to it; subclasses assign it in setOnClick, and it stays null
   * until then.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Takes views the subclass has already looked up and stores each in a final field, so these
   * references never change after construction.
   */
  protected ActivityOriginalSingerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivGround, SongListTopView songListTop, View viewLine,
      LoadingView viewLoading, SongListView viewMusicList, SingerMessageView viewSingerMessage,
      OriginalSingerTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGround = ivGround;
    this.songListTop = songListTop;
    this.viewLine = viewLine;
    this.viewLoading = viewLoading;
    this.viewMusicList = viewMusicList;
    this.viewSingerMessage = viewSingerMessage;
    this.viewSongTop = viewSongTop;
  }

  /**
   * Left to the subclass, which decides what storing a new listener triggers.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    // Returns the stored listener as is, including null.
    return mOnClick;
  }

  @NonNull
  public static ActivityOriginalSingerListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the app-wide default component, which may be null, and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOriginalSingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_original_singer_list under root; when attachToRoot is false, root only
    // supplies layout parameters and the new tree is not added to it.
    return ViewDataBinding.<ActivityOriginalSingerListBinding>inflateInternal(inflater, R.layout.activity_original_singer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOriginalSingerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOriginalSingerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and its layout parameters come
    // from no container.
    return ViewDataBinding.<ActivityOriginalSingerListBinding>inflateInternal(inflater, R.layout.activity_original_singer_list, null, false, component);
  }

  public static ActivityOriginalSingerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOriginalSingerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_original_singer_list; the result is cast to this binding
    // type.
    return (ActivityOriginalSingerListBinding)bind(component, view, R.layout.activity_original_singer_list);
  }
}
