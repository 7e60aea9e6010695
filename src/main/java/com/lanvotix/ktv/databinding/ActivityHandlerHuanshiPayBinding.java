/*
 * Abstract base binding for R.layout.activity_handler_huanshi_pay that exposes rlLayout and
 * webView as fields and keeps a bindable click listener for subclasses. The static inflate
 * overloads build the view tree from this layout ID, and the bind overloads wrap an existing root.
 * Each defaults to the library's default component when none is given.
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

public abstract class ActivityHandlerHuanshiPayBinding extends ViewDataBinding {
    @NonNull
    public final com.dorrenor.view.PxRelativeLayout rlLayout;
    /**
     * The subclass fills this from slot 1 of its bindings array, so the layout view with ID
     * webView must have exactly this type.
     */
    @NonNull
    public final tv.huan.huanpay4.HuanPayView webView;

    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * Takes the two views in slot order, root first.
     */
    protected ActivityHandlerHuanshiPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxRelativeLayout rlLayout, tv.huan.huanpay4.HuanPayView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLayout = rlLayout;
        this.webView = webView;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);

    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityHandlerHuanshiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerHuanshiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the attach flag through; with true the result is added to root.
        return ViewDataBinding.<ActivityHandlerHuanshiPayBinding>inflateInternal(inflater, R.layout.activity_handler_huanshi_pay, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHandlerHuanshiPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerHuanshiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHandlerHuanshiPayBinding>inflateInternal(inflater, R.layout.activity_handler_huanshi_pay, null, false, component);
    }
    public static ActivityHandlerHuanshiPayBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHandlerHuanshiPayBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of this layout for the result to be this type.
        return (ActivityHandlerHuanshiPayBinding)bind(component, view, R.layout.activity_handler_huanshi_pay);
    }
}
