/*
 * Holds typed references to eleven views of the activity_standed_music layout plus one
 * click-listener variable, so screen code reaches views without id lookups. The four static
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout id, and the two
 * bind overloads wrap a view that was already inflated. The shorter forms fill in
 * DataBindingUtil's default component. Storing the listener is left to the subclass through the
 * abstract setOnClick, while getOnClick reads the shared mOnClick field.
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
import com.lanvotix.ktv.ui.view.already.DownloadInstructionsTopRightView;
import com.lanvotix.ktv.ui.view.already.StandedMusicMemoryView;
import com.lanvotix.ktv.ui.view.song.SongEmptyView;
import com.lanvotix.ktv.ui.view.song.list.SongListView;
import com.lanvotix.ktv.view.ImageAndTextRadioView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public abstract class ActivityStandedMusicBinding extends ViewDataBinding {
  @NonNull
  public final SongEmptyView emptyMusicView;

  @NonNull
  public final PxRelativeLayout rlLayout;

  @NonNull
  public final PxRelativeLayout rlLeft;

  @NonNull
  public final StandedMusicMemoryView standedMusicMemoryView;

  @NonNull
  public final ImageAndTextRadioView viewAllAdd;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLeftBottom;

  @NonNull
  public final SongListView viewMusicList;

  @NonNull
  public final ImageAndTextRadioView viewSongClear;

  @NonNull
  public final PxLinearLayout viewSongTop;

  @NonNull
  public final DownloadInstructionsTopRightView viewTopRight;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Every view reference is final and assigned only here, so each argument must already be cast to
   * its field type; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityStandedMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SongEmptyView emptyMusicView, PxRelativeLayout rlLayout, PxRelativeLayout rlLeft,
      StandedMusicMemoryView standedMusicMemoryView, ImageAndTextRadioView viewAllAdd,
      View viewLine, View viewLineLeftBottom, SongListView viewMusicList,
      ImageAndTextRadioView viewSongClear, PxLinearLayout viewSongTop,
      DownloadInstructionsTopRightView viewTopRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMusicView = emptyMusicView;
    this.rlLayout = rlLayout;
    this.rlLeft = rlLeft;
    this.standedMusicMemoryView = standedMusicMemoryView;
    this.viewAllAdd = viewAllAdd;
    this.viewLine = viewLine;
    this.viewLineLeftBottom = viewLineLeftBottom;
    this.viewMusicList = viewMusicList;
    this.viewSongClear = viewSongClear;
    this.viewSongTop = viewSongTop;
    this.viewTopRight = viewTopRight;
  }

  /**
   * getOnClick returns whatever was passed last, including null.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityStandedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Requires a parent, unlike the one-argument form, and passes the default component to the
    // full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStandedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root; otherwise root, when non-null,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityStandedMusicBinding>inflateInternal(inflater, R.layout.activity_standed_music, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStandedMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStandedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityStandedMusicBinding>inflateInternal(inflater, R.layout.activity_standed_music, null, false, component);
  }

  public static ActivityStandedMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStandedMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from activity_standed_music, because the
    // lookup is keyed by that layout id.
    return (ActivityStandedMusicBinding)bind(component, view, R.layout.activity_standed_music);
  }
}
