/*
 * Base DialogFragment: subclasses supply a layout and view setup, and this class fixes the
 * window's look and the lifecycle rules. onCreateView inflates getLayoutId, optionally registers
 * with EventBus and calls initViews. onCreateDialog applies no title, the cancel flags, a
 * transparent background, size, gravity, dim and animation, taken from fields and from overridable
 * getters. show and dismiss always take the state-loss-tolerant paths, and mSavedState, set on
 * save and cleared on resume, makes show a no-op in between. Saved child-fragment state is
 * stripped on save and on create unless clearFragmentsTag is overridden to return false.
 */
package com.dorrenor.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrenor.event.EmptyEvent;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义弹窗的基类
 */
public abstract class BaseDialog extends DialogFragment {
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    /**
     * Default dim behind the dialog, returned by getDimAmount; 0 would leave the background
     * undimmed.
     */
    private static float DEFAULT_ALPHA = 0.8F;
    private static float NO_ALPHA = 0F;
    /**
     * Size and gravity are read only in onCreateDialog, so setWidth, setHeight and setGravity must
     * be called before show to take effect.
     */
    private int DEFAULT_WIDTH = WindowManager.LayoutParams.MATCH_PARENT;
    private int DEFAULT_HEIGHT = WindowManager.LayoutParams.WRAP_CONTENT;
    private int DEFAULT_GRAVITY = Gravity.CENTER;
    /**
     * The cancel flags are kept here because the Dialog does not exist until onCreateDialog, which
     * copies them onto it.
     */
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mSavedState = false;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Removing the key before super.onCreate means the restore code never sees the
        // child-fragment state.
        if (saveInstanceState != null && clearFragmentsTag()) {
            saveInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(saveInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Once state is saved, show becomes a no-op until resumed, to avoid adding a fragment after save.
        mSavedState = true;
        super.onSaveInstanceState(outState);
        // Removal comes after super so that it strips what super has just written.
        if (clearFragmentsTag()) {
            if (outState != null) {
                outState.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mSavedState = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // The isRegistered check prevents a second register when the view is recreated, which
        // EventBus rejects. The empty onEvent subscriber below makes sure every subclass has a
        // subscriber method, which register requires.
        if (isShouldEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews(view);//初始化view
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog != null) {
            //去掉标题栏
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //外部是否可以点击
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            //是否可以取消
            dialog.setCancelable(mCancelable);

            //初始化界面
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Zero decor padding and a transparent background let the layout reach the window
                // edges, so a MATCH_PARENT width spans the screen.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                //背景透明
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Width comes straight from the field, while height, gravity, dim and animation go
                // through getters that subclasses can override.
                lp.width = DEFAULT_WIDTH;
                lp.height = getInitHeight();
                lp.gravity = getGravity();
                lp.dimAmount = getDimAmount();
                lp.windowAnimations = getDialogAnimal();
                dialogWindow.setAttributes(lp);
            }

            // Key events are forwarded to setOnKeyListener; returning true there consumes the key,
            // for example to block the back button.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                return setOnKeyListener(dialog1, keyCode, event);
            });
        }
        return dialog;
    }

    /**
     * 设置内容布局
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 设置初始化布局view，设置事件监听
     */
    protected abstract void initViews(View view);

    /**
     * 是否需要订阅事件，默认不需要
     */
    protected boolean isShouldEventBus() {
        return false;
    }

    /**
     * 设置弹窗 位置 (默认居中)
     */
    public void setGravity(int gravity) {
        DEFAULT_GRAVITY = gravity;
    }

    /**
     * 设置弹窗 宽 (默认充满父控件)
     */
    public void setWidth(int width) {
        DEFAULT_WIDTH = width;
    }

    /**
     * 设置弹窗 高 (默认自适应高度)
     */
    public void setHeight(int height) {
        DEFAULT_HEIGHT = height;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        super.setCancelable(cancelable);
    }

    /**
     * Only stored here; the value reaches the Dialog when onCreateDialog runs, so setting it after
     * the dialog exists has no effect.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * 背景透明度
     *
     * @return 透明度
     */
    protected float getDimAmount() {
        return DEFAULT_ALPHA;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters whenever registered, whatever isShouldEventBus returns, which pairs with the
        // conditional registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // ==================================================
    // 内部实现
    //===================================================

    /**
     * 设置弹窗初始化高度
     *
     * @return 初始化高度
     */
    protected int getInitHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * 设置弹窗的位置
     *
     * @return 位置
     */
    protected int getGravity() {
        return DEFAULT_GRAVITY;
    }

    /**
     * 是否清除
     *
     * @return 清除状态
     */
    public boolean clearFragmentsTag() {
        return true;
    }

    @Override
    public void dismiss() {
        // Always uses the state-loss variant, so dismissing after onSaveInstanceState does not
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // While state is saved the call is dropped silently, and the dialog is not queued to show
        // later.
        if (!mSavedState) {
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * 把必要的信息告诉DialogFragment ,并把 Fragment add 到容器中，
     * 最终 调用commitAllowingStateLoss */
    private void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private shown and dismissed flags by reflection so that it treats
        // itself as shown by this call. The add is then committed with state loss allowed.
        setBooleanField("mDismissed", false);
        setBooleanField("mShownByMe", true);
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private void setBooleanField(String fieldName, boolean value) {
        Class<?> cls = DialogFragment.class;
        try {
            // If the field is absent, the exception is printed and the show still goes ahead.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(this, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取弹窗动画
     *
     * @return 界面动画
     */
    protected int getDialogAnimal() {
        // The platform's input-method window animation, used unless a subclass overrides this
        // method.
        return android.R.style.Animation_InputMethod;
    }

    /**
     * 界面有按键的监听
     */
    public boolean setOnKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    //---------------------------------------------------------------
    //eventbus部分
    //---------------------------------------------------------------

    /**
     * 默认的空事件订阅，在主线程中执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyEvent emptyEvent) {
    }
}
