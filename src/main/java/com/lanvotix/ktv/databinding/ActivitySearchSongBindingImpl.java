/*
 * Concrete binding for the search-song layout: it locates the fourteen id'd views plus the root
 * through mapBindings, hands them to the abstract constructor, and runs the dirty-flag cycle that
 * ViewDataBinding drives. invalidateAll marks the binding dirty and asks for a rebind;
 * executeBindings later clears the flags without pushing any value into a view, and
 * hasPendingBindings reports whether that has happened yet. The click listener arrives through
 * setOnClick or setVariable and is only stored.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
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

public class ActivitySearchSongBindingImpl extends ActivitySearchSongBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
    // found without an id, so the slots run 1 to 14 and the array needs 15 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_song_top, 1);
    sViewsWithIds.put(R.id.view_left_ground, 2);
    sViewsWithIds.put(R.id.view_title, 3);
    sViewsWithIds.put(R.id.search_song, 4);
    sViewsWithIds.put(R.id.tv_search, 5);
    sViewsWithIds.put(R.id.view_song_line, 6);
    sViewsWithIds.put(R.id.view_change, 7);
    sViewsWithIds.put(R.id.view_bottom, 8);
    sViewsWithIds.put(R.id.view_tv_key_board, 9);
    sViewsWithIds.put(R.id.view_line_left_bottom, 10);
    sViewsWithIds.put(R.id.view_song_list_top, 11);
    sViewsWithIds.put(R.id.view_music_list, 12);
    sViewsWithIds.put(R.id.view_loading, 13);
    sViewsWithIds.put(R.id.view_line, 14);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 right away.
   */
  private long mDirtyFlags = -1L;

  public ActivitySearchSongBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and fills a 15-slot array using sViewsWithIds; no
    // included layouts are mapped because sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivitySearchSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, which is why onFieldChange has nothing to handle; each slot's cast
    // must match the view type in the layout or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (PxRelativeLayout) bindings[0]
        , (PxLinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (SearchKeyBoardBottomView) bindings[8]
        , (SearchChangeTextView) bindings[7]
        , (View) bindings[2]
        , (View) bindings[14]
        , (View) bindings[10]
        , (LoadingView) bindings[13]
        , (SearchSwitchContentView) bindings[12]
        , (View) bindings[6]
        , (SongListTopView) bindings[11]
        , (SongTopRightView) bindings[1]
        , (SearchTitleView) bindings[3]
        , (TVSwitchKeyBordView) bindings[9]
        );
    // Clears the root's layout tag before setRootTag attaches this binding to the root, so later
    // lookups of the binding from that view find this instance.
    this.rlLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty so its first executeBindings runs once the rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads are synchronized so the thread that sets values and the thread that
    // executes bindings see the same value.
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
    // Id 2 is the one this binding accepts; a value of another type there throws
    // ClassCastException, while any other id leaves state unchanged and returns false.
    if (2 == variableId) {
      setOnClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable OnClickListener OnClick) {
    // Stores the listener without setting a dirty bit or requesting a rebind.
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags and binds nothing, so hasPendingBindings returns false until the next
    // invalidateAll; for example, flags of 0x2 after construction become 0 here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
