/*
 * Declares the binding for the home child-area fragment layout, exposing llContent and two
 * bindable variables, a ChildAreaFragment holder and a click listener. A subclass fills llContent
 * through the constructor and implements the setters, and the getters return the stored fields.
 * The inflate and bind overloads reach R.layout.fragment_home_child_area through ViewDataBinding,
 * and the forms without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentHomeChildAreaBinding extends ViewDataBinding {
    /**
     * Final and set once; in this layout it is the root view.
     */
    @NonNull
    public final com.dorrenor.view.PxLinearLayout llContent;

    /**
     * Returned as is by getHolder and null until a setter stores a holder.
     */
    @Bindable
    protected com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment mHolder;
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * _localFieldCount is how many observable fields the subclass tracks.
     */
    protected FragmentHomeChildAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxLinearLayout llContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }
    public abstract void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment Holder);
    @Nullable
    public com.lanvotix.ktv.ui.fragment.home.ChildAreaFragment getHolder() {
        return mHolder;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static FragmentHomeChildAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent is used only to resolve the root's layout
        // parameters; with true, the root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeChildAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeChildAreaBinding>inflateInternal(inflater, R.layout.fragment_home_child_area, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeChildAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeChildAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the root's layout attributes are not yet applied.
        return ViewDataBinding.<FragmentHomeChildAreaBinding>inflateInternal(inflater, R.layout.fragment_home_child_area, null, false, component);
    }
    @NonNull
    public static FragmentHomeChildAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeChildAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding by layout id, which is what makes this cast hold for a
        // view inflated from fragment_home_child_area.
        return (FragmentHomeChildAreaBinding)bind(component, view, R.layout.fragment_home_child_area);
    }
}
