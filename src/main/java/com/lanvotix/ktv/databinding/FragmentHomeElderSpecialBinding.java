/*
 * Declares the binding for the home elder-special fragment layout, with one view handle,
 * llContent, and two bindable variables, an ElderFragment holder and a click listener. The
 * subclass passes llContent through the constructor and implements both setters, and the getters
 * read the protected fields. Inflation and binding go through ViewDataBinding for
 * R.layout.fragment_home_elder_special, and overloads without a component argument use
 * DataBindingUtil's default component.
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

public abstract class FragmentHomeElderSpecialBinding extends ViewDataBinding {
    /**
     * Fixed at construction; in this layout it is the root.
     */
    @NonNull
    public final com.dorrenor.view.PxLinearLayout llContent;

    /**
     * Null until a holder is stored through setHolder or setVariable.
     */
    @Bindable
    protected com.lanvotix.ktv.ui.fragment.home.ElderFragment mHolder;
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the view follows
     * it.
     */
    protected FragmentHomeElderSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dorrenor.view.PxLinearLayout llContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
    }
    public abstract void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.home.ElderFragment Holder);
    @Nullable
    public com.lanvotix.ktv.ui.fragment.home.ElderFragment getHolder() {
        return mHolder;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static FragmentHomeElderSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to the parent; false only uses the parent for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeElderSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeElderSpecialBinding>inflateInternal(inflater, R.layout.fragment_home_elder_special, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeElderSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeElderSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout attributes wait until the view is placed in a
        // container.
        return ViewDataBinding.<FragmentHomeElderSpecialBinding>inflateInternal(inflater, R.layout.fragment_home_elder_special, null, false, component);
    }
    @NonNull
    public static FragmentHomeElderSpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeElderSpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when view was inflated from fragment_home_elder_special, since the
        // library picks the binding by that layout id.
        return (FragmentHomeElderSpecialBinding)bind(component, view, R.layout.fragment_home_elder_special);
    }
}
