/*
 * Concrete binding for activity_variety_detail. It collects six views into array slots through
 * sViewsWithIds, with the root in slot 0, passes them to the parent, and then marks itself dirty.
 * The layout has no binding expressions, so a rebind only clears mDirtyFlags, and setOnClick just
 * stores the listener.
 */
package com.lanvotix.ktv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.dorrenor.interfaces.OnClickListener;

public class ActivityVarietyDetailBindingImpl extends ActivityVarietyDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot table; ids take slots 1 through 6 and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_ground, 1);
    sViewsWithIds.put(R.id.view_variety_top, 2);
    sViewsWithIds.put(R.id.view_line, 3);
    sViewsWithIds.put(R.id.view_variety_left, 4);
    sViewsWithIds.put(R.id.view_variety_right, 5);
    sViewsWithIds.put(R.id.view_loading, 6);
  }
  @NonNull
  private final com.dorrenor.view.PxRelativeLayout mboundView0;

  public ActivityVarietyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 equals the root slot plus the six mapped views, one more than the largest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityVarietyDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table, so iv_ground at slot 1 becomes ivGround and view_loading at
    // slot 6 becomes viewLoading. The local field count 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.view.View) bindings[3]
        , (com.lanvotix.ktv.view.LoadingView) bindings[6]
        , (com.lanvotix.ktv.ui.view.variety.VarietyDetailLeftView) bindings[4]
        , (com.lanvotix.ktv.ui.view.variety.VarietyDetailRightView) bindings[5]
        , (com.lanvotix.ktv.ui.view.song.MusicTopView) bindings[2]
        );
    this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
    // The tag is cleared so the root carries only the binding tag stored by setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the pending rebind works on a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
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
    // 2 is the variable id of onClick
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
    this.mOnClick = OnClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing in the layout reads a variable, so clearing the flags is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set; the constructor's invalidateAll replaces them with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
