/*
 * Abstract base binding for R.layout.activity_handler_camera_sing. Its only view field is the root
 * layout, rlLayout, and it holds a bindable click listener that subclasses set. Every static
 * factory resolves to the library's inflateInternal or bind with this layout ID, and the overloads
 * without a component pass the default component.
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

public abstract class ActivityHandlerCameraSingBinding extends ViewDataBinding {
    @NonNull
    public final com.dorrenor.view.PxRelativeLayout rlLayout;

    /**
     * Written by the subclass setter; the getter returns whatever was stored last, including null.
     */
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * rlLayout is the root view itself, passed in after the subclass casts it.
     */
    protected ActivityHandlerCameraSingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxRelativeLayout rlLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLayout = rlLayout;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);

    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityHandlerCameraSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root is used only
        // for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerCameraSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHandlerCameraSingBinding>inflateInternal(inflater, R.layout.activity_handler_camera_sing, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHandlerCameraSingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerCameraSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false leaves the returned root detached and without parent
        // layout params.
        return ViewDataBinding.<ActivityHandlerCameraSingBinding>inflateInternal(inflater, R.layout.activity_handler_camera_sing, null, false, component);
    }
    public static ActivityHandlerCameraSingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHandlerCameraSingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of this layout for the lookup to yield this type.
        return (ActivityHandlerCameraSingBinding)bind(component, view, R.layout.activity_handler_camera_sing);
    }
}
