/*
 * Builds the concrete binding for the main layout. A static table gives twelve view ids slots 1 to
 * 12, and mapBindings walks the inflated tree into a thirteen-slot array whose slot 0 is the root
 * layout. The private constructor casts each slot and hands it to the parent in the parent's
 * parameter order. A dirty-flag word guarded by this object's lock ties invalidateAll,
 * hasPendingBindings and executeBindings together.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.home.stand.StandLabelView;
import com.lanvotix.ktv.ui.view.home.stand.StandTopView;
import com.lanvotix.ktv.view.BorderRelativeLayout;
import com.lanvotix.ktv.view.CustomNestedScrollView;
import com.lanvotix.ktv.view.LoadingView;
import com.lanvotix.ktv.view.VideoLoadingView;
import androidx.viewpager2.widget.ViewPager2;
import com.lanvotix.ktv.widget.video.TVVideoView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;
import com.dorrenor.view.PxRelativeLayout;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The slot numbers here are the indexes the private constructor reads; renumbering an id
    // without changing the matching cast there would cast the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_main_ground, 1);
    sViewsWithIds.put(R.id.view_ground, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.ll_stand_top_lay, 4);
    sViewsWithIds.put(R.id.view_stand_top, 5);
    sViewsWithIds.put(R.id.view_home_label, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
    sViewsWithIds.put(R.id.rl_root_video, 8);
    sViewsWithIds.put(R.id.video_view, 9);
    sViewsWithIds.put(R.id.view_video_ground, 10);
    sViewsWithIds.put(R.id.view_video_loading, 11);
    sViewsWithIds.put(R.id.view_loading, 12);
  }

  // views
  @NonNull
  private final PxRelativeLayout mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is one root slot plus the twelve table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order: the third argument, rlRootVideo,
    // comes from slot 8, and scrollView, the fourth, from slot 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (PxLinearLayout) bindings[4]
        , (BorderRelativeLayout) bindings[8]
        , (CustomNestedScrollView) bindings[3]
        , (TVVideoView) bindings[9]
        , (View) bindings[2]
        , (StandLabelView) bindings[6]
        , (LoadingView) bindings[12]
        , (ViewPager2) bindings[7]
        , (StandTopView) bindings[5]
        , (ImageView) bindings[10]
        , (VideoLoadingView) bindings[11]
        );
    this.mboundView0 = (PxRelativeLayout) bindings[0];
    // Clears the root layout's tag after mapping has used it to locate the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed last so the first scheduled binding pass runs only after mboundView0 and every parent
    // field are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock pairs this write with the read in hasPendingBindings, so a check from another
      // thread sees either the old value or this bit.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The listener is the only variable this layout declares, so any other id is refused with
    // false.
    if (2 == variableId) {
      setOnClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(
      @Nullable OnClickListener OnClick) {
    // Stores the listener without marking anything dirty; no rebind follows a change of listener.
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the pending state without writing to any view, because no expression in this layout
      // reads a variable.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
