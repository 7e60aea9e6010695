/*
 * Gives the song-list screen typed handles to its eight views and holds one bindable variable, the
 * onClick listener. Every inflate overload ends in inflateInternal with
 * R.layout.activity_song_list, and bind wraps a view tree already inflated from that same layout.
 * Both return the concrete subclass the data binding runtime registers for the layout id. View
 * fields are final and set once by the constructor, while mOnClick is written only by the
 * subclass's setOnClick and read back through getOnClick.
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
import com.lanvotix.ktv.ui.view.song.list.SongListPlayView;
import com.lanvotix.ktv.ui.view.song.list.SongListSortView;
import com.lanvotix.ktv.ui.view.song.list.SongListTopView;
import com.lanvotix.ktv.ui.view.song.list.SongListView;
import com.lanvotix.ktv.view.BorderImageView;
import com.lanvotix.ktv.view.LoadingView;
import com.dorrenor.interfaces.OnClickListener;

/**
 * Binding for activity_song_list: background, top bar, ranking column or cover image, the song
 * list with its header, the side player and the loading view.
 */
public abstract class ActivitySongListBinding extends ViewDataBinding {
  @NonNull
  public final BorderImageView bivImage;

  @NonNull
  public final AppCompatImageView ivGround;

  @NonNull
  public final SongListTopView songListTop;

  @NonNull
  public final SongListView viewList;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final SongListSortView viewSongListSort;

  @NonNull
  public final SongListPlayView viewSongPlay;

  @NonNull
  public final MusicTopView viewSongTop;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Called by the subclass with views it pulled out of the mapped bindings array; this class only
   * stores them and forwards _localFieldCount, which the subclass gives as 0, to ViewDataBinding.
   */
  protected ActivitySongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView bivImage, AppCompatImageView ivGround, SongListTopView songListTop,
      SongListView viewList, LoadingView viewLoading, SongListSortView viewSongListSort,
      SongListPlayView viewSongPlay, MusicTopView viewSongTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivImage = bivImage;
    this.ivGround = ivGround;
    this.songListTop = songListTop;
    this.viewList = viewList;
    this.viewLoading = viewLoading;
    this.viewSongListSort = viewSongListSort;
    this.viewSongPlay = viewSongPlay;
    this.viewSongTop = viewSongTop;
  }

  /**
   * The subclass decides what a new listener triggers; the subclass shown here only stores it.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the caller must add
    // getRoot() itself.
    return ViewDataBinding.<ActivitySongListBinding>inflateInternal(inflater, R.layout.activity_song_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySongListBinding>inflateInternal(inflater, R.layout.activity_song_list, null, false, component);
  }

  public static ActivitySongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySongListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from activity_song_list can be bound here; the layout id selects the
    // binding class the result is cast to.
    return (ActivitySongListBinding)bind(component, view, R.layout.activity_song_list);
  }
}
