/*
 * Declares the binding for the application-center fragment layout. Its one view handle is
 * llContent, alongside the holder and click-listener variables. The implementation passes
 * llContent in once through the constructor and supplies both setters, while the getters here read
 * the stored fields. The inflate and bind overloads go through ViewDataBinding for
 * R.layout.fragment_application_center, and those without a component argument forward
 * DataBindingUtil's default.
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

public abstract class FragmentApplicationCenterBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; in this layout it is the root view itself.
     */
    @NonNull
    public final com.dorrenor.view.PxLinearLayout llContent;

    /**
     * Holds the value last stored by setHolder, possibly null; the setter may be reached directly
     * or through setVariable.
     */
    @Bindable
    protected com.lanvotix.ktv.ui.fragment.home.AppCenterFragment mHolder;
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * _localFieldCount tells the library how many observable fields the subclass tracks.
     */
    protected FragmentApplicationCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxLinearLayout llContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }
    public abstract void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.AppCenterFragment Holder);
    @Nullable
    public com.lanvotix.ktv.ui.fragment.home.AppCenterFragment getHolder() {
        return mHolder;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static FragmentApplicationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to the given parent. With false, the parent
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentApplicationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentApplicationCenterBinding>inflateInternal(inflater, R.layout.fragment_application_center, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentApplicationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentApplicationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout attributes are not applied until the view is added
        // to a container.
        return ViewDataBinding.<FragmentApplicationCenterBinding>inflateInternal(inflater, R.layout.fragment_application_center, null, false, component);
    }
    @NonNull
    public static FragmentApplicationCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentApplicationCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from fragment_application_center for the library to return a binding of
        // this type for the cast.
        return (FragmentApplicationCenterBinding)bind(component, view, R.layout.fragment_application_center);
    }
}
