/*
 * Abstract binding for the activity_shop_detail_controller layout. It exposes rlLayout, the
 * mOnClick variable and static inflate and bind entry points. All of them route to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_shop_detail_controller, which
 * return the concrete subclass. The overloads without a component use DataBindingUtil's default
 * component.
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

/**
 * Base binding for activity_shop_detail_controller. Its only view field is the root layout.
 */
public abstract class ActivityShopDetailControllerBinding extends ViewDataBinding {
    /**
     * Never null: the subclass passes the root view, cast to PxRelativeLayout.
     */
    @NonNull
    public final com.dorrenor.view.PxRelativeLayout rlLayout;

    /**
     * The click listener variable. Subclasses assign it in setOnClick.
     */
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * rlLayout is the root view, taken from slot 0 of the mapped bindings.
     */
    protected ActivityShopDetailControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxRelativeLayout rlLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLayout = rlLayout;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);

    /**
     * Null until setOnClick or setVariable stores a listener.
     */
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityShopDetailControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing DataBindingUtil.getDefaultComponent() here gives the same result as the
     * three-argument overload.
     */
    @NonNull
    @Deprecated
    public static ActivityShopDetailControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the result is added to root.
        return ViewDataBinding.<ActivityShopDetailControllerBinding>inflateInternal(inflater, R.layout.activity_shop_detail_controller, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityShopDetailControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the layout has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShopDetailControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated without a parent.
        return ViewDataBinding.<ActivityShopDetailControllerBinding>inflateInternal(inflater, R.layout.activity_shop_detail_controller, null, false, component);
    }
    public static ActivityShopDetailControllerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityShopDetailControllerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of activity_shop_detail_controller.
        return (ActivityShopDetailControllerBinding)bind(component, view, R.layout.activity_shop_detail_controller);
    }
}
