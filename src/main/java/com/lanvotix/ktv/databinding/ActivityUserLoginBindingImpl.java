/*
 * Concrete binding for activity_user_login. The constructor walks the inflated tree once, puts
 * every view listed in sViewsWithIds into an array slot, and hands the slots to the parent's
 * fields. It then marks the binding dirty. The layout binds no expressions, so mDirtyFlags is the
 * only shared state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it. setOnClick stores the listener without changing the flags or requesting a rebind.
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

public class ActivityUserLoginBindingImpl extends ActivityUserLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view resource id to its slot in the bindings array. Slot 0 belongs to the root, so
   * the mapped views fill slots 1 through 20. A view whose id is not in this map is not captured.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_title, 1);
    sViewsWithIds.put(R.id.view_line, 2);
    sViewsWithIds.put(R.id.tv_contact, 3);
    sViewsWithIds.put(R.id.tv_look_agreement, 4);
    sViewsWithIds.put(R.id.rl_we_chat, 5);
    sViewsWithIds.put(R.id.iv_one, 6);
    sViewsWithIds.put(R.id.tv_one, 7);
    sViewsWithIds.put(R.id.tv_login_tip, 8);
    sViewsWithIds.put(R.id.tv_recommend_type, 9);
    sViewsWithIds.put(R.id.rl_phone_login, 10);
    sViewsWithIds.put(R.id.iv_two, 11);
    sViewsWithIds.put(R.id.rl_phone_input, 12);
    sViewsWithIds.put(R.id.iv_four, 13);
    sViewsWithIds.put(R.id.login_phone_view, 14);
    sViewsWithIds.put(R.id.login_camera_view, 15);
    sViewsWithIds.put(R.id.tv_phone_desc, 16);
    sViewsWithIds.put(R.id.img_arrow_one, 17);
    sViewsWithIds.put(R.id.img_arrow_two, 18);
    sViewsWithIds.put(R.id.img_arrow_three, 19);
    sViewsWithIds.put(R.id.tv_phone_contact_info, 20);
  }
  /**
   * Root layout of the inflated view; it is kept only so its tag can be reset in the constructor.
   */
  @NonNull
  private final com.dorrenor.view.PxRelativeLayout mboundView0;

  public ActivityUserLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the array size: the root in slot 0 plus 20 mapped views. It must stay one above the
    // largest slot number used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot that sViewsWithIds gave that id. For example, img_arrow_one was put
    // at 17, so bindings[17] becomes imgArrowOne. The 0 means no observable fields are tracked,
    // which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[11]
        , (com.lanvotix.ktv.ui.view.login.WeChatCameraLoginView) bindings[15]
        , (com.lanvotix.ktv.ui.view.login.LoginPhoneView) bindings[14]
        , (com.lanvotix.ktv.view.BorderScanRelativeLayoutRc) bindings[12]
        , (com.lanvotix.ktv.view.BorderScanRelativeLayoutRc) bindings[10]
        , (com.lanvotix.ktv.view.BorderScanRelativeLayoutRc) bindings[5]
        , (com.lanvotix.ktv.view.BorderTextView) bindings[3]
        , (com.lanvotix.ktv.view.DiscolorationTextView) bindings[8]
        , (com.lanvotix.ktv.view.BorderTextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (com.dorrenor.view.PxRelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on root, so
    // DataBindingUtil.getBinding can find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned, so the first scheduled rebind sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings resets the
        // flags. requestRebind schedules that later pass.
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

  /**
   * Returns false for any id except onClick's, which tells the caller the layout has no such
   * variable. A non-listener object passed with id 2 fails with ClassCastException at the cast.
   */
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
    // No view depends on a variable, so a rebind only clears the pending flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2 before any
   * rebind runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
