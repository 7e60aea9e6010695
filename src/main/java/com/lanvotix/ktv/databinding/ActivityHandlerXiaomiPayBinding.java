/*
 * Abstract binding for the activity_handler_xiaomi_pay layout, exposing its root PxRelativeLayout
 * and a bindable click listener. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with this layout's resource id and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Subclasses must implement
 * setOnClick and supply the view through the constructor.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public abstract class ActivityHandlerXiaomiPayBinding extends ViewDataBinding {
    /**
     * Root view of the layout, assigned once in the constructor and never replaced.
     */
    @NonNull
    public final com.dorrenor.view.PxRelativeLayout rlLayout;


    /**
     * Listener stored by the subclass's setOnClick and returned by getOnClick; it is null until
     * one is set.
     */
    @Bindable
    @Nullable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;


    protected ActivityHandlerXiaomiPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxRelativeLayout rlLayout
    ) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // ActivityHandlerXiaomiPayBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLayout = rlLayout;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityHandlerXiaomiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root; with a null root nothing
        // is attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerXiaomiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout resource passed here is this binding's own layout.
        return ((ActivityHandlerXiaomiPayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_handler_xiaomi_pay, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ActivityHandlerXiaomiPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerXiaomiPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached and the XML root's layout params are
        // not turned into ViewGroup params.
        return ((ActivityHandlerXiaomiPayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_handler_xiaomi_pay, null, false, bindingComponent));
    }
    @NonNull
    public static ActivityHandlerXiaomiPayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHandlerXiaomiPayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_handler_xiaomi_pay, since the library result is cast to
        // this type.
        return (ActivityHandlerXiaomiPayBinding)bind(bindingComponent, view, R.layout.activity_handler_xiaomi_pay);
    }

}
