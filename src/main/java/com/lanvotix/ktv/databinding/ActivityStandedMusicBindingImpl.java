/*
 * Concrete binding for activity_standed_music: mapBindings gathers the layout's views into an
 * array, and the private constructor hands each slot to the parent as a typed field. A dirty-flag
 * word tracks whether a rebind is pending. Construction ends in invalidateAll, which sets a flag
 * and asks the library to rebind; executeBindings only clears the flags and writes nothing to the
 * views. setOnClick and setVariable just store the listener.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;

public class ActivityStandedMusicBindingImpl extends ActivityStandedMusicBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots 1 to 10; slot 0 is not listed and receives the layout root,
    // which the constructor passes as rlLayout. For example, R.id.view_song_top fills slot 1,
    // which is cast to PxLinearLayout for viewSongTop.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_song_top, 1);
    sViewsWithIds.put(R.id.view_top_right, 2);
    sViewsWithIds.put(R.id.rl_left, 3);
    sViewsWithIds.put(R.id.standed_music_memory_view, 4);
    sViewsWithIds.put(R.id.view_line_left_bottom, 5);
    sViewsWithIds.put(R.id.empty_music_view, 6);
    sViewsWithIds.put(R.id.view_music_list, 7);
    sViewsWithIds.put(R.id.view_line, 8);
    sViewsWithIds.put(R.id.view_all_add, 9);
    sViewsWithIds.put(R.id.view_song_clear, 10);
  }

  public ActivityStandedMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 covers the root slot plus the ten listed ids and must exceed the largest slot
    // index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityStandedMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor's parameters, not slot order; the local field
    // count of 0 matches onFieldChange, which always returns false.
    super(bindingComponent, root, 0
        , (com.lanvotix.ktv.ui.view.song.SongEmptyView) bindings[6]
        , (com.dorrenor.view.PxRelativeLayout) bindings[0]
        , (com.dorrenor.view.PxRelativeLayout) bindings[3]
        , (com.lanvotix.ktv.ui.view.already.StandedMusicMemoryView) bindings[4]
        , (com.lanvotix.ktv.view.ImageAndTextRadioView) bindings[9]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[5]
        , (com.lanvotix.ktv.ui.view.song.list.SongListView) bindings[7]
        , (com.lanvotix.ktv.view.ImageAndTextRadioView) bindings[10]
        , (com.dorrenor.view.PxLinearLayout) bindings[1]
        , (com.lanvotix.ktv.ui.view.already.DownloadInstructionsTopRightView) bindings[2]
        );
    // Clears the root's tag before setRootTag stores this binding on root.
    this.rlLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is accepted; any other id returns false with nothing changed, and a non-null value
    // of the wrong type fails at the cast.
    if (2 == variableId) {
      setOnClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Leaves mDirtyFlags alone and requests no rebind.
   */
  public void setOnClick(@Nullable OnClickListener OnClick) {
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set at first, but the constructor's invalidateAll replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
