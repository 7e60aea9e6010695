/*
 * Concrete binding for activity_user_info: mapBindings gathers the view tree into a seventeen-slot
 * array. The private constructor casts slots 1 to 16 into the parent's fields and keeps slot 0,
 * the root, in its own private field. A dirty-flag word records pending work. invalidateAll at the
 * end of construction sets it and requests a rebind, and executeBindings just clears it without
 * writing to any view. setOnClick and setVariable only store the activity.
 */
package com.lanvotix.ktv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.activity.UserInfoActivity;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 to 16; for example, R.id.img_avatar fills slot 6, which is cast to
    // RCImageView for imgAvatar. The root has no entry.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_left, 1);
    sViewsWithIds.put(R.id.user_one_ground, 2);
    sViewsWithIds.put(R.id.tv_user_status, 3);
    sViewsWithIds.put(R.id.user_desc, 4);
    sViewsWithIds.put(R.id.tv_login, 5);
    sViewsWithIds.put(R.id.img_avatar, 6);
    sViewsWithIds.put(R.id.user_two_ground, 7);
    sViewsWithIds.put(R.id.tv_vip_desc, 8);
    sViewsWithIds.put(R.id.ll_vip_desc, 9);
    sViewsWithIds.put(R.id.tv_start_vip, 10);
    sViewsWithIds.put(R.id.clear_cache_view, 11);
    sViewsWithIds.put(R.id.view_picture, 12);
    sViewsWithIds.put(R.id.view_question, 13);
    sViewsWithIds.put(R.id.view_instruction, 14);
    sViewsWithIds.put(R.id.user_bottom_single_view, 15);
    sViewsWithIds.put(R.id.language_view, 16);
  }
  /**
   * The root has no public field in the parent class, so its reference from slot 0 is kept only
   * here.
   */
  @NonNull
  private final com.dorrenor.view.PxRelativeLayout mboundView0;

  public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root slot plus the sixteen listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[11]
        , (com.dorrenor.rclayout.RCImageView) bindings[6]
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[16]
        , (com.dorrenor.view.PxLinearLayout) bindings[9]
        , (com.dorrenor.rclayout.RCRelativeLayout) bindings[1]
        , (com.lanvotix.ktv.view.BorderTextView) bindings[5]
        , (com.lanvotix.ktv.view.BorderTextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[15]
        , (com.lanvotix.ktv.view.DiscolorationTextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[14]
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[12]
        , (com.lanvotix.ktv.ui.view.user.UserBottomSingleView) bindings[13]
        );
    this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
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
    // Only id 2 is handled; the cast fails for any non-null value that is not a UserInfoActivity,
    // and other ids return false.
    if (2 == variableId) {
      setOnClick((UserInfoActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the activity only; no flag is set and no rebind is requested.
   */
  public void setOnClick(@Nullable UserInfoActivity OnClick) {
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
   * Starts with every bit set; invalidateAll in the constructor replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
