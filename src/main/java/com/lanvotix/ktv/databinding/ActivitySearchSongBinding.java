/*
 * Holds typed references to the views of the search-song layout and a bindable click listener, and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_search_song, and
 * each bind overload ends in ViewDataBinding.bind with the same id, so every factory yields a
 * binding tied to that one layout. The view fields are final and set once in the constructor from
 * the arguments a concrete subclass passes in. How the listener is stored is left to that subclass
 * through setOnClick.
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

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView;
import com.lanvotix.ktv.ui.view.search.SearchChangeTextView;
import com.lanvotix.ktv.ui.view.search.SearchKeyBoardBottomView;
import com.lanvotix.ktv.ui.view.search.SearchSwitchContentView;
import com.lanvotix.ktv.ui.view.search.SearchTitleView;
import com.lanvotix.ktv.ui.view.song.SongTopRightView;
import com.lanvotix.ktv.ui.view.song.list.SongListTopView;
import com.lanvotix.ktv.view.LoadingView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivitySearchSongBinding extends ViewDataBinding {
  /**
   * Root of the layout; ActivitySearchSongBindingImpl takes it from slot 0 of its bindings array,
   * so unlike the other views it needs no id entry.
   */
  @NonNull
  public final PxRelativeLayout rlLayout;

  @NonNull
  public final PxLinearLayout searchSong;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final SearchKeyBoardBottomView viewBottom;

  @NonNull
  public final SearchChangeTextView viewChange;

  @NonNull
  public final View viewLeftGround;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLeftBottom;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final SearchSwitchContentView viewMusicList;

  @NonNull
  public final View viewSongLine;

  @NonNull
  public final SongListTopView viewSongListTop;

  @NonNull
  public final SongTopRightView viewSongTop;

  @NonNull
  public final SearchTitleView viewTitle;

  @NonNull
  public final TVSwitchKeyBordView viewTvKeyBoard;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Passes the component, the root view and the count of observed fields straight to
   * ViewDataBinding, then keeps each view reference; callers must supply the views in this
   * parameter order, not in layout order.
   */
  protected ActivitySearchSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PxRelativeLayout rlLayout, PxLinearLayout searchSong, TextView tvSearch,
      SearchKeyBoardBottomView viewBottom, SearchChangeTextView viewChange, View viewLeftGround,
      View viewLine, View viewLineLeftBottom, LoadingView viewLoading,
      SearchSwitchContentView viewMusicList, View viewSongLine, SongListTopView viewSongListTop,
      SongTopRightView viewSongTop, SearchTitleView viewTitle, TVSwitchKeyBordView viewTvKeyBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLayout = rlLayout;
    this.searchSong = searchSong;
    this.tvSearch = tvSearch;
    this.viewBottom = viewBottom;
    this.viewChange = viewChange;
    this.viewLeftGround = viewLeftGround;
    this.viewLine = viewLine;
    this.viewLineLeftBottom = viewLineLeftBottom;
    this.viewLoading = viewLoading;
    this.viewMusicList = viewMusicList;
    this.viewSongLine = viewSongLine;
    this.viewSongListTop = viewSongListTop;
    this.viewSongTop = viewSongTop;
    this.viewTitle = viewTitle;
    this.viewTvKeyBoard = viewTvKeyBoard;
  }

  /**
   * ActivitySearchSongBindingImpl stores the argument as is, so passing null makes getOnClick
   * return null afterwards.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchSongBinding>inflateInternal(inflater, R.layout.activity_search_song, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is left detached and its
   * layout params are not resolved against a container.
   */
  @NonNull
  public static ActivitySearchSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchSongBinding>inflateInternal(inflater, R.layout.activity_search_song, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_search_song; the library checks the
   * view's layout tag, so a view from another layout fails.
   */
  public static ActivitySearchSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ActivitySearchSongBinding)bind(component, view, R.layout.activity_search_song);
  }
}
